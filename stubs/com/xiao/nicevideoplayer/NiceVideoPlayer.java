// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): a FrameLayout that plays a URL or path with android.widget.VideoView under a TxVideoPlayerController; full screen moves the player into the activity's content view.
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    private final FrameLayout mContainer;
    private final VideoView mVideoView;
    private TxVideoPlayerController mController;
    private String mUrl;
    private Map<String, String> mHeaders;
    private boolean mFullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContainer = new FrameLayout(context);
        mContainer.setBackgroundColor(Color.BLACK);
        mVideoView = new VideoView(context);
        mVideoView.setOnCompletionListener(mp -> {
            if (mController != null) {
                mController.onPlayStateChanged(false);
            }
        });
        mContainer.addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The stand-in always plays with the native MediaPlayer (type 222), so the choice needs no storing. */
    public void setPlayerType(int playerType) {
    }

    public void setUp(String url, Map<String, String> headers) {
        mUrl = url;
        mHeaders = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (mController != null) {
            mContainer.removeView(mController);
        }
        mController = controller;
        controller.setNiceVideoPlayer(this);
        mContainer.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void start() {
        if (mUrl == null || mUrl.isEmpty()) {
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        mVideoView.setVideoURI(Uri.parse(mUrl), mHeaders);
        mVideoView.start();
        if (mController != null) {
            mController.onPlayStateChanged(true);
        }
    }

    boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    void pause() {
        mVideoView.pause();
        if (mController != null) {
            mController.onPlayStateChanged(false);
        }
    }

    void restart() {
        mVideoView.start();
        if (mController != null) {
            mController.onPlayStateChanged(true);
        }
    }

    public boolean isFullScreen() {
        return mFullScreen;
    }

    void enterFullScreen() {
        Activity activity = findActivity(getContext());
        if (mFullScreen || activity == null) {
            return;
        }
        removeView(mContainer);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = true;
        if (mController != null) {
            mController.onFullScreenChanged(true);
        }
    }

    /** Returns true when the player was in full screen and has left it. */
    public boolean exitFullScreen() {
        if (!mFullScreen) {
            return false;
        }
        ViewGroup parent = (ViewGroup) mContainer.getParent();
        if (parent != null) {
            parent.removeView(mContainer);
        }
        addView(mContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mFullScreen = false;
        if (mController != null) {
            mController.onFullScreenChanged(false);
        }
        return true;
    }

    public void release() {
        exitFullScreen();
        mVideoView.stopPlayback();
        if (mController != null) {
            mController.onPlayStateChanged(false);
        }
        NiceVideoPlayerManager.instance().clearIfCurrent(this);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
