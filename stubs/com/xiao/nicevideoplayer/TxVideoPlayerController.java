// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): the overlay over the player, with the title on top and play/pause and full-screen buttons at the bottom.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TxVideoPlayerController extends FrameLayout {

    private final TextView mTitle;
    private final TextView mPlayPause;
    private final TextView mFullScreen;
    private NiceVideoPlayer mPlayer;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = Math.round(8 * context.getResources().getDisplayMetrics().density);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setBackgroundColor(0x66000000);
        mTitle.setPadding(pad, pad, pad, pad);
        mTitle.setSingleLine(true);
        addView(mTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        LinearLayout bottom = new LinearLayout(context);
        bottom.setOrientation(LinearLayout.HORIZONTAL);
        bottom.setBackgroundColor(0x66000000);
        // Play/pause and full screen are plain text labels in this stub, whereas the library's own
        // controller draws these controls as image buttons.
        mPlayPause = button(context, "播放", pad);
        mPlayPause.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.restart();
            }
        });
        mFullScreen = button(context, "全屏", pad);
        mFullScreen.setOnClickListener(v -> {
            if (mPlayer == null) {
                return;
            }
            if (mPlayer.isFullScreen()) {
                mPlayer.exitFullScreen();
            } else {
                mPlayer.enterFullScreen();
            }
        });
        bottom.addView(mPlayPause, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        bottom.addView(mFullScreen, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private static TextView button(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setPadding(pad * 2, pad, pad * 2, pad);
        return view;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    void onPlayStateChanged(boolean playing) {
        mPlayPause.setText(playing ? "暂停" : "播放");
    }

    void onFullScreenChanged(boolean fullScreen) {
        mFullScreen.setText(fullScreen ? "退出全屏" : "全屏");
    }
}
