/*
 * Holds an open flag with text content.
 */
package com.lorriria.video.copywriting.entity

/**
 * @param open
 */
class SuspendData(var open:Boolean = false) {
    var content:String = ""

    /**
     * Passing content always sets open to true.
     */
    constructor(content: String):this(true){
        this.content = content
    }
}
