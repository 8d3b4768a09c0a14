// Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer): remembers the player that started last so it can be released.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static final NiceVideoPlayerManager INSTANCE = new NiceVideoPlayerManager();
    private NiceVideoPlayer mPlayer;

    public static NiceVideoPlayerManager instance() {
        return INSTANCE;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mPlayer != null && mPlayer != player) {
            mPlayer.release();
        }
        mPlayer = player;
    }

    void clearIfCurrent(NiceVideoPlayer player) {
        if (mPlayer == player) {
            mPlayer = null;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mPlayer != null) {
            NiceVideoPlayer player = mPlayer;
            mPlayer = null;
            player.release();
        }
    }
}
