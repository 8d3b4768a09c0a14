/*
 * Loads a page in the given WebView, waits, then injects script that passes the page's whole HTML
 * back through a JavaScript bridge. Jsoup parses that HTML on a worker thread to find a video
 * address, which is resolved against the page URL and downloaded with RxHttp into the app cache.
 * Direct files are saved as .mp4. Playlists (.m3u8) are split into segment addresses, downloaded
 * one by one into a folder, and then joined into a single file. Failures go through getVideoError
 * and successes go to the listener with the saved path. initWebView must run before loadVideoUrl,
 * because mObj is lateinit.
 */
package com.lorriria.video.copywriting.base

import android.content.Context
import android.media.AudioManager
import android.webkit.JavascriptInterface
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.rxjava.rxlife.RxLife
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.view.CommonProgressDialog
import com.lorriria.video.copywriting.view.ProgressWebView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import rxhttp.wrapper.param.RxHttp
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.net.URL
import kotlin.concurrent.thread

//本地提取视频
class ExtractVideo(
    private val mActivity: BaseActivity,
    private val mWebView: ProgressWebView
) {
    /**
     * Bridge object registered under "HTMLOUT". It is lateinit and only assigned by initWebView,
     * so loadVideoUrl and getVideoError need that call first.
     */
    private lateinit var  mObj:JavaObjectJsInterface
    private var mAudioManager: AudioManager? = null
    /**
     * Music-stream volume saved by mute so that cancelMute can restore it.
     */
    private var mVolume = 0
    /**
     * Multiplier for the page-read delay in loadPageContent: 1 gives 5000 ms. Each dismissal of
     * the error dialog raises it, up to 12, which gives 60000 ms.
     */
    private var mTimes = 1
    /**
     * Allows one automatic re-read of the page. The first failure clears it, and every failure
     * after that shows the error dialog instead.
     */
    private var mCanRetry = true
    /**
     * Absolute segment addresses in playlist order. readM3U8File fills it on a worker thread, and
     * downloadTs walks it on the main thread.
     */
    private val mTsFileUrls = arrayListOf<String>()
    /**
     * Folder for the downloaded segments. Each segment is named by its index, such as 0.ts or
     * 1.ts, so tsToMp4 can restore the order.
     */
    private var mSaveTsPath = ""
    /**
     * Index of the next segment to fetch, and also its file name.
     */
    private var mDownLoadTsIndex = 0
    /**
     * Progress dialog used only by downloadDouYinVideo; dismissDialog sets it back to null.
     */
    private var loadingDialog: CommonProgressDialog? = null

    private var mSuccessListener: ExtractVideoSuccessListener? = null

    /**
     * Receives the local path of the finished video file.
     */
    interface ExtractVideoSuccessListener {
        fun doExtractSuccess(savePath: String)
    }

    fun setSuccessListener(listener: ExtractVideoSuccessListener) {
        this.mSuccessListener = listener
    }

    /**
     * The name "HTMLOUT" must match the one the injected script calls in loadPageContent. The
     * page-finished callback can fire more than once per load, which is why the bridge keeps a
     * guard flag.
     */
    fun initWebView() {
        mObj = JavaObjectJsInterface()
        mWebView.addJavascriptInterface(mObj, "HTMLOUT")
        mWebView.settings.defaultTextEncodingName = "UTF-8"
        mWebView.setOnPageFinishedListener{
            loadPageContent()
        }
    }

    private fun loadPageContent() {
        // The delay gives the page's own scripts time to insert the video element. For example,
        // mTimes = 3 waits 15000 ms before reading the HTML.
        mWebView.postDelayed({
            //获取整个页面内容
            mWebView.loadUrl("javascript:window.HTMLOUT.processHTML('<html>'+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
        }, mTimes * 5000L)
    }

    /**
     * 按平台提取视频：0 抖音 1 哔哩哔哩 2 小红书 3 快手
     */
    fun getVideoUrlByPlatform(url: String, platformType: Int) {
        // platformType is only logged; every platform takes the same path.
        println("getVideoUrlByPlatform: $platformType $url")
        // Builds the bridge on first use, so callers need not call initWebView themselves.
        if (!::mObj.isInitialized) initWebView()
        loadVideoUrl(url)
    }

    fun loadVideoUrl(url: String) {
        mActivity.showLoadingC("正在获取视频")
        // Resets the guard so that the first HTML delivery for this load is accepted.
        mObj.currentGet = false
        mWebView.loadUrl(url)
    }

    inner class JavaObjectJsInterface {
        //部分链接会调用多次获取网页内容
        var currentGet = false

        @JavascriptInterface
        fun processHTML(content: String) {
            // Only the first delivery after a reset is parsed; later ones for the same load are
            // dropped.
            if (currentGet) {
                return
            }
            currentGet = true
            getVideoUrl(content)
        }
    }

    /**
     * 解析网页内容，拿到视频地址
     */
    private fun getVideoUrl(content: String) {
        // Parsing runs on a new thread. Results go back to the main thread through mWebView.post
        // inside the success and error handlers.
        thread {
            val document: Document = Jsoup.parse(content)
            val videoTags = document.getElementsByTag("video")
            if (videoTags.isNullOrEmpty()) {
                getVideoError("video isNullOrEmpty")
                return@thread
            }
            // Only the first video element is checked. Its own src wins, and if it has none, the
            // first source child's src is used.
            if (videoTags[0].hasAttr("src")) {//有video的src属性
                val videoUrl = videoTags[0].attr("src")
                if (videoUrl.isNullOrEmpty()) {
                    getVideoError("videoTag.src isNullOrEmpty")
                } else {
                    getVideoUrlSuccess(videoUrl)
                }
            } else {//video的src属性不存在，有source的src属性
                val sourceTag = videoTags[0].getElementsByTag("source")
                if (sourceTag.isNullOrEmpty()) {//source标签不存在
                    getVideoError("sourceTag isNullOrEmpty")
                } else if (sourceTag[0].hasAttr("src")) {//有source的src属性
                    val videoUrl = sourceTag[0].attr("src")
                    if (videoUrl.isNullOrEmpty()) {
                        getVideoError("sourceTag.src isNullOrEmpty")
                    } else {
                        getVideoUrlSuccess(videoUrl)
                    }
                } else {
                    getVideoError("sourceTag not has src")
                }
            }
        }
    }

    /**
     * 获取视频失败
     */
    private fun getVideoError(flag: String, preMsg: String = "未获取到视频") {
        println("getVideoError: $flag")
        // First failure: the page is re-read instead of showing an error.
        if (mCanRetry) {
            mCanRetry = false
            // Lets processHTML parse the re-read page.
            mObj.currentGet = false
            // WebView calls must happen on the main thread; the re-read waits for the current
            // mTimes delay.
            mWebView.post {
                loadPageContent()
            }
        } else {
            mWebView.post {
                mActivity.hideLoading()
                QMUIDialog.MessageDialogBuilder(mActivity).setMessage("$preMsg" + "，请检查链接是否正确或者是否过期，网络是否异常！")
                    .addAction("确定") { dialog, _ ->
                        if (mTimes < 12) {
                            // Lengthens the wait for the next attempt by 5000 ms, capped at 12
                            // steps.
                            mTimes++
                        }
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    /**
     * 解析视频地址成功，下载
     */
    private fun getVideoUrlSuccess(videoUrl: String) {
        println("getVideoUrlSuccess: $videoUrl")
        mWebView.post {
            mActivity.hideLoading()
            if (!videoUrl.startsWith("http://") && !videoUrl.startsWith("https://")) {
                println("webView.url=${mWebView.url}")
                val nowUrl = mWebView.url
                if (nowUrl.isNullOrEmpty()) {
                    getVideoError("mWebView.url isNullOrEmpty", "提取视频失败")
                } else {
                    // Resolved against the page's address, as the page itself would.
                    val url = URL(nowUrl)
                    println(
                        "${URL(url, videoUrl)}"
                    )
                    downloadVideo(
                        "${URL(url, videoUrl)}"
                    )
                }
            } else {
                downloadVideo(videoUrl)
            }
        }
    }

    private fun downloadVideo(videoUrl: String) {
        // Runs on the main thread, inside the post from getVideoUrlSuccess.
        mActivity.showLoadingC("正在提取视频")
        // Only URLs containing ".m3u8?" or ending in ".m3u8" (case-insensitive) take the playlist
        // path. Everything else is saved directly as .mp4.
        if (videoUrl.contains(".m3u8?", ignoreCase = true) || videoUrl.endsWith(".m3u8", ignoreCase = true)) { //判断是否是m3u8的视频
            val savePath =
                "${App.getContext().getCacheTempPath()}/${FileUtils.getRandomFileName()}.m3u8"
            // RxLife.toMain delivers callbacks on the main thread and ends the request with the
            // activity's lifecycle.
            RxHttp.get(videoUrl)
                .asDownload(savePath)
                .to(RxLife.toMain(mActivity))
                .subscribe({
                    // Next the playlist is parsed, with segment addresses resolved against
                    // videoUrl.
                    readM3U8File(videoUrl, savePath)
                }, {
                    mActivity.hideLoading()
                    getVideoError("Download m3u8 error", "提取视频失败")
                })
        } else {//提取mp4等类型的视频
            val savePath =
                "${App.getContext().getCacheTempPath()}/${FileUtils.getRandomFileName()}.mp4"
            RxHttp.get(videoUrl)
                .asDownload(savePath)
                .to(RxLife.toMain(mActivity))
                .subscribe({
                    mActivity.hideLoading()
                    mSuccessListener?.doExtractSuccess(savePath)
                }, {
                    mActivity.hideLoading()
                    getVideoError("Download mp4 error", "提取视频失败")
                })
        }
    }

    /**
     * 下载抖音视频
     */

    fun downloadDouYinVideo(videoUrl:String) {
        // The video address is not fetched directly. It is sent as the url parameter to the path
        // "api/download", and download progress feeds the progress dialog on the main thread.
        showProgressDialog()
        if (videoUrl.contains(".m3u8?", ignoreCase = true) || videoUrl.endsWith(".m3u8", ignoreCase = true)) { //判断是否是m3u8的视频
            val savePath =
                "${App.getContext().getCacheTempPath()}/${FileUtils.getRandomFileName()}.m3u8"
            RxHttp.get("api/download")
                .add("url", videoUrl)
                .add("prefix", true)
                .add("with_watermark",false)
                .asDownload(savePath, AndroidSchedulers.mainThread()) { progress ->
                    loadingDialog?.updateProgress(progress.progress)
                }
                .to(RxLife.toMain(mActivity))
                .subscribe({
                    // Swaps the progress dialog for the plain loading overlay while the playlist
                    // is parsed and its segments downloaded.
                    dismissDialog()
                    mActivity.showLoadingC("正在提取视频")
                    // Segments are resolved against the original videoUrl, not against the request
                    // path.
                    readM3U8File(videoUrl, savePath)
                }, {
                    dismissDialog()
                    getVideoError("Download m3u8 error", "提取视频失败")
                })
        } else {//提取mp4等类型的视频
            val savePath =
                "${App.getContext().getCacheTempPath()}/${FileUtils.getRandomFileName()}.mp4"
            RxHttp.get("api/download")
                .add("url", videoUrl)
                .add("prefix", true)
                .add("with_watermark",false)
                .asDownload(savePath, AndroidSchedulers.mainThread()) { progress ->
                    loadingDialog?.updateProgress(progress.progress)
                }
                .to(RxLife.toMain(mActivity))
                .subscribe({
                    dismissDialog()
                    mSuccessListener?.doExtractSuccess(savePath)
                }, {
                    dismissDialog()
                    getVideoError("Download mp4 error", "提取视频失败")
                })
        }
    }





    // 显示弹窗
    private fun showProgressDialog() {
        // Creates a dialog only when none exists; a second call reuses the one already shown.
        if (loadingDialog == null) {
            loadingDialog = CommonProgressDialog(
                mActivity,
                "正在提取视频，请不要锁屏或切换APP"
            )
            loadingDialog?.show()
        }


    }

    // 隐藏弹窗
    private fun dismissDialog() {
        // Clearing the field lets the next showProgressDialog build a fresh dialog.
        loadingDialog?.hideProgress()
        loadingDialog = null
    }


    /**
     * 本地读m3u8文件
     */
    private fun readM3U8File(videoUrl: String, savePath: String) {
        println("readM3U8File")
        // Cleared on the calling thread before the worker starts adding to the list.
        mTsFileUrls.clear()
        thread {
            var fis: FileInputStream? = null
            var irs: InputStreamReader? = null
            var br: BufferedReader? = null
            try {
                val index: Int = videoUrl.lastIndexOf("/") + 1
                val rootUrl: String = videoUrl.substring(0, index)
                fis = FileInputStream(savePath)
                irs = InputStreamReader(fis)
                br = BufferedReader(irs)
                do {
                    val line = br.readLine()
                    // Reading stops at end of file. Blank lines and lines starting with '#' are
                    // skipped, and every other line is a segment address, relative to the playlist
                    // or full.
                    if (line != null) {
                        if (line.isNotBlank() && !line.startsWith("#")) {
                            mTsFileUrls.add(URL(URL(rootUrl), line).toString())
                        }
                    } else {
                        break
                    }
                } while (true)
                // Segment downloads and UI calls happen on the main thread, so control returns
                // there.
                mWebView.post {
                    if (mTsFileUrls.isNullOrEmpty()) {
                        mActivity.hideLoading()
                        getVideoError("read m3u8 isEmpty", "提取视频失败")
                    } else {
                        // Each playlist gets a new random folder, so segments from earlier runs
                        // are not mixed in.
                        mSaveTsPath = App.getContext()
                            .getCacheTempPath() + "/" + FileUtils.getRandomFileName()
                        FileUtils.createFolder(mSaveTsPath)
                        mDownLoadTsIndex = 0
                        println("downloadTs")
                        downloadTs()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mWebView.post {
                    mActivity.hideLoading()
                    getVideoError("read m3u8 error", "提取视频失败")
                }
            } finally {
                // Streams are closed outermost first; each close is skipped if its stream was
                // never opened.
                br?.close()
                irs?.close()
                fis?.close()
            }
        }
    }

    /**
     * 下载ts视频
     */
    private fun downloadTs() {
        // Segments download one at a time, each started from the previous one's success. A single
        // failure stops the whole chain and reports an error.
        RxHttp.get(mTsFileUrls[mDownLoadTsIndex])
            .asDownload("$mSaveTsPath/$mDownLoadTsIndex.ts")
            .to(RxLife.toMain(mActivity))
            .subscribe({
                mDownLoadTsIndex++
                if (mDownLoadTsIndex < mTsFileUrls.size) {
                    downloadTs()
                } else {
                    //ts全部下载完毕
                    tsToMp4()
                }
            }, {
                mActivity.hideLoading()
                getVideoError("downloadTs error", "提取视频失败")
            })
    }

    /**
     * ts视频转为mp4视频
     */
    private fun tsToMp4() {
        println("tsToMp4")
        thread {
            var fos: FileOutputStream? = null
            var fis: FileInputStream? = null
            try {
                val savePath =
                    "${App.getContext().getCacheTempPath()}/${FileUtils.getRandomFileName()}.mp4"
                fos = FileOutputStream(savePath)
                // Sorting by number keeps 2.ts before 10.ts, which a plain name sort would not. A
                // name that is not a number throws, and the catch below handles it.
                val files = File(mSaveTsPath).listFiles()?.sortedBy { it.nameWithoutExtension.toInt() }
                // Appends each segment's bytes in index order to one output file.
                files?.forEach {
                    // Closes the previous segment's stream before opening the next; the finally
                    // block closes the last one.
                    fis?.close()
                    fis = null
                    fis = FileInputStream(it)
                    var len = 0
                    val bytes = ByteArray(1024)
                    // read returns -1 at end of file, which ends the copy loop for this segment.
                    while (fis?.read(bytes)?.also { len = it }!! >= 0) {
                        //写读取的数据
                        fos?.write(bytes, 0, len)
                    }
                }

                mWebView.post {
                    mActivity.hideLoading()
                    mSuccessListener?.doExtractSuccess(savePath)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                mWebView.post {
                    mActivity.hideLoading()
                    getVideoError("tsToMp4 error", "提取视频失败")
                }
            } finally {
                fis?.close()
                fos?.close()
            }
        }
    }


     /**
      * Saves the current music-stream volume, then sets it to 0. The flag value 0 requests no
      * volume UI or sound.
      */
     fun mute() {
        val service: Any = mActivity.getSystemService(Context.AUDIO_SERVICE)
        if (service is AudioManager) {
            mAudioManager = service
        }
        var streamType = AudioManager.STREAM_MUSIC
        mVolume = mAudioManager?.getStreamVolume(streamType) ?: 0
        mAudioManager?.setStreamVolume(streamType, 0, 0)
    }

     fun cancelMute() {
        // A saved volume of 0, which is also the value before mute is ever called, leaves the
        // volume untouched.
        if (mVolume == 0) {
            return
        }
        mAudioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, mVolume, 0)
    }
}
