/*
 * Measures its lines once in the constructor and draws them through the sticker matrix with one
 * paint. setTextColor changes only the colour, so the measured size stays fixed.
 */
package com.lorriria.video.copywriting.view.stickers;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;

/**
 * Text sticker, one or more lines in one colour.
 */
public class TextSticker extends Sticker {
    private final String[] lines;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;

    public TextSticker(Context context, String text) {
        lines = text.split("\n");
        paint.setColor(Color.WHITE);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        // Starts at 1, so empty text still has a width of at least 1 px.
        float max = 1;
        for (String line : lines) {
            max = Math.max(max, paint.measureText(line));
        }
        width = (int) Math.ceil(max);
        // Each line takes one font spacing: two lines at a spacing of 32 px give a height of 64.
        height = (int) Math.ceil(lines.length * paint.getFontSpacing());
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(getMatrix());
        // The first baseline sits one ascent down, so the text starts at the sticker's top edge.
        float y = -paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, 0, y, paint);
            y += paint.getFontSpacing();
        }
        canvas.restore();
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }
}
