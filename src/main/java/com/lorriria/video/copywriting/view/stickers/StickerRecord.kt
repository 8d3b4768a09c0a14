package com.lorriria.video.copywriting.view.stickers

import android.graphics.Matrix

/**
 * One undo step of the sticker layer. type: 101 add, 102 move, 103 zoom, 104 colour change,
 * 105 delete. matrix is the one from before a move/zoom; color the text colour before a change.
 */
class StickerRecord(val type: Int, val sticker: Sticker) {
    var matrix: Matrix = Matrix()
    var color: Int = 0

    constructor(sticker: Sticker, color: Int) : this(104, sticker) {
        this.color = color
    }

    constructor(type: Int, sticker: Sticker, matrix: Matrix) : this(type, sticker) {
        this.matrix = Matrix(matrix)
    }
}
