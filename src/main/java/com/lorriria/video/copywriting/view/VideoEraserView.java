/*
 * Lets the user mark a rectangle over the view in two phases. Until a region is set, one drag from
 * DOWN to UP draws it from the touch point. UP keeps the region only if it is wider than 96 px and
 * taller than 8 px; otherwise the next DOWN starts over. Once a region is set, DOWN records in
 * mFlag whether the gesture moves it or drags a corner, each MOVE applies the step since the
 * previous event, and the helpers keep the region inside the view.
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

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 字幕擦除View
 */
public class VideoEraserView extends View {

    /**
     * One paint serves the fill, the border and the handles, so doDraw sets style, color and alpha
     * before each shape. Its stroke width also sets the margin the bounds helpers keep.
     */
    private Paint mPaint;

    /**
     * Radius of the corner handles in raw pixels, not scaled by density as the stroke is.
     */
    private final int mRadius = 12;

    /**
     * False while the first drag is drawing the region. UP sets it once the region is big enough,
     * and no shown code clears it again.
     */
    private boolean mInitRegion = false;
    private final RectF mRectF = new RectF();
    /**
     * Holds the last handled touch position, not only the DOWN point, because every MOVE updates
     * it too.
     */
    private final PointF mDownPoint = new PointF(0, 0);

    /**
     * Records which part the current gesture grabbed. DOWN sets it, or clears it when the touch
     * misses the region, and UP clears it. With FLAG_NONE, MOVE events leave the region unchanged.
     */
    private static final int FLAG_NONE = 0;
    private static final int FLAG_MOVE = 1;
    private static final int FLAG_SCALE_LEFT_TOP = 2;
    private static final int FLAG_SCALE_LEFT_BOTTOM = 3;
    private static final int FLAG_SCALE_RIGHT_TOP = 4;
    private static final int FLAG_SCALE_RIGHT_BOTTOM = 5;

    private int mFlag = FLAG_NONE;

    public VideoEraserView(Context context) {
        super(context);
        init();
    }

