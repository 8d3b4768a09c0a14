/*
 * Paints a horizontal bar in two layers on each draw: a light gray rectangle over the whole view,
 * then a fill rectangle from the left edge sized by progress. onSizeChanged stores the current
 * size for onDraw. setProgress stores the value and requests a redraw, while setColor only stores
 * the fill color.
 */
package com.lorriria.video.copywriting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Horizontal bar: a light gray track with a fill (blue unless setColor gives another) whose width
 * follows progress.
 */
public class ProgressView extends View {

    private Paint mPaint;
    private int mColor = Color.BLUE;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(10f);
    }

    private int mWidth, mHeight;

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        this.mWidth = w;
        this.mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private int progress;

    @Override
    protected void onDraw(Canvas canvas) {

        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, mWidth, mHeight, mPaint);
        mPaint.setColor(mColor);
        // Fill width is mWidth * progress / 100f, e.g. width 300 and progress 40 gives 120 px; the
        // value is not clamped to 0..100.
        canvas.drawRect(0, 0, mWidth * progress / 100f, mHeight, mPaint);
        super.onDraw(canvas);
    }

    public void setProgress(int value) {

        this.progress = value;
        invalidate();
    }

    public void setColor(int color) {

        // No invalidate here, so a new color appears only on the next redraw, such as after
        // setProgress.
        mColor = color;
    }
}
