// Stand-in for Tencent Cloud ASR flash SDK (com.tencent.cloud.qcloudasrsdk.filerecognize): "recognises" an audio file locally with /usr/bin/ffprobe; the text is the file's title tag, else its measured length ("音频时长N.N秒").
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.Locale;
import java.util.UUID;

public class QCloudFlashRecognizer {

    private static final String FFPROBE = "/usr/bin/ffprobe";
    private static final int CODE_UNREADABLE = 4001;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private QCloudFlashRecognizerListener mListener;

    /** The credentials are not used: nothing leaves the device. */
    public QCloudFlashRecognizer(String appId, String secretId, String secretKey) {
    }

    public void setCallback(QCloudFlashRecognizerListener listener) {
        mListener = listener;
    }

    /** Answers through the callback on the main thread. */
    public void recognize(QCloudFlashRecognitionParams params) {
        String path = params.getPath();
        Thread thread = new Thread(() -> {
            String result;
            Exception exception = null;
            try {
                result = recognizeFile(path);
            } catch (JSONException e) {
                result = null;
                exception = e;
            }
            String finalResult = result;
            Exception finalException = exception;
            mMainHandler.post(() -> {
                if (mListener != null) {
                    mListener.recognizeResult(this, finalResult, finalException);
                }
            });
        }, "QCloudFlash-standin");
        thread.setDaemon(true);
        thread.start();
    }

    private static String recognizeFile(String path) throws JSONException {
        JSONObject response = new JSONObject();
        response.put("request_id", UUID.randomUUID().toString());
        JSONObject probe;
        try {
            probe = probe(path);
        } catch (IOException e) {
            response.put("code", CODE_UNREADABLE);
            response.put("message", "音频文件无法读取：" + e.getMessage());
            return response.toString();
        }
        JSONObject format = probe.optJSONObject("format");
        double duration = format == null ? Double.NaN : format.optDouble("duration", Double.NaN);
        if (Double.isNaN(duration)) {
            response.put("code", CODE_UNREADABLE);
            response.put("message", "音频文件无法读取：没有可测量的时长");
            return response.toString();
        }
        String title = title(format.optJSONObject("tags"));
        String text = title != null ? title : String.format(Locale.ROOT, "音频时长%.1f秒", duration);

        JSONObject channel = new JSONObject();
        channel.put("channel_id", 0);
        channel.put("text", text);
        channel.put("sentence_list", new JSONArray());
        response.put("code", 0);
        response.put("message", "success");
        response.put("audio_duration", Math.round(duration * 1000));
        response.put("flash_result", new JSONArray().put(channel));
        return response.toString();
    }

    /** The format's title tag (any letter case), or null when absent or blank. */
    private static String title(JSONObject tags) {
        if (tags == null) {
            return null;
        }
        Iterator<String> keys = tags.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if ("title".equalsIgnoreCase(key)) {
                String value = tags.optString(key).trim();
                return value.isEmpty() ? null : value;
            }
        }
        return null;
    }

    /** ffprobe's JSON for the file's format section; IOException with ffprobe's message when it fails. */
    private static JSONObject probe(String path) throws IOException {
        if (path == null) {
            throw new IOException("没有文件路径");
        }
        Process process = new ProcessBuilder(FFPROBE, "-v", "error", "-print_format", "json",
                "-show_entries", "format=duration:format_tags", path).start();
        String out;
        String err;
        try (InputStream stdout = process.getInputStream(); InputStream stderr = process.getErrorStream()) {
            out = readAll(stdout);
            err = readAll(stderr).trim();
        }
        int exit;
        try {
            exit = process.waitFor();
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            throw new IOException("interrupted");
        }
        if (exit != 0) {
            throw new IOException(err.isEmpty() ? "ffprobe exit code " + exit : err);
        }
        try {
            return new JSONObject(out);
        } catch (JSONException e) {
            throw new IOException("ffprobe output unreadable");
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, n);
        }
        return buffer.toString(StandardCharsets.UTF_8.name());
    }
}
