/*
 * Turns an audio file or an image into text and stores the outcome in a ToTextRecordModel row
 * found by file path. For audio, extract() first checks the saved record. Short, small files go to
 * the SDK's flash recognizer, and its answer arrives in recognizeResult. Larger files are
 * uploaded, and then a signed CreateRecTask request starts a server-side task whose id is saved so
 * that later extract() calls can poll it with DescribeTaskStatus. Images are compressed if needed,
 * Base64-encoded and sent to AccurateBasic. Every path reports back through ExtractTextListener
 * and the shared mRecordModel.
 */
package com.lorriria.video.copywriting.base

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.zendarel.media.picker.utils.MediaUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.rxjava.rxlife.RxLife
import com.lorriria.video.copywriting.App
import com.lorriria.video.copywriting.entity.ToTextModel
import com.lorriria.video.copywriting.entity.ToTextQueryBackModel
import com.lorriria.video.copywriting.entity.ToTextRecordModel
import com.lorriria.video.copywriting.entity.ToTextRequestBackModel
import com.lorriria.video.copywriting.loginAndVip.UserManager
import com.lorriria.video.copywriting.util.Base64Util
import com.lorriria.video.copywriting.util.FileUtils
import com.lorriria.video.copywriting.util.ImageUtils
import com.lorriria.video.copywriting.util.ThisUtils
import com.lorriria.video.copywriting.util.ToastUtils
import com.lorriria.video.copywriting.util.baidu.AccurateBasic
import com.lorriria.video.copywriting.util.baidu.Callback
import com.lorriria.video.copywriting.util.oss.OssPutCallBack
import com.lorriria.video.copywriting.util.oss.OssRequest
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizer
import com.tencent.cloud.qcloudasrsdk.filerecognize.QCloudFlashRecognizerListener
import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams
import io.microshow.rxffmpeg.RxFFmpegCommandList
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import io.reactivex.rxjava3.observers.ResourceObserver
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.litepal.LitePal
import rxhttp.wrapper.param.RxHttp

/**
 * Implements the flash recognizer listener itself, so distinguish() can register this instance as
 * the callback.
 */
class ExtractText(private val mActivity: BaseActivity, private var mView: View): QCloudFlashRecognizerListener {
    /**
     * These credentials are used both by the flash recognizer SDK and as the key and id in the TC3
     * request signature.
     */
    private val appId = "YOUR_APP_ID"
    private val secretId = "YOUR_SECRET_ID"
    private val secretKey = "YOUR_SECRET_KEY"

    /**
     * Set only by extract(), so extract() must run before audioCrop, audio or image; otherwise
     * this property throws on first access.
     */
    private lateinit var mRecordModel: ToTextRecordModel
    val recordModel: ToTextRecordModel
        get() = mRecordModel
    /**
     * Filled by loadParams and read by the request builders, so loadParams must run right before
     * each request.
     */
    private var mRequestTimestamp = ""
    private var mAuthorization = ""
    private var mListener: ExtractTextListener? = null
    fun setListener(listener: ExtractTextListener) {
        mListener = listener
    }

