/*
 * Plays one video on its own page, fed by a title and a source string that the caller passes as
 * intent extras. playVideo is the entry point, and initVideoPlayer reads the same two extras back,
 * sets up the top bar and the player with its controller, and starts playback right away. Back
 * presses and destruction both act on that player: the first leaves full screen, the second frees
 * it through the shared player manager.
 */
package com.lorriria.video.copywriting.activity

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View

import com.lorriria.video.copywriting.ad.AdActivity
import com.lorriria.video.copywriting.databinding.ActivitySimplePlayBinding
import com.xiao.nicevideoplayer.NiceVideoPlayerManager
import com.xiao.nicevideoplayer.TxVideoPlayerController

class SimplePlayerActivity : AdActivity() {

    companion object {

        /**
         * The extra keys "title" and "rawId" must match the ones read in initVideoPlayer, and null
         * values are passed through unchanged.
         */
        fun playVideo(context: Context, title: String?, rawId: String?) {
            val intent = Intent(context, SimplePlayerActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("rawId", rawId)
            context.startActivity(intent)
        }

    }

    private lateinit var mBinding: ActivitySimplePlayBinding

    override fun getContentView(): View {
        mBinding = ActivitySimplePlayBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        initVideoPlayer()
    }

    private fun initVideoPlayer() {
        val title = intent.getStringExtra("title")
        val rawId = intent.getStringExtra("rawId")
        mBinding.topBar.setTitle(title)
        mBinding.topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        mBinding.videoPlayer.setPlayerType(222)
        // rawId is given to the player as its source exactly as received, with nothing checked
        // first.
        mBinding.videoPlayer.setUp(rawId, null)

        val controller = TxVideoPlayerController(this)
        controller.setTitle(title)
        // The controller gets the title before it is attached, so it is shown from the first
        // frame.
        mBinding.videoPlayer.setController(controller)
        mBinding.videoPlayer.start()
    }

    override fun onDestroy() {
        // Freed before super.onDestroy so the shared manager does not keep this page's player
        // after the page is gone.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer()
        super.onDestroy()
    }

    override fun doOnBackPressed() {
        // While in full screen, back only leaves full screen, and a second press reaches the base
        // handling.
        if (mBinding.videoPlayer != null && mBinding.videoPlayer.isFullScreen) {
            mBinding.videoPlayer.exitFullScreen()
        } else {
            super.doOnBackPressed()
        }

    }
}
