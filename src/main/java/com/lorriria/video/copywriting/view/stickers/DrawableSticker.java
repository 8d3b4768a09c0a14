/*
 * Draws an image through the sticker matrix, using the image's intrinsic size as the sticker size.
 */
package com.lorriria.video.copywriting.view.stickers;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * Image sticker.
 */
public class DrawableSticker extends Sticker {
    private final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // Runs after the field is set, because getWidth and getHeight read it.
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getWidth() {
        // At least 1, so addSticker never divides by a zero size.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }
}
