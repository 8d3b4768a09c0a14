/*
 * Shows a row of video frame thumbnails with two handles that trim a time range. setVideoPath runs
 * after layout, takes the right handle's resting X as the full-length reference, resets the masks
 * and the center bar, and loads 10 frames into a 10-column grid. Dragging a handle moves it,
 * stopped where it would pass the other handle; refreshArea then resizes the masks and the bar.
 * The new position becomes a time sent to the Listener. setListener must supply the duration
 * first, since with no listener or a duration of 0 no times are computed or reported.
 */
package com.lorriria.video.copywriting.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.databinding.ViewCutVideoBinding;
import com.lorriria.video.copywriting.util.VideoUtils;

public class VideoCutView extends FrameLayout {

    private ViewCutVideoBinding mBinding;
    private long mDuration = 0L;//视频总时长
    private long mStartTime = 0L;//剪切起点对应的时间
    private long mEndTime;//剪切终点对应的时间

    public VideoCutView(Context context) {
        super(context);
        init();
    }

    public VideoCutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoCutView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        mBinding = ViewCutVideoBinding.inflate(LayoutInflater.from(getContext()), this, true);

        initEvent();
    }

    private void initEvent() {

        // event.getX() is relative to the handle itself and mLastLeftX is set only on down, so
        // each move shifts the handle until the grab point is back under the finger.
        mBinding.ivCutLeft.setOnTouchListener((v, event) -> {
            float x = event.getX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        // Stops the grandparent from intercepting so an ancestor does not take
                        // over the drag; the try catches a missing parent in the chain.
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLastLeftX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offsetLeft = x - mLastLeftX;
                    if (mBinding.ivCutLeft.getX() + offsetLeft < 0) {
                        mBinding.ivCutLeft.setX(0);
                    } else {
                        // Keeps the left handle between 0 and the point where its right edge meets
                        // the right handle.
                        mBinding.ivCutLeft.setX(Math.min(mBinding.ivCutLeft.getX() + offsetLeft, mBinding.ivCutRight.getX() - mBinding.ivCutLeft.getWidth()));
                    }
                    refreshArea();
                    if (mListener != null && mDuration > 0) {
                        // Start time is proportional to the left handle's X over mRightCutX, e.g.
                        // duration 60000, mRightCutX 900 and X 150 give 10000.
                        mStartTime = mBinding.ivCutLeft.getX() == 0 ? 0L : (long) (mDuration * (mBinding.ivCutLeft.getX() / mRightCutX));
                        mListener.onUpdateTime(mStartTime, mEndTime);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    try {
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        });
        mBinding.ivCutRight.setOnTouchListener((v, event) -> {
            float x = event.getX();
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    try {
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mLastRightX = x;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float offsetRight = x - mLastRightX;
                    // The right handle cannot pass its resting X, nor move left of the left
                    // handle's right edge.
                    if (mBinding.ivCutRight.getX() + offsetRight > mRightCutX) {
                        mBinding.ivCutRight.setX(mRightCutX);
                    } else {
                        mBinding.ivCutRight.setX(Math.max(mBinding.ivCutRight.getX() + offsetRight, mBinding.ivCutLeft.getX() + mBinding.ivCutLeft.getWidth()));
                    }
                    refreshArea();
                    if (mListener != null && mDuration > 0) {
                        // Duration minus the share of the distance left to mRightCutX, e.g.
                        // duration 60000, mRightCutX 900 and X 600 give 60000 - 20000 = 40000; at
                        // the resting X it is exactly the duration.
                        mEndTime = mBinding.ivCutRight.getX() == mRightCutX ? mDuration : (long) (mDuration - (mDuration * ((mRightCutX - mBinding.ivCutRight.getX()) / mRightCutX)));
                        mListener.onUpdateTime(mStartTime, mEndTime);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    try {
                        getParent().getParent().requestDisallowInterceptTouchEvent(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
            return true;
        });
    }

    private float mLastLeftX;
    private float mLastRightX;

    private void refreshArea() {
        //刷新左遮罩
        ViewGroup.LayoutParams layoutLeft = mBinding.vCutLeft.getLayoutParams();
        // The left mask covers from 0 up to the left handle.
        layoutLeft.width = (int) mBinding.ivCutLeft.getX();
        mBinding.vCutLeft.setLayoutParams(layoutLeft);
        //刷新右遮罩
        ViewGroup.LayoutParams layoutRight = mBinding.vCutRight.getLayoutParams();
        // The right mask covers from the right handle's right edge to the view's right edge.
        layoutRight.width = (int) (getWidth() - mBinding.ivCutRight.getX() - mBinding.ivCutRight.getWidth());
        mBinding.vCutRight.setLayoutParams(layoutRight);
        //刷新中央可见区域线
        float cutBeginX = mBinding.ivCutLeft.getX() + mBinding.ivCutLeft.getWidth();
        ViewGroup.LayoutParams layoutCut = mBinding.vCut.getLayoutParams();
        layoutCut.width = (int) (mBinding.ivCutRight.getX() - cutBeginX);
        mBinding.vCut.setLayoutParams(layoutCut);
        mBinding.vCut.setX(cutBeginX);
    }

    private float mRightCutX;

    public void setVideoPath(String videoPath) {

        // Posted so the handles are measured and placed before their X and width are read.
        post(() -> {

            mRightCutX = mBinding.ivCutRight.getX();

            ViewGroup.LayoutParams layoutLeft = mBinding.vCutLeft.getLayoutParams();
            layoutLeft.width = 0;
            mBinding.vCutLeft.setLayoutParams(layoutLeft);

            ViewGroup.LayoutParams layoutRight = mBinding.vCutRight.getLayoutParams();
            layoutRight.width = 0;
            mBinding.vCutRight.setLayoutParams(layoutRight);

            // Matches what refreshArea computes with the left handle at X 0.
            float cutBeginX = mBinding.ivCutLeft.getWidth();
            ViewGroup.LayoutParams layoutCut = mBinding.vCut.getLayoutParams();
            layoutCut.width = (int) (mRightCutX - cutBeginX);
            mBinding.vCut.setLayoutParams(layoutCut);
            mBinding.vCut.setX(cutBeginX);

            final FrameAdapter adapter = new FrameAdapter();
            mBinding.recyclerCutVideo.setLayoutManager(new GridLayoutManager(getContext(), 10));
            mBinding.recyclerCutVideo.setAdapter(adapter);

            // The count of 10 matches the grid's 10 columns; each bitmap is posted so the adapter
            // is changed on the UI thread.
            VideoUtils.getCoverData(videoPath, 10, new VideoUtils.LoadCoverBack() {
                @Override
                public void loadItemFrame(Bitmap bitmap) {
                    post(() -> adapter.addData(bitmap));
                }

                @Override
                public void loadOver() {

                }
            });
        });
    }

    /**
     * Resets the range to the whole video without notifying the listener; the handlers read
     * mDuration to turn positions into times.
     */
    public void setListener(long duration, Listener listener) {

        this.mDuration = duration;
        this.mStartTime = 0;
        this.mEndTime = duration;
        this.mListener = listener;
    }

    private Listener mListener;

    public interface Listener {
        /**
         * 剪切区间变化时回调
         *
         * @param startTime 视频起始时间
         * @param endTime    视频结束时间
         */
        void onUpdateTime(long startTime, long endTime);
    }

    /**
     * Binds each loaded frame bitmap to iv_item of the item_video_frame layout.
     */
    public static class FrameAdapter extends BaseQuickAdapter<Bitmap, BaseViewHolder> {

        public FrameAdapter() {
            super(R.layout.item_video_frame);
        }

        @Override
        protected void convert(@NonNull BaseViewHolder vh, Bitmap bitmap) {
            vh.setImageBitmap(R.id.iv_item, bitmap);
        }
    }
}
