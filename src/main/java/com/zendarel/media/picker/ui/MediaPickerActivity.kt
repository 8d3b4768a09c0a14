/*
 * Lists the device's images, videos or audio files from the media store in a grid and returns the
 * tapped one to the caller as an extra. onCreate reads the type and column count, then either
 * loads at once or asks for the read permission chosen by type and Android version. A refusal
 * turns the LoadingView overlay into a tip whose button asks again or opens the app's settings
 * page, and onResume loads once the user comes back granted. load runs query on a background
 * thread, and the UI thread swaps the result into mData for the adapter. Tapping a cell calls
 * pick, which fills in missing sizes or durations, sets the result and finishes.
 */
package com.zendarel.media.picker.ui

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorriria.video.copywriting.R
import com.zendarel.media.picker.model.MediaModel
import com.zendarel.media.picker.utils.MediaUtils
import com.zendarel.media.picker.widget.LoadingView
import java.io.File
import kotlin.concurrent.thread

/**
 * 媒体选择页：按类型（图片/视频/音频）列出本机媒体，点选一项即返回；返回键取消。
 * 先申请读取权限，被拒绝时显示提示和重新申请的按钮。
 */
class MediaPickerActivity : AppCompatActivity() {
    /**
     * EXTRA_TYPE takes a MediaModel type constant, EXTRA_SPAN_COUNT the grid column count, and
     * EXTRA_MEDIA carries the picked MediaModel back in the result. REQUEST_READ tells this page's
     * answer apart in onRequestPermissionsResult.
     */
    companion object {
        const val EXTRA_TYPE = "picker_type"
        const val EXTRA_SPAN_COUNT = "picker_span_count"
        const val EXTRA_MEDIA = "picker_media"
        private const val REQUEST_READ = 3101
    }

