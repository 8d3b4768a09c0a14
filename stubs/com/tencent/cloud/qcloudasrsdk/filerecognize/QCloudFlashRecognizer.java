// Stand-in for Tencent Cloud ASR flash SDK (com.tencent.cloud.qcloudasrsdk.filerecognize): recognises an audio file locally: Debian's ffmpeg turns it into 16 kHz mono WAV and pocketsphinx (en-us model) gives the words it hears ("" for none), in the flash reply's shape.
package com.tencent.cloud.qcloudasrsdk.filerecognize;

import android.os.Handler;
import android.os.Looper;

import com.tencent.cloud.qcloudasrsdk.filerecognize.param.QCloudFlashRecognitionParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class QCloudFlashRecognizer {

    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final String POCKETSPHINX = "/usr/bin/pocketsphinx_continuous";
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
        String text;
        long durationMs;
        File wav = null;
        try {
            if (path == null) {
                throw new IOException("没有文件路径");
            }
            wav = File.createTempFile("flash", ".wav");
            run(FFMPEG, "-y", "-v", "error", "-i", path, "-ar", "16000", "-ac", "1", "-c:a", "pcm_s16le", wav.getPath());
            // one line per utterance; a line may be empty where nothing was heard
            text = run(POCKETSPHINX, "-infile", wav.getPath(), "-logfn", "/dev/null").trim().replaceAll("\\s*\\n\\s*", " ");
            durationMs = (wav.length() - 44) / 32; // 16 000 samples of 2 bytes a second, after the 44-byte header
        } catch (IOException e) {
            response.put("code", CODE_UNREADABLE);
            response.put("message", "音频文件无法读取：" + e.getMessage());
            return response.toString();
        } finally {
            if (wav != null) {
                wav.delete();
            }
        }

        JSONObject channel = new JSONObject();
        channel.put("channel_id", 0);
        channel.put("text", text);
        channel.put("sentence_list", new JSONArray());
        response.put("code", 0);
        response.put("message", "success");
        response.put("audio_duration", durationMs);
        response.put("flash_result", new JSONArray().put(channel));
        return response.toString();
    }

    /** Runs the command and returns its output; IOException with its error output when it fails. */
    private static String run(String... command) throws IOException {
        Process process = new ProcessBuilder(command).start();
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
            throw new IOException(err.isEmpty() ? new File(command[0]).getName() + " exit code " + exit : err);
        }
        return out;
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
