/*
 * Runs the video editing hub screen, which previews a video, offers a grid of five tools, and
 * saves the current result to the gallery. mVideoPath holds the working file. Reversing runs
 * FFmpeg inside this screen, while the other four tools open separate editors. This screen takes a
 * TAG_EDIT_SUCCESS event carrying a new path, and each result replaces mVideoPath and reloads the
 * preview, so edits stack on one another. isNeedSave guards the back action against losing
 * changes, and isSave blocks a second save. Saving copies the working file, records a history
 * entry and closes the screen, and destroying the screen clears the temp cache folder.
 */
package com.lorriria.video.copywriting.activity

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import com.zendarel.media.picker.utils.MediaUtils
import com.zendarel.media.picker.utils.permission.MyPermissionsUtils
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.adapter.VideoEditAdapter
import com.lorriria.video.copywriting.base.BaseFFmpegActivity
import com.lorriria.video.copywriting.databinding.ActivityVideoEditBinding
import com.lorriria.video.copywriting.entity.GridSpaceItemDecoration
import com.lorriria.video.copywriting.entity.VideoHistoryModel
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.util.DateUtils
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.MediaLocalUtils
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import java.io.File
import kotlin.concurrent.thread

/**
 * 编辑界面
 */
class VideoEditActivity : BaseFFmpegActivity() {
    private lateinit var mBinding: ActivityVideoEditBinding

    /**
     * Set by every edit result, and also as soon as a reverse is subscribed. Cleared by a
     * successful save, and recomputed by doFFmpegFail. Only doOnBackPressed reads it.
     */
    private var isNeedSave = false //是否需要保存
    /**
     * Becomes true only after a successful copy, just before finish, so it stops a second save
     * from the toolbar.
     */
    private var isSave = false //是否已经保存了

    /**
     * Starts as the "path" extra and is overwritten by each edit result, so save copies whatever
     * the latest edit produced.
     */
    private var mVideoPath = ""
    private var mIntentPosition = -1
    private var mType = ""

    companion object {
        /**
         * The default -1 matches no branch in intentFuncAct, so the screen opens without starting
         * any tool.
         */
        fun show(context: Context, path: String, mIntentPosition: Int = -1) {
            context.startActivity<VideoEditActivity>(
                "path" to path,
                "params_position" to mIntentPosition
            )
        }
    }

    override fun getContentView(): View {
        mBinding = ActivityVideoEditBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        // A missing extra leaves the empty default, so the check below closes the screen at once.
        mVideoPath = intent.getStringExtra("path") ?: mVideoPath
        mIntentPosition = intent.getIntExtra("params_position", -1)
        if (mVideoPath.isEmpty()) {
            finish()
            return
        }

        mBinding.topBar.setTitle("视频编辑")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { doOnBackPressed() }
        // Toolbar save button.
        mBinding.topBar.addRightImageButton(R.mipmap.ic_video_edit_save, R.id.top_bar_right_image)
            .apply {
                scaleType = ImageView.ScaleType.CENTER_INSIDE
                setOnClickListener {
                    if (isSave) {
                        Toast.makeText(this@VideoEditActivity, "视频已保存，可在系统相册查看", Toast.LENGTH_SHORT)
                            .show()
                        return@setOnClickListener
                    }
                    // Unsaved results go to showVip. Within this class, save is started only from
                    // adCloseCallBack.
                    showVip()
                }
            }

        initAdapter()

        // A dark placeholder shows until the player reports it is prepared.
        mBinding.videoView.setBackgroundColor(Color.parseColor("#1E1F2F"))
        mBinding.videoView.setOnPreparedListener {
            mBinding.videoView.setBackgroundColor(Color.TRANSPARENT)
            // Shows position 100 instead of leaving the view at the start.
            mBinding.videoView.seekTo(100)
        }
        // The play icon comes back when playback ends, so the next tap on the frame starts
        // playback again.
        mBinding.videoView.setOnCompletionListener { mBinding.ivPlay.visibility = View.VISIBLE }

        mBinding.videoView.setVideoPath(mVideoPath)

        //视频预览点击事件
        mBinding.flVideo.setOnClickListener {
            // A tap on the frame toggles playback and keeps the play icon in step with the player
            // state.
            if (mBinding.videoView.isPlaying) {
                mBinding.ivPlay.visibility = View.VISIBLE
                mBinding.videoView.pause()
            } else {
                mBinding.ivPlay.visibility = View.GONE
                mBinding.videoView.start()
            }
        }

        //根据传来的值跳转到相应的界面
        if (mIntentPosition != 0) {
            intentFuncAct(mIntentPosition)
        }
    }