    private var mType = MediaModel.TYPE_IMAGE
    private var mSpanCount = 4
    /**
     * Set as soon as load starts, so onResume never starts a second query while one runs or after
     * it ends.
     */
    private var mLoaded = false
    /**
     * Backing list of the adapter, replaced only on the UI thread inside load, so the adapter
     * never reads a half-filled list.
     */
    private val mData = ArrayList<MediaModel>()
    private lateinit var mLoadingView: LoadingView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.picker_activity_media)
        supportActionBar?.hide()
        mType = intent.getIntExtra(EXTRA_TYPE, MediaModel.TYPE_IMAGE)
        // coerceAtLeast(1) keeps a zero or negative extra away from GridLayoutManager and from the
        // cell-height division in onCreateViewHolder.
        mSpanCount = intent.getIntExtra(EXTRA_SPAN_COUNT, 4).coerceAtLeast(1)

        findViewById<TextView>(R.id.picker_title).setText(
            when (mType) {
                MediaModel.TYPE_VIDEO -> R.string.picker_title_video
                MediaModel.TYPE_AUDIO -> R.string.picker_title_audio
                else -> R.string.picker_title_image
            }
        )
        findViewById<View>(R.id.picker_back).setOnClickListener { finish() }
        mLoadingView = findViewById(R.id.picker_loading)
        val recycler = findViewById<RecyclerView>(R.id.picker_recycler)
        recycler.layoutManager = GridLayoutManager(this, mSpanCount)
        recycler.adapter = MediaAdapter()

        // Without the permission nothing is queried until onRequestPermissionsResult or onResume
        // finds it granted.
        if (isGranted()) load() else requestRead()
    }

    /**
     * Runs on every return to the page; mLoaded and isGranted make it load at most once, and only
     * once the permission is held.
     */
    override fun onResume() {
        super.onResume()
        // Back from the settings page with the permission granted.
        if (!mLoaded && mLoadingView.visibility == View.VISIBLE && isGranted()) load()
    }

    /**
     * From Android 13 media access is split by kind, so the permission follows mType; older
     * versions use the single storage read permission for all three. Example: TYPE_AUDIO on
     * Android 13 asks for READ_MEDIA_AUDIO.
     */
    private fun readPermission(): String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        when (mType) {
            MediaModel.TYPE_VIDEO -> Manifest.permission.READ_MEDIA_VIDEO
            MediaModel.TYPE_AUDIO -> Manifest.permission.READ_MEDIA_AUDIO
            else -> Manifest.permission.READ_MEDIA_IMAGES
        }
    } else {
        Manifest.permission.READ_EXTERNAL_STORAGE
    }

    private fun isGranted() =
        ContextCompat.checkSelfPermission(this, readPermission()) == PackageManager.PERMISSION_GRANTED

    private fun requestRead() {
        ActivityCompat.requestPermissions(this, arrayOf(readPermission()), REQUEST_READ)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_READ) return
        // An empty grantResults, which Android delivers when the request is interrupted, is
        // treated as a refusal and shows the tip.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            load()
            return
        }
        mLoadingView.showTipBtn(getString(R.string.picker_permission_tip), getString(R.string.picker_permission_btn))
        // shouldShowRequestPermissionRationale is false after a permanent refusal, so the button
        // then opens the settings page instead of asking again; onResume loads when the user
        // returns with it granted.
        mLoadingView.setBtnClickListener {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, readPermission())) {
                requestRead()
            } else {
                // Refused for good: only the app's settings page can grant it now.
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
            }
        }
    }

    /**
     * mLoaded is set before the thread starts, so a second call from onResume is skipped even
     * while the query is still running.
     */
    private fun load() {
        mLoaded = true
        mLoadingView.showLoading()
        thread {
            val list = query()
            runOnUiThread {
                // The query can outlive the page; no view of a finishing or destroyed activity is
                // touched.
                if (isFinishing || isDestroyed) return@runOnUiThread
                mData.clear()
                mData.addAll(list)
                findViewById<RecyclerView>(R.id.picker_recycler).adapter?.notifyDataSetChanged()
                // An empty result, which is also what a failed query returns, keeps the overlay
                // up, now with a tip and a button that closes the page.
                if (list.isEmpty()) {
                    mLoadingView.showTipBtn(getString(R.string.picker_empty), getString(R.string.picker_back))
                    mLoadingView.setBtnClickListener { finish() }
                } else {
                    mLoadingView.hide()
                }
            }
        }
    }

    /**
     * The projection is built so its indices match the reads below: 0 path, 1 name, 2 size, 3
     * modified time, then 4 and 5 width and height for images and video, and duration last for
     * video and audio. Video has 7 columns with duration at 6, audio 5 with duration at 4, so
     * reading duration at columnCount - 1 works for both.
     */
    private fun query(): ArrayList<MediaModel> {
        val list = ArrayList<MediaModel>()
        val uri = when (mType) {
            MediaModel.TYPE_VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            MediaModel.TYPE_AUDIO -> MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            else -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        }
        val columns = arrayListOf(
            MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
            MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED
        )
        // Audio rows have no width/height before Android 10; images have no duration.
        if (mType != MediaModel.TYPE_AUDIO) columns += listOf(MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT)
        if (mType == MediaModel.TYPE_VIDEO) columns += MediaStore.Video.VideoColumns.DURATION
        if (mType == MediaModel.TYPE_AUDIO) columns += MediaStore.Audio.AudioColumns.DURATION
        try {
            // Zero-size rows are left out by the selection and rows come newest first; an
            // exception keeps the rows already added and returns them.
            contentResolver.query(
                uri, columns.toTypedArray(), MediaStore.MediaColumns.SIZE + ">?", arrayOf("0"),
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
            )?.use { c ->
                while (c.moveToNext()) {
                    // Rows with no path, or whose file no longer exists on disk, are skipped.
                    val path = c.getString(0) ?: continue
                    val file = File(path)
                    if (!file.exists()) continue
                    val m = MediaModel()
                    m.path = path
                    m.name = c.getString(1) ?: file.name
                    m.size = c.getLong(2)
                    m.sizeTransform = MediaUtils.transformSize(m.size)
                    // DATE_MODIFIED is in seconds; times 1000 gives milliseconds, e.g. 120 becomes
                    // 120000.
                    m.lastModifed = c.getLong(3) * 1000
                    if (mType != MediaModel.TYPE_AUDIO) {
                        m.width = c.getInt(4)
                        m.height = c.getInt(5)
                    }
                    if (mType != MediaModel.TYPE_IMAGE) m.duration = c.getLong(c.columnCount - 1)
                    m.durationTransform = MediaUtils.transformTime(m.duration)
                    m.type = mType
                    list.add(m)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return list
    }

    /**
     * Returns the pick; sizes or a duration the media store left empty are read from the file.
     */
    private fun pick(m: MediaModel) {
        // Image sizes come from the file header via getImageSize; video and audio open
        // MediaMetadataRetriever only when the duration, or for video the width or height, is zero
        // or less.
        if (mType == MediaModel.TYPE_IMAGE && (m.width <= 0 || m.height <= 0)) {
            val size = MediaUtils.getImageSize(m.path)
            m.width = size.width
            m.height = size.height
        } else if (mType != MediaModel.TYPE_IMAGE && (m.duration <= 0 || (mType == MediaModel.TYPE_VIDEO && (m.width <= 0 || m.height <= 0)))) {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(m.path)
                // A value the retriever cannot give or parse leaves the media store's value in
                // place.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let {
                    m.duration = it
                    m.durationTransform = MediaUtils.transformTime(it)
                }
                if (mType == MediaModel.TYPE_VIDEO) {
                    m.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: m.width
                    m.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: m.height
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                try {
                    // release has its own try, so a failure there still lets the pick be returned.
                    retriever.release()
                } catch (e: Exception) {
                }
            }
        }
        // The MediaModel goes into the intent as an extra, so it must be Parcelable or
        // Serializable for this putExtra to compile.
        setResult(RESULT_OK, Intent().putExtra(EXTRA_MEDIA, m))
        finish()
    }

    /**
     * Reads mData directly; load calls notifyDataSetChanged after replacing its contents.
     */
    private inner class MediaAdapter : RecyclerView.Adapter<MediaAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.picker_item_image)
            val name: TextView = view.findViewById(R.id.picker_item_name)
            val info: TextView = view.findViewById(R.id.picker_item_info)
            val bar: View = view.findViewById(R.id.picker_item_bar)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.picker_item_media, parent, false)
            // Square cells, but no taller than picker_item_max_height in a one-column list.
            val maxHeight = resources.getDimensionPixelSize(R.dimen.picker_item_max_height)
            // Height is parent width over columns, clamped between 1 and maxHeight. Example: 1080
            // px wide with 4 columns gives 270; with 1 column 1080 is cut down to maxHeight; a
            // parent not yet laid out (width 0) gives 1.
            view.layoutParams.height = (parent.width / mSpanCount).coerceIn(1, maxHeight)
            return Holder(view)
        }

        override fun getItemCount() = mData.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val m = mData[position]
            // Audio shows a centred play icon; images and video are loaded from the file by Glide
            // and cropped to fill the cell. scaleType is set in both branches because holders are
            // reused across rows.
            if (m.type == MediaModel.TYPE_AUDIO) {
                holder.image.setImageResource(android.R.drawable.ic_media_play)
                holder.image.scaleType = ImageView.ScaleType.CENTER
            } else {
                holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(this@MediaPickerActivity).load(File(m.path)).into(holder.image)
            }
            // The bar shows for video and audio only, and is set both ways on every bind since
            // holders are reused.
            holder.bar.visibility = if (m.type == MediaModel.TYPE_IMAGE) View.GONE else View.VISIBLE
            holder.name.text = m.name
            // Video shows only its duration; images and audio show duration and size separated by
            // two spaces.
            holder.info.text = when (m.type) {
                MediaModel.TYPE_VIDEO -> m.durationTransform
                else -> m.durationTransform + "  " + m.sizeTransform
            }
            holder.itemView.setOnClickListener { pick(m) }
        }
    }
}
