/*
 * Holds one switch telling whether VIP is needed, false by default.
 */
package com.lorriria.video.copywriting.entity

class SwitchSetData {

    var if_need_vip:Boolean = false
}