    private fun initAdapter() {
        val adapter = VideoEditAdapter()
        // Five columns hold all five tool icons in one row.
        mBinding.rvEdit.layoutManager = GridLayoutManager(mContext, 5)
        mBinding.rvEdit.addItemDecoration(GridSpaceItemDecoration(5, 15, 20))
        mBinding.rvEdit.adapter = adapter
        // The order of these icons defines the position mapping in intentFuncAct: 0 reverse, 1
        // watermark, 2 cut, 3 speed, 4 eraser. Both lists must change together.
        adapter.setList(
            arrayListOf(
                R.mipmap.icon_invert,
                R.mipmap.icon_add_watermark,
                R.mipmap.icon_cut,
                R.mipmap.icon_speed,
                R.mipmap.icon_eraser
            )
        )
        // The adapter position is passed unchanged as the tool index.
        adapter.setOnItemClickListener { adap, view, position -> intentFuncAct(position) }
    }

    /**
     * 根据传来的值跳转到相应的功能
     */
    private fun intentFuncAct(position: Int) {
        // Position 0 is handled in this screen. Positions 1–4 first load video info and hand it to
        // the matching editor with true. Any other value does nothing.
        if (position == 0) {
            invert(mVideoPath)
        } else if (position == 1) {
            MediaLocalUtils.getVideoInfo(mContext, mVideoPath) {
                if (it == null) {
                    // When no info comes back, the editor is not opened.
                    Toast.makeText(this, "未获取到视频信息", Toast.LENGTH_SHORT).show()
                    return@getVideoInfo
                }
                VideoWatermarkActivity.show(mContext, it, true)
            }
        } else if (position == 2) {
            MediaLocalUtils.getVideoInfo(mContext, mVideoPath) {
                if (it == null) {
                    Toast.makeText(this, "未获取到视频信息", Toast.LENGTH_SHORT).show()
                    return@getVideoInfo
                }
                VideoCutActivity.show(mContext, it, true)
            }
        } else if (position == 3) {
            MediaLocalUtils.getVideoInfo(mContext, mVideoPath) {
                if (it == null) {
                    Toast.makeText(this, "未获取到视频信息", Toast.LENGTH_SHORT).show()
                    return@getVideoInfo
                }
                VideoSpeedActivity.show(mContext, it, true)
            }
        } else if (position == 4) {
            MediaLocalUtils.getVideoInfo(mContext, mVideoPath) {
                if (it == null) {
                    Toast.makeText(this, "未获取到视频信息", Toast.LENGTH_SHORT).show()
                    return@getVideoInfo
                }
                VideoEraserActivity.show(mContext, it, true)
            }
        }
    }

