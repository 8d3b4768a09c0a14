/*
 * Lets the user build a single watermark image over a video preview and then burn it into the
 * video with FFmpeg. The user draws (graffiti mode) or places image and text stickers (image and
 * text modes). Switching modes or finishing while work is unsaved opens a dialog that either
 * discards that work or flattens it into the ivWatermark image through refreshWatermark. Two lists
 * drive undo and the undo button's selected state: mRecord holds the saved PNG path of each
 * flattened layer, and mRecordSticker logs each sticker change. complete scales the accumulated
 * image to the video's pixel size and runs an overlay command; the FFmpeg result comes back
 * through doFFmpegSuccess or doFFmpegFail. A main-thread Handler polls playback to keep the seek
 * bar and time text in step.
 */
package com.lorriria.video.copywriting.activity

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.bumptech.glide.Glide
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.model.MediaPickerParameter
import com.zendarel.media.picker.result.contract.MediaPickerContract
import com.zendarel.media.picker.utils.MediaUtils
import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.R
import com.lorriria.video.copywriting.adapter.ColorAdapter
import com.lorriria.video.copywriting.base.BaseFFmpegActivity
import com.lorriria.video.copywriting.databinding.ActivityVideoWatermarkBinding
import com.lorriria.video.copywriting.databinding.DialogTxtBinding
import com.lorriria.video.copywriting.entity.event.EventBusBean
import com.lorriria.video.copywriting.entity.event.EventTagConfig
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.ImageUtils
import com.lorriria.video.copywriting.view.stickers.Sticker
import com.lorriria.video.copywriting.view.stickers.StickerRecord
import com.lorriria.video.copywriting.view.stickers.StickerUtils
import com.lorriria.video.copywriting.view.stickers.StickerView
import com.lorriria.video.copywriting.view.stickers.TextSticker

import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity

/**
 * 添加水印
 */
class VideoWatermarkActivity : BaseFFmpegActivity() {
    /**
     * show passes the extras "model" and "params_form", the same keys init reads back; isFromEdit
     * defaults to false, so a plain call gets the stand-alone behaviour.
     */
    companion object {
        /**
         * @param model 视频模型
         * @param isFromEdit 是否来自视频编辑
         */
        fun show(context: Context, model: MediaModel, isFromEdit: Boolean = false) {
            context.startActivity<VideoWatermarkActivity>("model" to model, "params_form" to isFromEdit)
        }
    }

    /**
     * Assigned in getContentView; the handler, the listeners and every helper below read it, so
     * nothing here may run before inflation.
     */
    lateinit var mBinding: ActivityVideoWatermarkBinding
    /**
     * Set in init from the intent; its width and height size the preview layers and are the target
     * size when the watermark is scaled in complete.
     */
    private lateinit var mVideo: MediaModel//视频

    /**
     * True while the finger is on the seek bar, so the polling handler does not move the thumb
     * away from where the user is dragging it.
     */
    private var mTrackingTouch: Boolean = false//是否手动滑动进度条
    /**
     * Registered in init before any launch; pickerImg only launches it, and the result callback
     * turns the first picked file into an image sticker.
     */
    private lateinit var mPickerImg: ActivityResultLauncher<MediaPickerParameter>//选择图片
    /**
     * Holds the colour palette; its checked colour feeds the brush and every new text sticker.
     */
    private lateinit var mColorAdapter: ColorAdapter

    /**
     * Decides in doFFmpegSuccess whether the result is posted and the page closed; its negation is
     * also handed to the FFmpeg subscriber.
     */
    private var isFromEdit: Boolean = false //是否来自编辑

    /**
     * start queues message 101 after 50 ms and shows the pause icon; handleMessage calls start
     * again while the video plays, so roughly twenty updates a second run until playback stops,
     * and stop removes any queued message and restores the play icon.
     */
    private val mHandler = object : Handler(Looper.getMainLooper()) {
        fun start() {
            sendEmptyMessageDelayed(101, 50)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_pause)
        }

        fun stop() {
            removeMessages(101)
            mBinding.qibPlay.setImageResource(R.mipmap.ic_video_play)
        }

