/*
 * Draws a speed scale of 41 ticks with labelled long ticks at "0.25x" to "4x" and a draggable
 * circle over them. Tick positions are computed once, on the first onDraw, from the view size at
 * that moment. When no drag is in progress, each draw snaps the circle onto the long tick at
 * mCheckIndex. onTouchEvent starts a drag only near the circle, moves it within the scale, and on
 * release picks a new index that getCheckIndex returns.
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
 * 自定义刻度条(拖动圆点选择倍速)
 **/

public class SpeedView extends View {

    private Paint mPaint;
    private final int mShortColor = Color.parseColor("#7A7A7A");//短线的色值
    private float mGraduationTextY;//刻度内容的底部Y坐标
    private float mStartY;//坐标上竖线的上方Y坐标
    private float mStopY;//坐标上竖线的下方Y坐标
    private float mShortStartY;//短线的上方Y坐标
    private float mShortStopY;//短线的下方Y坐标
    private float mGraduationStartX;//最小的刻度X坐标值
    private float mGraduationLastX;//最大的刻度X坐标值
    private float mGraduationInterval;//X轴间距

    private final String[] mValue = new String[]{"0.25x", "0.5x", "1x", "2x", "4x"};

    private int mCheckIndex = 2;//默认选中那条长刻度线

    private boolean mIsScroll = false;//是否可以滑动

    private final PointF mDownPoint = new PointF(0, 0);
    private final PointF mCirclePoint = new PointF(0, 0);
    private boolean mNeedInitXY = true;

    public SpeedView(Context context) {
        super(context);
        init();
    }

    public SpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpeedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(QMUIDisplayHelper.sp2px(getContext(), 10));
        mPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(getContext(), 2));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNeedInitXY) {
            initXY();
        }
        doDraw(canvas);
    }

    private void initXY() {
        // Cleared first, so later size changes never recompute these positions.
        this.mNeedInitXY = false;

        int dis = 4;

        mStartY = QMUIDisplayHelper.dp2px(getContext(), 2);
        mStopY = mStartY + QMUIDisplayHelper.dp2px(getContext(), 18);
        mShortStartY = mStartY + QMUIDisplayHelper.dp2px(getContext(), 7);
        mShortStopY = mStartY + QMUIDisplayHelper.dp2px(getContext(), 13);
        // This first interval is width/4 and only feeds mGraduationLastX; it is replaced below.
        mGraduationInterval = this.getWidth() / (dis + 0.0f);
        mGraduationTextY = (this.getHeight() - mPaint.getTextSize() / 2);
        mGraduationStartX = mPaint.measureText(mValue[0]) / 2;
        // Interval times 4 is the full width, so the last tick sits half the "4x" label width
        // inside the right edge and the label stays in view.
        mGraduationLastX = mGraduationInterval * (dis + 0.0f) - mPaint.measureText(mValue[mValue.length - 1]) / 2;

        // Four sections of ten steps each, plus the closing tick, so 40 gaps between 41 ticks.
        final int shortCount = dis * 10 + 1;

        // Spreads the 40 gaps between the first and last tick, e.g. first 12 and last 388 give
        // (388 - 12) / 40 = 9.4 px per gap.
        mGraduationInterval = (mGraduationLastX - mGraduationStartX) / (shortCount - 1.0f);
    }

    private void doDraw(Canvas canvas) {

        for (int i = 0; i <= 10 * 4; i++) {

            // The half-stroke offset uses the width left over from the previous tick: 2dp at i = 0
            // or after a long tick, 1dp after a short one.
            float startX = mGraduationStartX + i * mGraduationInterval + mPaint.getStrokeWidth() / 2;

            if (i % 10 == 0) {
                //设置长线的色值
                mPaint.setColor(Color.WHITE);
                //设置线条样式 圆滑
                mPaint.setStrokeCap(Paint.Cap.ROUND);
                mPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(getContext(), 2));
                //绘制长刻度线【起始坐标X,竖线的上方Y坐标,起始坐标X,竖线的下方Y坐标】
                canvas.drawLine(startX, mStartY, startX, mStopY, mPaint);

                // Every tenth tick maps to one label: i = 0, 10, 20, 30, 40 gives indexes 0 to 4.
                int index = i / 10;//找到数组角标的下标

                float textWidth = mPaint.measureText(mValue[index]) / 2;

                // Text is centered on the tick and its baseline sits half a text size above the
                // view's bottom.
                canvas.drawText(mValue[index], (startX - textWidth), mGraduationTextY, mPaint);
                //当前位置为拖动点让其在中间
                if (mCheckIndex == index && !mIsScroll) {
                    // While dragging, this is skipped so the circle keeps the touch position; its
                    // y is midway between the long tick's top and bottom.
                    mCirclePoint.set(startX, mStopY / 2 + mStartY / 2);
                }

            } else {
                //设置短线的色值
                mPaint.setColor(mShortColor);
                //设置线条样式 方形
                mPaint.setStrokeCap(Paint.Cap.SQUARE);
                mPaint.setStrokeWidth(QMUIDisplayHelper.dp2px(getContext(), 1));
                canvas.drawLine(startX, mShortStartY, startX, mShortStopY, mPaint);
            }

        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.parseColor("#1E1F2F"));
        // The same center and radius mStopY / 2 are drawn twice, dark fill then green outline,
        // with the 2dp stroke set by the last long tick; style returns to FILL so labels on the
        // next draw are filled.
        canvas.drawCircle(mCirclePoint.x, mCirclePoint.y, mStopY / 2, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.parseColor("#5AC688"));
        canvas.drawCircle(mCirclePoint.x, mCirclePoint.y, mStopY / 2, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //按下点落在圆点附近时才可拖动
                float offset = 50;
                RectF rect = new RectF(mCirclePoint.x - offset, mCirclePoint.y - offset, mCirclePoint.x + offset, mCirclePoint.y + offset);
                boolean isContain = rect.contains(event.getX(), event.getY());

                if (isContain) {
                    mIsScroll = true;
                    mDownPoint.set(event.getX(), event.getY());
                }

                break;
            case MotionEvent.ACTION_UP:

                mIsScroll = false;

                // The scale length is cut into five equal parts and compared with the circle's x.
                // With start 12 and last 392, linePer is 76; x = 200 fails 152 and passes 228 at i
                // = 3, selecting index 2 ("1x").
                float linePer = (mGraduationLastX - mGraduationStartX) / (5 + 0f);
                for (int i = 1; i <= 5; i++) {
                    if (mCirclePoint.x <= i * linePer) {
                        mCheckIndex = i - 1;
                        break;
                    }
                    // Positions beyond the fifth part fall back to the last index.
                    if (i == 5 && mCirclePoint.x > i * linePer) {
                        mCheckIndex = 4;
                        break;
                    }

                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (mIsScroll) {
                    float dx = event.getX() - mDownPoint.x;
                    // Moves by the change since the previous event; resetting mDownPoint below
                    // keeps each move incremental.
                    mCirclePoint.x += dx;

                    // Keeps the circle between the first tick and 10 px before the last tick.
                    if (mCirclePoint.x > mGraduationLastX - 10) {
                        mCirclePoint.x = mGraduationLastX - 10;
                    } else if (mCirclePoint.x < mGraduationStartX) {
                        mCirclePoint.x = mGraduationStartX;
                    }
                    mDownPoint.set(event.getX(), event.getY());
                }
                break;
        }

        // Every event redraws; returning true keeps the whole gesture, including ACTION_UP, coming
        // to this view.
        this.invalidate();
        return true;
    }

    public int getCheckIndex() {
        return mCheckIndex;
    }
}
