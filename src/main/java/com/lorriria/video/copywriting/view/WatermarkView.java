/*
 * Shows a box that the user can drag and resize for placing a watermark; by default it covers the
 * middle third of the view on each axis. The box is created on the first draw from the view's
 * size, so touch handling and getRectF rely on a draw having run. DOWN records in mFlag a corner
 * to drag or the whole box to move. Each MOVE applies the offset since the previous event, keeps
 * every side at least 64 px and keeps the box inside the view. Every touch event triggers a
 * redraw.
 */
package com.lorriria.video.copywriting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 水印View (默认居中，宽高各为View的1/3)
 */
public class WatermarkView extends View {
    /**
     * One paint serves the fill, the border and the handles, and each shape sets its own color,
     * alpha and style first.
     */
    private Paint mPaint;

    /**
     * Null until the first onDraw. It is created only once, so later size changes don't reposition
     * it.
     */
    private RectF mRectF;
    /**
     * Last handled touch position, updated on DOWN and on every MOVE.
     */
    private final PointF mDownPoint = new PointF(0, 0);

    /**
     * Handle radius. It is also half the side of each corner hit box and a quarter of the minimum
     * side.
     */
    private final float mRadius = 16.0f;

    private static final int FLAG_NONE = 0;
    private static final int FLAG_MOVE = 1;
    private static final int FLAG_SCALE_LEFT_TOP = 2;
    private static final int FLAG_SCALE_LEFT_BOTTOM = 3;
    private static final int FLAG_SCALE_RIGHT_TOP = 4;
    private static final int FLAG_SCALE_RIGHT_BOTTOM = 5;

    private int mFlag = FLAG_NONE;

    public WatermarkView(Context context) {
        super(context);
        init();
    }