        // The seek bar max is the duration in milliseconds, so currentPosition can be written
        // straight into progress; for example, a position of 12345 ms puts the thumb at 12345 and
        // the text shows that time.
        override fun handleMessage(msg: Message) {
            if (mBinding.videoView.isPlaying) {
                if (!mTrackingTouch) {
                    val curr = mBinding.videoView.currentPosition
                    mBinding.sbVideo.progress = curr
                    mBinding.tvTime.text = MediaUtils.transformTime(curr)
                }
                start()
            } else {
                // When the video reaches its end on its own, the next tick sees it is no longer
                // playing and resets the icon, which ends the polling loop.
                stop()
            }
        }
    }

    /**
     * Inflates the view binding and keeps it in mBinding, which every other method here depends
     * on.
     */
    override fun getContentView(): View {
        mBinding = ActivityVideoWatermarkBinding.inflate(LayoutInflater.from(mContext))
        return mBinding.root
    }

    override fun init() {
        // Without a video model the page closes and init returns before any listener or view
        // setup.
        mVideo = intent.getParcelableExtra<MediaModel>("model")
                ?: run { finish();return }//没有视频，直接关闭页面
        isFromEdit = intent.getBooleanExtra("params_form", false)
        initShowVideo("VideoConvert")

        mBinding.topBar.setTitle("添加水印")
        mBinding.topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // The finish button first offers to apply unsaved work in the active mode: graffiti if
        // drawn, otherwise stickers of the image or text mode; complete then runs from the
        // dialog's callback, after the user has chosen.
        mBinding.topBar.addRightImageButton(
                R.mipmap.ic_video_complete,
                R.id.top_bar_right_image
        ).apply {
            scaleType = ImageView.ScaleType.CENTER_INSIDE
            setOnClickListener {
                when {
                    //涂鸦未保存
                    mBinding.qibGraffiti.isSelected && mBinding.graffitiView.isDraw() -> sureGraffiti { complete() }
                    //图片未保存
                    mBinding.qibImg.isSelected && mBinding.stickerView.hasSticker() -> sureSticker("图片") { complete() }
                    //文字未保存
                    mBinding.qibTxt.isSelected && mBinding.stickerView.hasSticker() -> sureSticker("文字") { complete() }

                    //直接完成
                    else -> complete()
                }
            }
        }
        //播放器
        mBinding.videoView.setBackgroundColor(Color.parseColor("#1E1F2F"))
        // Setting the seek bar max to the duration makes progress, currentPosition and seekTo
        // share one unit (milliseconds); the dark background is cleared only once a frame can be
        // shown.
        mBinding.videoView.setOnPreparedListener { player ->
            //视频总进度
            mBinding.sbVideo.max = player.duration
            mBinding.tvDuration.text = MediaUtils.transformTime(player.duration)
            mBinding.videoView.setBackgroundColor(Color.TRANSPARENT)
            //seekTo(100)展示视频画面
            mBinding.videoView.seekTo(100)
        }
        mBinding.videoView.setVideoPath(mVideo.getPath())
        //视频画面
        mBinding.flVideo.post {
            //根据视频长寬比，调整水印和画布尺寸
            val lp = mBinding.ivWatermark.layoutParams//容器参数
            //长寬比
            val rate1 = mVideo.getWidth().toFloat() / mVideo.getHeight()
            //长寬比
            val rate2 = mBinding.flVideo.width.toFloat() / mBinding.flVideo.height
            // Runs after layout so flVideo has its real size, and fits the video's aspect ratio
            // inside it; for example, a 1920x1080 video gives rate1 about 1.778, a 1080x1350 frame
            // gives rate2 0.8, so the width fills 1080 and the height becomes 1080 / 1.778 = 607.
            if (rate1 > rate2) {
                //宽
                lp.width = mBinding.flVideo.width
                lp.height = (lp.width / rate1).toInt()
            } else {
                //高
                lp.height = mBinding.flVideo.height
                // Taller-than-frame case: height fills the container and width follows the ratio,
                // leaving bars at the sides.
                lp.width = (lp.height * rate1).toInt()
            }
            mBinding.ivWatermark.layoutParams = lp
            //画布
            val lp2 = mBinding.graffitiView.layoutParams
            // The drawing canvas and the sticker layer take exactly the watermark's size, so a
            // captured drawing or sticker bitmap lines up pixel for pixel with the image it is
            // merged into, and the later scaling to video size keeps the proportions.
            lp2.width = lp.width
            lp2.height = lp.height
            mBinding.graffitiView.layoutParams = lp2
            // The canvas is shown only once it has its final size.
            mBinding.graffitiView.visibility = View.VISIBLE
            //贴纸
            val lp3 = mBinding.stickerView.layoutParams
            lp3.width = lp.width
            lp3.height = lp.height
            mBinding.stickerView.layoutParams = lp3
        }
        //外部点击，播放或暂停
        mBinding.qibPlay.setOnClickListener {
            // complete also triggers this listener through performClick, so pausing the video and
            // stopping the handler always happen together.
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
                mHandler.stop()
            } else {
                mBinding.videoView.start()
                mHandler.start()
            }
        }
        //拖动视频进度条
        mBinding.sbVideo.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // While dragging, only the time text follows the thumb; the video itself seeks once,
            // when the finger lifts.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mTrackingTouch = false
                mBinding.videoView.seekTo(mBinding.sbVideo.progress)
            }

            // Fires for user drags and for the handler's updates alike, so the time text follows
            // both.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                mBinding.tvTime.text = MediaUtils.transformTime(progress)
            }

        })

        //-----------------------画笔
        //默认选中画笔
        mBinding.qibBrush.isSelected = true
        //画笔
        mBinding.qibBrush.setOnClickListener {
            // Brush and eraser are mutually exclusive; tapping the one already selected does
            // nothing.
            if (mBinding.qibBrush.isSelected) return@setOnClickListener
            mBinding.qibBrush.isSelected = true
            mBinding.qibEraser.isSelected = false
            mBinding.graffitiView.setEraser(false)
        }
        //画板
        mBinding.graffitiView.setListener { canInScrawl -> mBinding.qibRe.isSelected = (canInScrawl || mRecordSticker.isNotEmpty() || mRecord.isNotEmpty()) }
        //橡皮擦
        mBinding.qibEraser.setOnClickListener {
            if (mBinding.qibEraser.isSelected) return@setOnClickListener
            mBinding.qibEraser.isSelected = true
            mBinding.qibBrush.isSelected = false
            mBinding.graffitiView.setEraser(true)
        }
        //撤销
        mBinding.qibRe.setOnClickListener {
            // In graffiti mode the canvas's own stroke undo is tried first, and only when it has
            // nothing left does undo drop the last flattened watermark layer; the sticker modes go
            // to undoSticker, which falls back to the same layer undo when its log is empty.
            if (mBinding.qibGraffiti.isSelected) {
                if (!mBinding.graffitiView.undo()) undo()
            } else {
                undoSticker()
            }
            // The undo button stays selected only while strokes, sticker records or saved layers
            // remain to undo.
            mBinding.qibRe.isSelected = (mBinding.graffitiView.isDraw() || mRecordSticker.isNotEmpty() || mRecord.isNotEmpty())
        }
        //颜色
        initColor()
        //贴纸
        initSticker()
        //涂鸦
        mBinding.qibGraffiti.isSelected = true
        // Entering graffiti mode hides the sticker layer; unsaved text or image stickers are first
        // applied or discarded through the dialog, and only the dialog callback hides the layer.
        mBinding.qibGraffiti.setOnClickListener {
            if (mBinding.qibGraffiti.isSelected) return@setOnClickListener
            when {
                //文字未保存
                mBinding.qibTxt.isSelected && mBinding.stickerView.hasSticker() -> sureSticker("文字") { mBinding.stickerView.visibility = View.GONE }
                //图片未保存
                mBinding.qibImg.isSelected && mBinding.stickerView.hasSticker() -> sureSticker("图片") { mBinding.stickerView.visibility = View.GONE }
                //直接切换
                else -> mBinding.stickerView.visibility = View.GONE
            }
            // The mode flags change at once, while any confirmation dialog may still be open.
            mBinding.qibGraffiti.isSelected = true
            mBinding.qibImg.isSelected = false
            mBinding.qibTxt.isSelected = false
        }
        //相册图片
        mPickerImg = registerForActivityResult(MediaPickerContract()) { medias ->
            if (medias.isPicker()) {
                // Only the first picked file becomes a sticker; the callback logs it as an add
                // record, so undo can remove it again.
                StickerUtils.addImgSticker(mBinding.stickerView, medias.getFirstPath()) {
                    mRecordSticker.add(StickerRecord(101, it))
                }
                mBinding.qibRe.isSelected = true

            }
        }
        //图片
        mBinding.qibImg.setOnClickListener {
            // Tapping the image button while already in image mode simply opens the picker again;
            // otherwise pending graffiti or text is dealt with first and the picker opens from
            // that dialog's callback.
            if (mBinding.qibImg.isSelected) {
                pickerImg()
            } else {
                when {
                    //涂鸦未保存
                    mBinding.qibGraffiti.isSelected && mBinding.graffitiView.isDraw() -> sureGraffiti { pickerImg() }
                    //文字未保存
                    mBinding.qibTxt.isSelected && mBinding.stickerView.hasSticker() -> sureSticker("文字") { pickerImg() }
                    else -> pickerImg()
                }
                // Switching into image mode also makes the sticker layer visible again after
                // graffiti mode hid it.
                mBinding.qibGraffiti.isSelected = false
                mBinding.qibImg.isSelected = true
                mBinding.qibTxt.isSelected = false
                mBinding.stickerView.visibility = View.VISIBLE
            }
        }
        //文字
        mBinding.qibTxt.setOnClickListener {
            // Mirrors the image button: a repeat tap opens the text dialog, a mode switch first
            // resolves pending graffiti or image stickers.
            if (mBinding.qibTxt.isSelected) {
                showTxtDialog()
            } else {
                when {
                    //涂鸦未保存
                    mBinding.qibGraffiti.isSelected && mBinding.graffitiView.isDraw() -> sureGraffiti { showTxtDialog() }
                    //图片未保存
                    mBinding.qibImg.isSelected && mBinding.stickerView.hasSticker() -> sureSticker("图片") { showTxtDialog() }
                    else -> showTxtDialog()
                }
                mBinding.qibGraffiti.isSelected = false
                mBinding.qibImg.isSelected = false
                mBinding.qibTxt.isSelected = true
                mBinding.stickerView.visibility = View.VISIBLE
            }
        }
    }

    //---------------------------颜色
    private fun initColor() {
        // Fourteen palette entries, shown in this order in the horizontal list.
        val colors: ArrayList<Int> = arrayListOf(
                //白色，黑色，红色
                Color.WHITE, Color.BLACK, Color.parseColor("#D84528"),
                //金黄，明黄，亮绿
                Color.parseColor("#EBB75B"), Color.parseColor("#F5E64D"), Color.parseColor("#C5F158"),
                //草绿，海蓝，天蓝
                Color.parseColor("#4CA732"), Color.parseColor("#5FC4EE"), Color.parseColor("#3773EB"),
                //深蓝，深紫，淡紫
                Color.parseColor("#1334B6"), Color.parseColor("#8559E8"), Color.parseColor("#E697EF"),
                //深红，粉红，玫红
                Color.parseColor("#E16E8B"), Color.parseColor("#D93BAE")
        )
        mColorAdapter = ColorAdapter(R.layout.item_color_watermark)
        // The colour is applied only when updateCheckPosition returns true. It always goes to the
        // brush, and in text mode it also recolours the current text sticker after logging the old
        // colour, so undoSticker can put it back.
        mColorAdapter.setOnItemClickListener { _, _, position ->
            //颜色
            if (mColorAdapter.updateCheckPosition(position)) {
                val color = mColorAdapter.getItem(position)
                //选择画笔颜色
                mBinding.graffitiView.setColor(color)
                if (mBinding.qibTxt.isSelected) {
                    val sticker = mBinding.stickerView.currentSticker
                    if (sticker is TextSticker) {
                        mRecordSticker.add(StickerRecord(sticker, sticker.textColor))
                        sticker.setTextColor(color!!)
                        mBinding.stickerView.invalidate()
                        mBinding.qibRe.isSelected = true
                    }
                }
            }
        }
        // Change animations are turned off so that moving the check mark between items redraws
        // them without the default change fade.
        mBinding.recyclerColor.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        (mBinding.recyclerColor.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mBinding.recyclerColor.adapter = mColorAdapter
        // Loads the palette into the adapter.
        mColorAdapter.setNewInstance(colors)
    }

    //--------------------------贴纸
    //水印图片记录
    private val mRecord = ArrayList<String>()
    //贴纸记录：101添加，102移动，103缩放，104改色，105删除
    private val mRecordSticker = ArrayList<StickerRecord>()

    private fun initSticker() {
        // Only selection, deletion and the end of a drag or zoom matter here; each change logs a
        // record with the state from before it (the sticker itself, or its matrix before the
        // gesture), which is what undoSticker needs to reverse it.
        mBinding.stickerView.setOnStickerOperationListener(object : StickerView.OnStickerOperationListener {
            override fun onStickerSizeChange(size: Int) {
            }

            override fun onStickerClicked(sticker: Sticker?) {
            }

            override fun onStickerDoubleTapped(sticker: Sticker?) {
            }

            // Selecting a text sticker moves the palette check and the brush colour to that
            // sticker's colour.
            override fun onCheckedSticker(sticker: Sticker?) {
                if (sticker is TextSticker) {
                    //显示文字颜色
                    val position = mColorAdapter.getItemPosition(sticker.textColor)
                    mBinding.graffitiView.setColor(sticker.textColor)
                    mColorAdapter.updateCheckPosition(position)
                }
            }

            // The deleted sticker object is kept in the record, so undo can add that same sticker
            // back.
            override fun onStickerDeleted(sticker: Sticker?) {
                if (sticker != null) {
                    mRecordSticker.add(StickerRecord(105, sticker))
                    mBinding.qibRe.isSelected = true
                }
            }

            override fun onStickerDragFinished(sticker: Sticker?, preMatrix: Matrix?) {
                if (sticker != null && preMatrix != null) {
                    mRecordSticker.add(StickerRecord(102, sticker, preMatrix))
                    mBinding.qibRe.isSelected = true
                }
            }

            override fun onStickerZoomFinished(sticker: Sticker?, preMatrix: Matrix?) {
                if (sticker != null && preMatrix != null) {
                    mRecordSticker.add(StickerRecord(103, sticker, preMatrix))
                    mBinding.qibRe.isSelected = true
                }
            }

            override fun onTextStickerEditClicked(sticker: Sticker?) {
            }

        })
    }

    /**
     * 贴纸撤销,处理文字颜色
     */
    private fun undoSticker() {
        // Reverses only the newest record and then drops it; for example, adding, dragging, then
        // undoing twice first restores the pre-drag matrix and then removes the sticker.
        if (mRecordSticker.isEmpty()) {
            undo()
            return
        }
        val vo = mRecordSticker.last()
        when (vo.type) {
            101 ->
                //删除贴纸
                mBinding.stickerView.remove(vo.sticker)
            // Drag and zoom share one path: the matrix saved before the gesture is put back and
            // the view redrawn.
            102, 103 -> {
                //平移，缩放撤销
                vo.sticker.setMatrix(vo.matrix)
                mBinding.stickerView.invalidate()
            }
            // Besides the sticker's colour, the palette check and the brush colour are moved back
            // so the controls agree with the sticker.
            104 ->
                //恢复颜色
                (vo.sticker as TextSticker).apply {
                    setTextColor(vo.color)
                    mBinding.stickerView.invalidate()
                    mColorAdapter.updateCheckPosition(mColorAdapter.getItemPosition(vo.color))
                    mBinding.graffitiView.setColor(vo.color)
                }

            105 ->
                //恢复贴纸
                mBinding.stickerView.addSticker(vo.sticker, false)
        }
        // The record is removed only after its change has been reversed.
        mRecordSticker.removeLast()
    }

    /**
     * 涂鸦撤销
     */
    private fun undo() {
        // mRecord holds one saved PNG per applied layer, and each file already includes all
        // earlier layers because refreshWatermark merges them; so undo drops the newest path and
        // shows the one before it, and an empty list clears the image and turns the undo button
        // off.
        if (mRecord.isEmpty()) {
            if (mBinding.ivWatermark.drawable != null) mBinding.ivWatermark.setImageDrawable(null)
            mBinding.qibRe.isSelected = (false)
            return
        }
        mRecord.removeLast()
        if (mRecord.isEmpty()) {
            mBinding.ivWatermark.setImageDrawable(null)
            mBinding.qibRe.isSelected = (false)
            return
        }
        mRecord.last().let {//获取最后一张图片
            // The current image stays as the placeholder while Glide loads the previous layer, so
            // the preview does not go blank in between.
            Glide.with(mContext).load(it).placeholder(mBinding.ivWatermark.drawable).into(mBinding.ivWatermark)
        }

    }

    //--------------------------文字
    fun showTxtDialog() {
        // The dialog fills the screen; finishing with empty text shows a toast and leaves the
        // dialog open.
        val dialog = Dialog(mContext, R.style.CustomDialog)
        val bindingDialog = DialogTxtBinding.inflate(LayoutInflater.from(mContext)).also { bind ->
            bind.qibCancel.setOnClickListener { dialog.dismiss() }
            bind.qibComplete.setOnClickListener {
                val content = bind.etContent.text.toString()
                if (content.isEmpty()) {
                    Toast.makeText(this, "请输入文字", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                dialog.dismiss()
                // The new text sticker takes the palette's checked colour and is logged as an add,
                // so undo can remove it.
                StickerUtils.addTextSticker(mBinding.stickerView, content, mColorAdapter.checkData()).also {
                    mRecordSticker.add(StickerRecord(101, it))
                    mBinding.qibRe.isSelected = true
                }
            }
        }
        dialog.setContentView(bindingDialog.root)
        dialog.setOnShowListener {
            //200毫秒后弹出键盘
            QMUIKeyboardHelper.showKeyboard(bindingDialog.etContent, 200)
        }
        // The dialog fills the screen.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.show()
    }

    /**
     * 选择图片
     */
    fun pickerImg() {
        // Opens the picker with default parameters; the result comes back to the callback
        // registered in init.
        mPickerImg.launch(MediaPickerParameter())
    }

    //确定应用涂鸦
    private fun sureGraffiti(event: () -> Unit) {
        // Both choices clear the canvas and then run event, so the caller's next step waits for
        // the answer: cancel throws the strokes away, confirm first merges the canvas bitmap into
        // the watermark.
        QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("是否应用当前涂鸦？取消应用将会清空当前涂鸦！")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                    mBinding.graffitiView.reset()
                    event.invoke()
                }.addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    refreshWatermark(mBinding.graffitiView.getDrawBitmap())
                    //连续操作，清空绘制单步
                    mBinding.graffitiView.reset()
                    event.invoke()
                }.show()
    }

    //确定应用贴纸
    private fun sureSticker(type: String, event: () -> Unit) {
        // As with graffiti, both choices end with an empty sticker layer and an empty sticker log,
        // because the removed stickers can no longer be undone one by one; only the confirm path
        // first captures the layer into the watermark.
        QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage("是否应用当前$type？取消应用将会清空当前$type！")
                .addAction("取消") { dialog, _ ->
                    dialog.dismiss()
                    mBinding.stickerView.removeAllStickers()
                    //清空贴纸记录
                    mRecordSticker.clear()
                    event.invoke()
                }.addAction("确定") { dialog, _ ->
                    dialog.dismiss()
                    mBinding.stickerView.setLocked(true)
                    // The capture is taken while the view is locked; its size matches ivWatermark
                    // because init gave both views the same size.
                    val bit = ImageUtils.getViewBitmap(mBinding.stickerView)
                    refreshWatermark(bit)
                    mBinding.stickerView.removeAllStickers()
                    mBinding.stickerView.setLocked(false)
                    mRecordSticker.clear()
                    event.invoke()
                }.show()
    }

    //合并涂鸦结果，刷新水印图片
    private fun refreshWatermark(bit: Bitmap) {
        // On the first apply there is no bitmap yet, so the new layer is used as is; later applies
        // merge it over the current image, so the preview always shows every layer applied so far.
        // Each result is saved as a PNG in the temp cache and its path is added to mRecord for
        // undo.
        var watermark = bit
        //判断是否需要合并原图水印
        val drawable = mBinding.ivWatermark.drawable
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                watermark = ImageUtils.combineBitmap(drawable.bitmap, bit)//合并涂鸦
            }
        }
        mRecord.add(ImageUtils.saveBitmapPNG(mContext, watermark, App.getContext().getVideoCachePathTemp()))
        mBinding.ivWatermark.setImageBitmap(watermark)
        mBinding.qibRe.isSelected = true
    }

    /**
     * 完成，加水印
     */
    fun complete() {
        // Pausing through the play button also stops the polling handler.
        if (mBinding.videoView.isPlaying) mBinding.qibPlay.performClick()

        // Only a bitmap-backed watermark can be used; otherwise a tip is shown and nothing is
        // encoded.
        val bitmap = (if (mBinding.ivWatermark.drawable is BitmapDrawable) (mBinding.ivWatermark.drawable as BitmapDrawable).bitmap else null)
                ?: run { showNormalTip(mBinding.topBar, "未添加水印");return }//未加载成功水印
        //修改水印尺寸，FFmpeg需要图片尺寸一致
        val waterMark = Bitmap.createScaledBitmap(bitmap, mVideo.getWidth(), mVideo.getHeight(), true)
        // The watermark is scaled to the video's own pixel size, for example from a 1080x607
        // preview to 1920x1080, so the overlay covers the frame exactly.
        showFFmpegProgress("正在添加水印，请不要锁屏或切换APP")
        //保存水印图片
        val filePathBitmap = ImageUtils.saveBitmapPNG(mContext, waterMark, App.getContext().getVideoCachePathTemp())
        // The output gets a random file name in the temp cache folder, so repeated runs do not
        // overwrite each other.
        val path = App.getContext().getVideoCachePathTemp() + "/" + FileUtils.getRandomFileName() + ".mp4"
        //加水印FFmpeg
        val cmdCopy = RxFFmpegCommandList()
        // The video is input zero and the PNG input one; overlay places the second input over the
        // first at the top-left corner, which fits because both are the same size.
        cmdCopy.append("-i")
                .append(mVideo.getPath())
                .append("-i").append(filePathBitmap)
                .append("-filter_complex")
                .append("overlay")
                .append(path)
        // The subscriber comes from the base class; it is given the output path twice and the
        // negated isFromEdit flag.
        RxFFmpegInvoke.getInstance().runCommandRxJava(cmdCopy.build())
                .subscribe(getRxFFmpegSubscriber(path, path, !isFromEdit))
    }

    /**
     * 成功
     * @param savePath 新视频路径
     */
    override fun doFFmpegSuccess(savePath: String) {
        // Only when opened from video editing is the new path posted as event TAG_EDIT_SUCCESS and the page
        // closed. Otherwise nothing happens here.
        if (isFromEdit) {
            EventBus.getDefault().post(EventBusBean(EventTagConfig.TAG_EDIT_SUCCESS, savePath)) //添加水印
            finish()
        }
    }

    /**
     * The failure dialog can only be closed by its button; it shows FFmpeg's message or, when that
     * is empty, a default text, and the page stays open.
     */
    override fun doFFmpegFail(message: String?) {
        QMUIDialog.MessageDialogBuilder(mContext)
                .setMessage(if (message.isNullOrEmpty()) "添加水印失败，视频有误或格式不支持！" else message)
                .setCanceledOnTouchOutside(false).setCancelable(false)
                .addAction("确定") { dialog, _ -> dialog.dismiss() }.show()
    }

    /**
     * Each time the page returns to the foreground, playback moves to 100 ms.
     */
    override fun onResume() {
        super.onResume()
        //seekTo(100)展示视频画面
        mBinding.videoView.seekTo(100)
    }

    /**
     * Pausing here also stops the handler, so it does not keep rescheduling while the page is
     * hidden.
     */
    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying) {
            mBinding.videoView.pause()
            mHandler.stop()
        }
    }
}