    /**本地查找已经保存的提取信息**/
    fun extract(path: String){
        // Records are keyed by file path, so the same file reuses its earlier result or pending
        // task id.
        val model = LitePal.where("path=?", path).findFirst(ToTextRecordModel::class.java)
        // A new record is not saved here; the later save calls store it once a result or failure
        // arrives.
        if (model == null) {
            mRecordModel = ToTextRecordModel()
            mRecordModel.path = path
            mActivity.lifecycleScope.launch {
                // Launched in the activity's lifecycle scope, so the callback is dropped if the
                // activity is already gone.
                mListener?.extractBefore()
            }
        }else {
            mRecordModel = model
            // A record from a 30-second trial crop is redone, so the whole file can be extracted
            // later.
            if (model.is30sCrop) {
                mActivity.lifecycleScope.launch {
                    mListener?.extractBefore()
                }
            } else if (mRecordModel.status == 2) {
                // Status 2 means text was already extracted, so no network call is made.
                mListener?.doExtractSuccess()
            } else {
                // A task id exists only after CreateRecTask succeeded; without one there is
                // nothing to poll.
                if (mRecordModel.taskId != 0L) {
                    if (mRecordModel.status == 0) {
                        //提取服务器排队中请查询
                        loadParams("Query")
                        requestQuery()
                    } else if (mRecordModel.status == 1) {
                        //提取服务器正在进行请查询
                        loadParams("Query")
                        requestQuery()
                    } else {
                        mActivity.lifecycleScope.launch {
                            mListener?.extractBefore()
                        }
                    }
                }else {
                    mActivity.lifecycleScope.launch {
                        mListener?.extractBefore()
                    }
                }
            }
        }
    }
    /**
     * Durations are in milliseconds; for example, a non-VIP user's 45,000 ms file exceeds 30,000
     * and is cropped first.
     */
    fun audioCrop(audioPath: String, duration: Long) {
        if (UserManager.getInstance().isVip()) {
            mRecordModel.is30sCrop = false
            audio(audioPath, duration)
        }else {
            if (duration > 30 * 1000) {
                mActivity.showLoadingC("正在处理文件")
                crop30s(audioPath) { path, length ->
                    mRecordModel.is30sCrop = true
                    audio(path, length)
                }
            }else {
                mRecordModel.is30sCrop = false
                audio(audioPath, duration)
            }
        }
    }
    /**
     * The path must contain a dot; ext keeps it, so "x.mp3" yields "<cache>/crop30s<millis>.mp3"
     * in the crop cache folder.
     */
    fun crop30s(path: String, onEvent: (path: String, length: Long) -> Unit) {
        val datePath = App.getContext().cacheTempCropPath
        val currentTimeMillis = System.currentTimeMillis()
        val ext = path.substring(path.lastIndexOf("."))
        val audioPath = "$datePath/crop30s$currentTimeMillis$ext"
        val builder = RxFFmpegCommandList()
        builder.append("-i")
        builder.append(path)
        // Seeks to 00:00:00 and keeps 30 seconds, so the output holds only the start of the input.
        builder.append("-ss")
        builder.append("00:00:00")
        builder.append("-t")
        builder.append("00:00:30")
        builder.append(audioPath)
        val array = builder.build()
        runFFmpegRxJava(array) {
            onEvent.invoke(audioPath, 30)
        }
    }
    /**
     * Every terminal event hides the loading dialog, but only onFinish runs finishEvent, so the
     * next step never starts after a cancel or error.
     */
    private fun runFFmpegRxJava(command: Array<out String>?, finishEvent: () -> Unit) {
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(command).subscribe(object : RxFFmpegSubscriber() {
                override fun onProgress(progress: Int, progressTime: Long) {
                    println("runFFmpegRxJava-onProgress: progress=$progress, progressTime=$progressTime")

                }

                override fun onCancel() {
                    println("runFFmpegRxJava-onCancel")
                    mActivity.hideLoading()
                    ToastUtils.showNormalTip("操作已取消")

                }

                override fun onFinish() {
                    println("runFFmpegRxJava-onFinish")
                    mActivity.hideLoading()
                    finishEvent.invoke()

                }

                override fun onError(message: String) {
                    println("runFFmpegRxJava-onError: $message")
                    mActivity.hideLoading()
                    ToastUtils.showErrorTip("音频无法操作可能被处理过！")

                }
            })
    }
    /**
     * Hours are computed as integer milliseconds to minutes, then a float division; for example,
     * 5,400,000 ms becomes 90 minutes, then 1.5 h.
     */
    fun audio(audioPath: String, duration: Long){
        val fileSize = FileUtils.getFileSize(File(audioPath))
        // Under 100 MB and under 2 h goes to local flash recognition. For example, 50 MB and 1 h
        // takes this branch.
        if (fileSize < 100 * 1024 * 1024 && duration / 1000 / 60 / 60F < 2) {
            mActivity.showLoadingC("正在提取文案")
            distinguish(audioPath)
        }else if (fileSize > 512 * 1024 * 1024 || duration / 1000 / 60 / 60F > 5) {
            QMUIDialog.MessageDialogBuilder(mActivity)
                .setMessage("请选择时长不能长于5小时且文件大小不超过512MB的音频文件")
                .addAction("确定") { dialog, index ->
                    dialog.dismiss()
                }.show()
        } else {
            // Everything in between, such as 200 MB for 1 h or 50 MB for 3 h, is uploaded and
            // recognized as a server task.
            mActivity.showLoadingC("正在提取文案")
            uploadAudio(audioPath)
        }
    }
    /**上传后识别**/
    private fun uploadAudio(audioPath: String){
        OssRequest.getInstance().uploadFile(audioPath, object : OssPutCallBack {
            override fun onCallBack(url: String?) {
                // The recognition request needs a public URL, so it is stored before signing; a
                // null URL becomes an empty string.
                mRecordModel.url = url ?: ""
                mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                loadParams("Distinguish")
                requestDistinguish()
            }

            override fun onFailure() {
                mActivity.hideLoading()
                QMUIDialog.MessageDialogBuilder(mActivity)
                    .setMessage("文件上传失败了！")
                    .addAction("确定") { dialog, index ->
                        dialog.dismiss()
                    }.show()
            }
        })
    }
    /**加载一些参数**/
    private fun loadParams(type: String) {
        val data: String
        // The signature covers the SHA-256 of this JSON text, so the body that reaches the server
        // has to hash to the same value for the request to be accepted.
        if (type == "Distinguish") {
            // 1. 拼接规范请求串
            data = "{\"EngineModelType\":\"16k_zh\",\"ChannelNum\":1,\"ResTextFormat\":0,\"SourceType\":0,\"Url\":\"" + mRecordModel.url + "\"}"
        }else {
            // 1. 拼接规范请求串
            data = "{\"TaskId\":" + mRecordModel.taskId + "}"
        }
        // The canonical request signs only the content-type and host headers, which is why
        // SignedHeaders lists exactly those two.
        val canonical_request = "POST\n" +
                "/\n" +
                "\n" +
                "content-type:application/json; charset=utf-8\n" +
                "host:asr.tencentcloudapi.com\n" +
                "\n" +
                "content-type;host\n" +  //签名头串
                ThisUtils.getSHA256Str(data)
        Log.d("111111", "1. 拼接规范请求串\n$canonical_request")

        // Seconds since the epoch are required, and the value is also sent as X-TC-Timestamp, so
        // both must come from this one call.
        mRequestTimestamp = (System.currentTimeMillis() / 1000).toString()
        // 2. 拼接待签名字符串
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        // The credential scope date is taken in UTC so it agrees with the epoch timestamp's day.
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        val date = sdf.format(Date())
        val string_to_sign = ("TC3-HMAC-SHA256\n" + mRequestTimestamp + "\n" +
                date + "/asr/tc3_request" + "\n" +
                ThisUtils.getSHA256Str(canonical_request))
        Log.d("111111", "2. 拼接规范请求串\n$string_to_sign")
        // 3. 计算签名
        val secret_date = ThisUtils.getHmacSHA256Str(("TC3" + secretKey).toByteArray(), date)
        val secret_service = ThisUtils.getHmacSHA256Str(secret_date, "asr")
        val secret_signing = ThisUtils.getHmacSHA256Str(secret_service, "tc3_request")
        val signature = ThisUtils.byte2Hex(ThisUtils.getHmacSHA256Str(secret_signing, string_to_sign))

        // 4. 拼接 Authorization
        mAuthorization = "TC3-HMAC-SHA256" + " " +
                "Credential=" + secretId + "/" + date + "/" +
                "asr" + "/" + "tc3_request" + ", " +
                "SignedHeaders=content-type;host" + ", " + "Signature=" + signature

    }
    /*识别请求*/
    private fun requestDistinguish() {
        // Relies on mRequestTimestamp and mAuthorization set by the immediately preceding
        // loadParams("Distinguish").
        RxHttp.postJson("https://asr.tencentcloudapi.com")
            .addHeader("X-TC-Action", "CreateRecTask")
            .addHeader("X-TC-Version", "2019-06-14")
            .addHeader("X-TC-Timestamp", mRequestTimestamp)
            .addHeader("Authorization", mAuthorization)
            .add("EngineModelType", "16k_zh")
            .add("ChannelNum", 1)
            .add("ResTextFormat", 0)
            .add("SourceType", 0)
            .add("Url", mRecordModel.url)
            .asClass(ToTextRequestBackModel::class.java)
            .to(RxLife.toMain(mActivity))
            .subscribe(object : ResourceObserver<ToTextRequestBackModel>() {
                // On success the loading dialog stays up until onComplete hides it.
                override fun onNext(t: ToTextRequestBackModel) {
                    // An API error comes back inside a normal response, so it is handled here
                    // rather than in onError.
                    if (t.response.error != null) {
                        mRecordModel.status = 3
                        QMUIDialog.MessageDialogBuilder(mActivity)
                            .setMessage(t.response.error.code.toString() + "：\n" + t.response.error.message)
                            .addAction("确定") { dialog, index ->
                                dialog.dismiss()
                            }.show()
                    } else {
                        QMUIDialog.MessageDialogBuilder(mActivity)
                            .setMessage("文件过大或时长过长，将在3小时内完成提取，请稍后查询！")
                            .addAction("确定") { dialog, index ->
                                dialog.dismiss()
                            }.show()
                        // Status 1 plus the new task id lets a later extract() go straight to
                        // requestQuery.
                        mRecordModel.status = 1
                        mRecordModel.taskId = t.response.data.taskId
                    }
                    // Both branches persist the record, so the failed status 3 is also saved.
                    mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // onComplete does not follow an error.
                    mActivity.hideLoading()
                    mActivity.showErrorTip(mView, "提取失败")
                    mRecordModel.status = 3
                    mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                }

                override fun onComplete() {
                    mActivity.hideLoading()
                }
            })
    }
    /*查询请求*/
    private fun requestQuery() {
        // Needs loadParams("Query") first, because the signed body is the TaskId JSON.
        RxHttp.postJson("https://asr.tencentcloudapi.com")
            .addHeader("X-TC-Action", "DescribeTaskStatus")
            .addHeader("X-TC-Version", "2019-06-14")
            .addHeader("X-TC-Timestamp", mRequestTimestamp)
            .addHeader("Authorization", mAuthorization)
            .add("TaskId", mRecordModel.taskId)
            .asClass(ToTextQueryBackModel::class.java)
            .to(RxLife.toMain(mActivity))
            .subscribe(object : ResourceObserver<ToTextQueryBackModel>() {
                override fun onNext(t: ToTextQueryBackModel) {
                    if (t.response.error != null) {
                        mRecordModel.status = 3
                        mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                        QMUIDialog.MessageDialogBuilder(mActivity)
                            .setMessage(t.response.error.code.toString() + "：\n" + t.response.error.message)
                            .addAction("确定") { dialog, index ->
                                dialog.dismiss()
                            }.show()
                    } else {
                        // The server's status uses the same 0 to 3 scale as the record, so it is
                        // stored as-is before branching.
                        mRecordModel.status = t.response.data.status
                        mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                        when (mRecordModel.status) {
                            0, 1 -> {
                                QMUIDialog.MessageDialogBuilder(mActivity)
                                    .setMessage("文件过大或时长过长，正在后台识别，将在3小时内完成提取，请稍后查询！")
                                    .addAction("确定") { dialog, index ->
                                        dialog.dismiss()
                                    }.show()
                            }
                            // Only status 2 fills in the text and notifies the listener; other
                            // statuses just show a dialog.
                            2 -> {
                                mRecordModel.text = t.response.data.result
                                mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                                mListener?.doExtractSuccess()
                            }
                            3 -> {
                                QMUIDialog.MessageDialogBuilder(mActivity)
                                    .setMessage(t.response.data.errorMsg)
                                    .addAction("确定") { dialog, index ->
                                        dialog.dismiss()
                                    }.show()
                            }
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    mActivity.hideLoading()
                    // The task may still be running on the server, so the record keeps its status
                    // and taskId and the next extract() queries it again.
                    mActivity.showErrorTip(mView, "查询提取失败")
                }

                override fun onComplete() {
                    mActivity.hideLoading()
                }
            })
    }
    /**
     * Lets callers show a fixed notice when an extraction finished with no text.
     */
    fun loadResultEmpty() {
        QMUIDialog.MessageDialogBuilder(mActivity)
            .setMessage("未提取到文字内容")
            .addAction("确定") { dialog, index ->
                dialog.dismiss()
            }.show()
    }

    //=========================本地提取
    private fun distinguish(audioPath: String) {
        // The SDK sends the file directly, so no upload or URL is needed for this branch.
        val flashRecognizer = QCloudFlashRecognizer(appId, secretId, secretKey)
        //设置识别回调
        flashRecognizer.setCallback(this)
        val params = QCloudFlashRecognitionParams.defaultRequestParams() as QCloudFlashRecognitionParams

        //设置识别路径和音频格式
        params.setPath(audioPath)
        // The extension without the dot is passed as the audio format; for example, "a/b.m4a"
        // gives "m4a".
        val ext = audioPath.substring(audioPath.lastIndexOf(".") + 1)
        params.setVoiceFormat(ext)

        //发送文件识别请求
        flashRecognizer.recognize(params)
    }
    /**
     * Called by the recognizer when it finishes. The loading dialog is hidden first so every
     * outcome below leaves the screen usable.
     */
    override fun recognizeResult(recognizer: QCloudFlashRecognizer?, result: String?, exception: Exception?) {
        mActivity.hideLoading()
        // An empty or missing result counts as failure, and the exception argument is not read.
        if (result.isNullOrEmpty()) {
            mActivity.showErrorTip(mView, "提取文字失败")
            mRecordModel.status = 3
            mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
        }else {
            val toTextModel = Gson().fromJson<ToTextModel>(result, object : TypeToken<ToTextModel>() {}.type)
            // Success needs code 0 and at least one flash_result entry; only the first entry's
            // text is kept.
            if (toTextModel.code == 0 && !toTextModel.flash_result.isNullOrEmpty()) {
                mRecordModel.text = toTextModel.flash_result[0].text
                mRecordModel.status = 2
                mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                mListener?.doExtractSuccess()
            } else {
                mRecordModel.status = 3
                mRecordModel.saveOrUpdate("id=?", mRecordModel.id.toString())
                QMUIDialog.MessageDialogBuilder(mActivity)
                    .setMessage(toTextModel.message)
                    .addAction("确定") { dialog, index ->
                        dialog.dismiss()
                    }.show()
            }
        }
    }

    //--------------------图片----------------------
    fun image(imagePath: String) {
        mActivity.showLoadingC("正在提取文字")
        //先压缩  再读取
        var bitmapPath = imagePath
        // Sizes are in megabytes; for example, 6,291,456 bytes gives 6.0, which is over 5 and
        // triggers compression.
        val size0 = FileUtils.getFileSize(File(bitmapPath)) / 1024F / 1024F
        if (size0 > 5) {
            //大于5Mb需要压缩
            bitmapPath = ImageUtils.compress(bitmapPath, 0.8f, Bitmap.CompressFormat.JPEG, 80, App.getContext().cacheTempPath + "/" + ImageUtils.getJpgName())
        }
        val size = FileUtils.getFileSize(File(bitmapPath)) / 1024F / 1024F
        val imageSize = MediaUtils.getImageSize(bitmapPath)
        // The checks run on the possibly compressed file, so a file still over 5 MB, a side under
        // 15 px or a side over 8192 px is rejected.
        if (size > 5 || Math.min(imageSize.width, imageSize.height) < 15 || Math.max(imageSize.width, imageSize.height) > 8192) {
            mActivity.hideLoading()
            QMUIDialog.MessageDialogBuilder(mActivity)
                .setMessage("图片大小不超过5M，最短边至少15px，最长边最大8192px，支持jpg/jpeg/png/bmp格式")
                .addAction("确定") { dialog, index ->
                    dialog.dismiss()
                }.show()
            return
        }
        // A null or empty read ends the flow with an error tip instead of sending an empty
        // payload.
        val bytes = FileUtils.readFileByBytes(bitmapPath)
        if (bytes == null || bytes.isEmpty()) {
            // The hide and tip calls are posted to the UI thread, since image() does not state
            // which thread it runs on.
            mActivity.runOnUiThread {
                mActivity.hideLoading()
                mActivity.showErrorTip(mView, "图片错误")
            }
            return
        }
        // Captured so each callback can tell whether a temporary compressed copy exists and must
        // be deleted.
        val compressImagePath = bitmapPath
        val str = Base64Util.encode(bytes)
        AccurateBasic.accurateBasic(mActivity, str, object: Callback {
            override fun onSuccess(content: String?) {
                mActivity.hideLoading()
                // The original file is never deleted; only a copy made by compression is removed.
                if (compressImagePath != imagePath) {
                    //删除多余的
                    FileUtils.deleteFile(compressImagePath)
                }
                // A successful call with no content still counts as done (status 2) and stores an
                // empty string, so callers may need loadResultEmpty.
                mRecordModel.status = 2
                if (content.isNullOrEmpty()) {
                    mRecordModel.text = ""
                }else {
                    mRecordModel.text = content
                }
                // Uses save() rather than the saveOrUpdate call used on the audio paths.
                mRecordModel.save()

                mListener?.doExtractSuccess()
            }

            override fun onFail(message: String?) {
                mActivity.hideLoading()
                if (compressImagePath != imagePath) {
                    //删除多余的
                    FileUtils.deleteFile(compressImagePath)
                }
                // A failure with no message falls back to a fixed text, so the dialog never shows
                // an empty message.
                val msg = if (message.isNullOrEmpty()) {
                    "未知错误，请联系客服"
                }else {
                    message
                }
                QMUIDialog.MessageDialogBuilder(mActivity)
                    .setMessage(msg)
                    .addAction("确定") { dialog, index ->
                        dialog.dismiss()
                    }.show()
            }
        })
    }

    /**
     * extractBefore signals that a fresh extraction is needed, such as picking or cropping input;
     * doExtractSuccess signals that recordModel now holds the text.
     */
    interface ExtractTextListener {
        fun extractBefore()
        fun doExtractSuccess()
    }
}