    public WatermarkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WatermarkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);    //设置图像抖动处理
        mPaint.setAntiAlias(true);  //设置抗锯齿

        mPaint.setStrokeWidth(4);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        doDraw(canvas);
    }


    private void doDraw(Canvas canvas) {
        if (mRectF == null) {
            final int maxWidth = getWidth();
            final int maxHeight = getHeight();
            // Middle third: for a 900 by 600 view the box spans (300, 200) to (600, 400).
            mRectF = new RectF(maxWidth / 3.0f, maxHeight / 3.0f, maxWidth - maxWidth / 3.0f, maxHeight - maxHeight / 3.0f);
        }
        // fill
        // #FFD0D0 , 67%
        mPaint.setColor(Color.parseColor("#FFD0D0"));
        // setColor resets the alpha, so the percentage is applied right after it.
        mPaint.setAlpha(170);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(mRectF, 4, 4, mPaint);

        // border
        // #FFFFFF,71%
        mPaint.setColor(Color.WHITE);
        mPaint.setAlpha(181);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(mRectF, 4, 4, mPaint);

        mPaint.setColor(Color.parseColor("#5C99FD"));
        mPaint.setAlpha(255);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(mRectF.left, mRectF.top, mRadius, mPaint);
        canvas.drawCircle(mRectF.left, mRectF.bottom, mRadius, mPaint);
        canvas.drawCircle(mRectF.right, mRectF.bottom, mRadius, mPaint);
        canvas.drawCircle(mRectF.right, mRectF.top, mRadius, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float moveX = event.getX();
        final float moveY = event.getY();

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Hit boxes are 32 by 32 and match the drawn handles. Corners are tested in this
                // order and before the interior, so where boxes overlap the earlier corner wins.
                final RectF leftTop = new RectF(mRectF.left - mRadius, mRectF.top - mRadius, mRectF.left + mRadius, mRectF.top + mRadius);
                final RectF leftBottom = new RectF(mRectF.left - mRadius, mRectF.bottom - mRadius, mRectF.left + mRadius, mRectF.bottom + mRadius);
                final RectF rightTop = new RectF(mRectF.right - mRadius, mRectF.top - mRadius, mRectF.right + mRadius, mRectF.top + mRadius);
                final RectF rightBottom = new RectF(mRectF.right - mRadius, mRectF.bottom - mRadius, mRectF.right + mRadius, mRectF.bottom + mRadius);
                if (leftTop.contains(moveX, moveY)) {
                    mFlag = FLAG_SCALE_LEFT_TOP;
                } else if (leftBottom.contains(moveX, moveY)) {
                    mFlag = FLAG_SCALE_LEFT_BOTTOM;
                } else if (rightTop.contains(moveX, moveY)) {
                    mFlag = FLAG_SCALE_RIGHT_TOP;
                } else if (rightBottom.contains(moveX, moveY)) {
                    mFlag = FLAG_SCALE_RIGHT_BOTTOM;
                } else if (mRectF.contains(moveX, moveY)) {
                    mFlag = FLAG_MOVE;
                } else {
                    mFlag = FLAG_NONE;
                }
                mDownPoint.set(moveX, moveY);
                break;
            case MotionEvent.ACTION_MOVE:
                float disX = moveX - mDownPoint.x;
                float disY = moveY - mDownPoint.y;
                switch (mFlag) {
                    case FLAG_MOVE:
                        constraintMove(disX, disY);
                        break;
                    case FLAG_SCALE_LEFT_TOP:
                        // 4 * mRadius gives a 64 px minimum side. With left 100 and right 180,
                        // dragging the left edge by +20 gives 120, which is above 116, so left
                        // stays.
                        if (mRectF.left + disX <= mRectF.right - 4 * mRadius) {
                            mRectF.left += disX;
                        }
                        if (mRectF.top + disY <= mRectF.bottom - 4 * mRadius) {
                            mRectF.top += disY;
                        }
                        constraintScale();
                        break;
                    case FLAG_SCALE_LEFT_BOTTOM:
                        if (mRectF.left + disX <= mRectF.right - 4 * mRadius) {
                            mRectF.left += disX;
                        }
                        if (mRectF.bottom + disY >= mRectF.top + 4 * mRadius) {
                            mRectF.bottom += disY;
                        }
                        constraintScale();
                        break;
                    case FLAG_SCALE_RIGHT_TOP:
                        if (mRectF.right + disX >= mRectF.left + 4 * mRadius) {
                            mRectF.right += disX;
                        }
                        if (mRectF.top + disY <= mRectF.bottom - 4 * mRadius) {
                            mRectF.top += disY;
                        }
                        constraintScale();
                        break;
                    case FLAG_SCALE_RIGHT_BOTTOM:
                        if (mRectF.right + disX >= mRectF.left + 4 * mRadius) {
                            mRectF.right += disX;
                        }
                        if (mRectF.bottom + disY >= mRectF.top + 4 * mRadius) {
                            mRectF.bottom += disY;
                        }
                        constraintScale();
                        break;
                }
                mDownPoint.set(moveX, moveY);
                break;
            case MotionEvent.ACTION_UP:
                mFlag = FLAG_NONE;
                break;
        }
        // Redraws after every event, including DOWN and UP.
        invalidate();
        return true;
    }

    /**
     * Clamps each edge to the view bounds exactly, with no stroke margin, so at an edge part of
     * the border can fall outside the view.
     */
    private void constraintScale() {
        final int maxWidth = getWidth();
        final int maxHeight = getHeight();
        if (mRectF.left < 0) {
            mRectF.left = 0;
        }
        if (mRectF.right > maxWidth) {
            mRectF.right = maxWidth;
        }
        if (mRectF.top < 0) {
            mRectF.top = 0;
        }
        if (mRectF.bottom > maxHeight) {
            mRectF.bottom = maxHeight;
        }
    }

    /**
     * For each axis, moves only when the shifted box still fits between 0 and the view size;
     * otherwise that axis holds, so the size never changes.
     */
    private void constraintMove(float moveX, float moveY) {
        final int maxWidth = getWidth();
        final int maxHeight = getHeight();
        if (mRectF.left + moveX >= 0 && mRectF.right + moveX <= maxWidth) {
            mRectF.left += moveX;
            mRectF.right += moveX;
        }
        if (mRectF.top + moveY >= 0 && mRectF.bottom + moveY <= maxHeight) {
            mRectF.top += moveY;
            mRectF.bottom += moveY;
        }
    }

    /**
     * Returns the live field, which is null before the first draw.
     */
    public RectF getRectF() {
        return mRectF;
    }
}
