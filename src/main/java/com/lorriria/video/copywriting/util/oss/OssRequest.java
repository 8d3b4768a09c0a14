/*
 * Uploads a local file as a multipart form to the app server and reports the returned URL through
 * OssPutCallBack. One lazily created instance holds an OkHttp client and a main-thread Handler.
 * Every outcome, including an invalid path, is posted through that Handler, so the callback runs
 * on the main thread and never inside uploadFile itself.
 */
package com.lorriria.video.copywriting.util.oss;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件上传：multipart 字段 file 发往 server_url + "oss/upload"，应答 {"url": ...}
 */
public class OssRequest {
    private static final String TAG = "OssRequest";
    /**
     * volatile, together with the double check in getInstance, makes the fully built instance
     * visible to every thread without locking on later calls.
     */
    private static volatile OssRequest instance;

    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static OssRequest getInstance() {
        if (instance == null) {
            synchronized (OssRequest.class) {
                if (instance == null) {
                    instance = new OssRequest();
                }
            }
        }
        return instance;
    }

    public void uploadFile(String localPath, OssPutCallBack callBack) {
        File file = new File(localPath);
        // Missing paths and directories fail before any request is built.
        if (!file.isFile()) {
            mMainHandler.post(callBack::onFailure);
            return;
        }
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(file, MediaType.parse("application/octet-stream")))
                .build();
        Request request = new Request.Builder()
                .url(App.getContext().getString(R.string.server_url) + "oss/upload")
                .post(body)
                .build();
        mClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "upload failed", e);
                mMainHandler.post(callBack::onFailure);
            }

            @Override
            public void onResponse(Call call, Response response) {
                String url = null;
                try (ResponseBody responseBody = response.body()) {
                    if (response.isSuccessful() && responseBody != null) {
                        // Only a 2xx reply with a body is read. optString returns null when url is
                        // absent, and a throw from bad JSON is logged and also leaves url null.
                        url = new JSONObject(responseBody.string()).optString("url", null);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "upload reply unreadable", e);
                }
                // Null and empty URLs both count as failure.
                if (url == null || url.isEmpty()) {
                    mMainHandler.post(callBack::onFailure);
                } else {
                    String result = url;
                    mMainHandler.post(() -> callBack.onCallBack(result));
                }
            }
        });
    }
}
