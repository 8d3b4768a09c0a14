/*
 * Holds app update details: version, app name, APK address and renew flag and text.
 */
package com.lorriria.video.copywriting.entity

class AppUpdateModel {
    var versionName: String = ""
    var appName: String = ""
    var apkUrl: String = ""
    var isRenew: Int = 1
    var renewContent: String = ""
}