    public VideoEraserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoEraserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);    //设置图像抖动处理
        mPaint.setAntiAlias(true);  //设置抗锯齿

        mPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(getContext(), 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Nothing is drawn while the region is empty or was dragged up or left, since right - left
        // or bottom - top is then not positive.
        if (mRectF.width() > 0 && mRectF.height() > 0) {
            doDraw(canvas);
        }
    }

    private void doDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#FFA1A1"));
        // setColor also replaces the alpha, so the alpha has to be set after it; 105 of 255 makes
        // the fill translucent.
        mPaint.setAlpha(105);
        canvas.drawRect(mRectF, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#5AC688"));
        mPaint.setAlpha(255);
        canvas.drawRect(mRectF, mPaint);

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
                // The region starts empty at the touch point; MOVE then sets its right and bottom.
                if (!mInitRegion) {
                    mRectF.set(moveX, moveY, moveX, moveY);
                } else {
                    // Each corner gets a 96 by 96 hit box centred on it, so a corner at (100, 50)
                    // catches touches from (52, 2) to (148, 98). Corners are tested before the
                    // interior, so a touch near a corner scales the region rather than moving it.
                    final RectF leftTop = new RectF(mRectF.left - 48, mRectF.top - 48, mRectF.left + 48, mRectF.top + 48);
                    final RectF leftBottom = new RectF(mRectF.left - 48, mRectF.bottom - 48, mRectF.left + 48, mRectF.bottom + 48);
                    final RectF rightTop = new RectF(mRectF.right - 48, mRectF.top - 48, mRectF.right + 48, mRectF.top + 48);
                    final RectF rightBottom = new RectF(mRectF.right - 48, mRectF.bottom - 48, mRectF.right + 48, mRectF.bottom + 48);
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
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mInitRegion) {
                    mRectF.right = moveX;
                    mRectF.bottom = moveY;
                } else {
                    // This is the offset from the previous event, not from DOWN, so edges move in
                    // small steps and each step must pass the guards.
                    float disX = moveX - mDownPoint.x;
                    float disY = moveY - mDownPoint.y;
                    switch (mFlag) {
                        case FLAG_MOVE:
                            constraintMove(disX, disY);
                            break;
                        case FLAG_SCALE_LEFT_TOP:
                            // An edge moves only if the region stays at least 96 px across, and
                            // each axis is checked on its own. With left 100 and right 210,
                            // dragging the right edge by -20 gives 190, which is below 196, so
                            // right stays put.
                            if (mRectF.left + disX <= mRectF.right - 96) {
                                mRectF.left += disX;
                            }
                            if (mRectF.top + disY <= mRectF.bottom - 96) {
                                mRectF.top += disY;
                            }
                            constraintScale();
                            break;
                        case FLAG_SCALE_LEFT_BOTTOM:
                            if (mRectF.left + disX <= mRectF.right - 96) {
                                mRectF.left += disX;
                            }
                            if (mRectF.bottom + disY >= mRectF.top + 96) {
                                mRectF.bottom += disY;
                            }
                            constraintScale();
                            break;
                        case FLAG_SCALE_RIGHT_TOP:
                            if (mRectF.right + disX >= mRectF.left + 96) {
                                mRectF.right += disX;
                            }
                            if (mRectF.top + disY <= mRectF.bottom - 96) {
                                mRectF.top += disY;
                            }
                            constraintScale();
                            break;
                        case FLAG_SCALE_RIGHT_BOTTOM:
                            if (mRectF.right + disX >= mRectF.left + 96) {
                                mRectF.right += disX;
                            }
                            if (mRectF.bottom + disY >= mRectF.top + 96) {
                                mRectF.bottom += disY;
                            }
                            constraintScale();
                            break;
                    }
                    mDownPoint.set(moveX, moveY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // The 96 px width limit matches the scaling minimum. A shorter or thinner drag is
                // dropped, and the next DOWN draws again.
                if (!mInitRegion && mRectF.width() > 96 && mRectF.height() > 8) {
                    mInitRegion = true;
                }
                mFlag = FLAG_NONE;
                break;
        }
        return true;
    }

    /**
     * Pulls any edge that passed the view bounds back in, leaving half the stroke width as margin.
     * The border is drawn centred on the edge, so the margin keeps it fully visible.
     */
    private void constraintScale() {
        final int maxWidth = getWidth();
        final int maxHeight = getHeight();
        final float stroke = mPaint.getStrokeWidth() / 2;
        if (mRectF.left < stroke) {
            mRectF.left = stroke;
        }
        if (mRectF.right > maxWidth - stroke) {
            mRectF.right = maxWidth - stroke;
        }
        if (mRectF.top < stroke) {
            mRectF.top = stroke;
        }
        if (mRectF.bottom > maxHeight - stroke) {
            mRectF.bottom = maxHeight - stroke;
        }
    }

    /**
     * For each axis, shifts both edges by the offset only if both stay inside the view minus the
     * half-stroke margin; otherwise that axis holds. A move therefore never changes the size, and
     * an overshooting drag stops at its last in-bounds step.
     */
    private void constraintMove(float moveX, float moveY) {
        final int maxWidth = getWidth();
        final int maxHeight = getHeight();
        final float stroke = mPaint.getStrokeWidth() / 2;
        if (mRectF.left + moveX >= stroke && mRectF.right + moveX <= maxWidth - stroke) {
            mRectF.left += moveX;
            mRectF.right += moveX;
        }
        if (mRectF.top + moveY >= stroke && mRectF.bottom + moveY <= maxHeight - stroke) {
            mRectF.top += moveY;
            mRectF.bottom += moveY;
        }
    }

    /**
     * Returns the field itself, so callers see later edits, and any change a caller makes alters
     * the view's region.
     */
    public RectF getRectF() {
        return mRectF;
    }
}