    override fun adCloseCallBack() {
        super.adCloseCallBack()
        // Posting to the toolbar's queue defers the request until after the base class has handled
        // the close. The video is copied only if WRITE_EXTERNAL_STORAGE is granted, and a refusal
        // leaves nothing saved.
        mBinding.topBar.post {
            MyPermissionsUtils.requestPermissionsTurn(
                this, "用于保存视频到手机本地",
                object : MyPermissionsUtils.HavePermissionListener {
                    override fun havePermission() {
                        save()
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    /**
     * 倒放
     */
    private fun invert(videoPath: String) {
        mType = "invert"
        showFFmpegProgress("正在倒放中，请不要锁屏或切换APP")

        // The output goes into the temp cache folder, which onDestroy deletes, so the result
        // survives only if it is saved first.
        val videoCachePathTemp = App.getContext().videoCachePathTemp
        val prefix = FileUtils.getRandomFileName()
        // Keeps the input's extension so the output uses the same container, e.g. "/x/clip.mov"
        // gives ".mov"; a name without one gives ".mp4".
        val ext = "." + File(videoPath).extension.ifEmpty { "mp4" }
        val outputPath = "$videoCachePathTemp/$prefix$ext"

        val cmdlist = RxFFmpegCommandList() //ffmpeg -i input.mp4 -vf reverse -af areverse output.mp4
        cmdlist.append("-i")
        cmdlist.append(videoPath)
        cmdlist.append("-vf")
        cmdlist.append("reverse")
        cmdlist.append("-af")
        cmdlist.append("areverse")
        // A faster encoder preset cuts the wait on long clips.
        cmdlist.append("-preset")
        cmdlist.append("superfast")
        cmdlist.append(outputPath)
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdlist.build())
            .subscribe(getRxFFmpegSubscriber(outputPath, outputPath, true))
        // This is set as soon as the command is subscribed, before FFmpeg finishes, so leaving
        // mid-run still shows the unsaved prompt; doFFmpegFail sets it back.
        isNeedSave = true
    }


    override fun doFFmpegSuccess(savePath: String) {
        Log.d("testXX", "-----------------doFFmpegSuccess savePath:" + savePath)
        // The working path now points at the reversed file in the temp cache, so the next tool or
        // save uses it.
        mVideoPath = savePath
        mBinding.videoView.setVideoPath(mVideoPath)
        isNeedSave = true
    }

    override fun doFFmpegFail(message: String?) {
        // Nothing changed unless an earlier edit replaced the opened video.
        isNeedSave = mVideoPath != intent.getStringExtra("path")
        // The dialog cannot be dismissed by back or an outside touch, only by its button. With no
        // message, a default text about the reverse failing is shown.
        QMUIDialog.MessageDialogBuilder(mContext)
            .setMessage(if (message.isNullOrEmpty()) "倒放失败，视频有误或格式不支持！" else message)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .addAction("确定") { dialog, index ->
                dialog.dismiss()
            }.show()
    }

    /**
     * Runs on the main thread because it replaces the player source.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun doEvent(event: EventBusBean) {
        // Only the edit-success tag is handled, and other tags are ignored.
        when (event.tag) {
            //编辑后视频已修改
            EventTagConfig.TAG_EDIT_SUCCESS -> {
                // Tag TAG_EDIT_SUCCESS carries the output path of a sub-editor. Replacing mVideoPath makes
                // the next edit or save work on that result instead of the original.
                mVideoPath = event.object1.toString()
                Log.d("testXX", "-----------------doEvent savePath:" + mVideoPath)
                mBinding.videoView.setVideoPath(mVideoPath)
                isNeedSave = true
            }
        }
    }

    /**
     * 保存视频
     */
    fun save() {
        // The copy runs on a worker thread while a loading dialog blocks input.
        showLoadingC("正在保存视频")
        thread {
            // The copy always gets a random .mp4 name, even when the working file kept another
            // extension from invert.
            val savePath = App.getContext().videoPath + "/${FileUtils.getRandomFileName()}.mp4"
            // Returns whether the copy succeeded, and that result alone picks the branch below.
            val copyResult = FileUtils.copyFile(mVideoPath, savePath)
            // The history record, dialogs and toasts must run back on the UI thread.
            runOnUiThread {
                hideLoading()
                if (copyResult) {
                    // Stores both the raw time and size and their formatted text in the history
                    // entry.
                    val model = VideoHistoryModel(savePath)
                    model.time = System.currentTimeMillis()
                    model.timeDesc = DateUtils.transferLongToString(model.time)
                    model.size = FileUtils.getFileSize(savePath)
                    model.sizeDesc = FileUtils.convertFileSize(model.size)
                    model.save()
                    // Tag TAG_SAVE_FILE_SUCCESS tells listeners that a new history entry was saved.
                    EventBus.getDefault()
                        .post(EventBusBean(EventTagConfig.TAG_SAVE_FILE_SUCCESS))
                    //更新手机相册
                    MediaUtils.refreshSystemMedia(mContext, savePath)
                    Toast.makeText(this, "视频已保存，可在系统相册查看", Toast.LENGTH_SHORT).show()
                    // The flags are cleared before finish, so the unsaved-changes prompt cannot
                    // appear while closing.
                    isNeedSave = false
                    isSave = true
                    finish()
                } else {
                    // Both buttons only dismiss, so retrying means tapping the toolbar save button
                    // again.
                    QMUIDialog.MessageDialogBuilder(mContext)
                        .setMessage("视频保存失败，请尝试重新保存")
                        .addAction("取消") { dialog, index ->
                            dialog.dismiss()
                        }.addAction("确定") { dialog, index ->
                            dialog.dismiss()
                        }.show()
                }
            }
        }
    }

    override fun doOnBackPressed() {
        // Unsaved work asks first. Only the confirm button leaves, and the other just closes the
        // dialog.
        if (isNeedSave) {
            QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("您的视频还未保存，是否退出")
                .addAction("残忍退出") { dialog, index ->
                    dialog.dismiss()
                    // Runs the base class back handling only after the user confirms.
                    super.doOnBackPressed()
                }.addAction("继续保存") { dialog, index ->
                    dialog.dismiss()
                }.show()
            return
        }
        super.doOnBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Shows position 100 again when the screen returns.
        mBinding.videoView.seekTo(100)
    }

    override fun onPause() {
        super.onPause()
        // Pausing on leave keeps the play icon consistent with the stopped player.
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            mBinding.ivPlay.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Deletes the temp cache on a worker thread, including reversed outputs. After a save this
        // runs following finish, so the copy has already finished.
        thread { FileUtils.deleteFolder(App.getContext().videoCachePathTemp) }
        super.onDestroy()
    }

}
