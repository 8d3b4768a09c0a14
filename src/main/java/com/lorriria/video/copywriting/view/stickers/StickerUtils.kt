package com.lorriria.video.copywriting.view.stickers

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.Toast

object StickerUtils {

    /**
     * Adds the image at path as a sticker in the middle of the view, then reports it.
     */
    fun addImgSticker(stickerView: StickerView, path: String, onAdded: (Sticker) -> Unit) {
        // Decode at most about 1024 px on the long side; a sticker needs no more.
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, options)
        var sample = 1
        while (options.outWidth / sample > 1024 || options.outHeight / sample > 1024) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
        if (bitmap == null) {
            Toast.makeText(stickerView.context, "图片加载失败", Toast.LENGTH_SHORT).show()
            return
        }
        val sticker = DrawableSticker(BitmapDrawable(stickerView.resources, bitmap))
        stickerView.addSticker(sticker, true)
        onAdded(sticker)
    }

    /**
     * Adds a text sticker (white when no colour is given) in the middle of the view.
     */
    fun addTextSticker(stickerView: StickerView, text: String, color: Int?): Sticker {
        val sticker = TextSticker(stickerView.context, text)
        sticker.setTextColor(color ?: Color.WHITE)
        stickerView.addSticker(sticker, true)
        return sticker
    }
}
