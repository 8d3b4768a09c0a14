/*
 * Sends a Base64 image for text recognition and hands the outcome to a Callback on the caller's
 * Activity UI thread. The request runs asynchronously through one shared OkHttp client. The reply
 * is parsed on OkHttp's thread and reduced to either joined text or an error message. One of
 * onSuccess or onFail is then posted.
 */
package com.lorriria.video.copywriting.util.baidu;

import android.app.Activity;
import android.util.Log;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 通用文字识别（高精度版）：表单字段 image=<图片 Base64> 发往 server_url + "ocr/accurate_basic"，
 * 应答 {"words_result":[{"words":...}],"words_result_num":n}，出错时 {"error_code":..,"error_msg":..}
 */
public class AccurateBasic {
    private static final String TAG = "AccurateBasic";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void accurateBasic(Activity activity, String imageBase64, Callback callback) {
        Request request = new Request.Builder()
                .url(App.getContext().getString(R.string.server_url) + "ocr/accurate_basic")
                .post(new FormBody.Builder().add("image", imageBase64).build())
                .build();
        CLIENT.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "request failed", e);
                activity.runOnUiThread(() -> callback.onFail("网络异常，请检查网络后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String content = null;
                String error = null;
                try (ResponseBody body = response.body()) {
                    // Any reply body is parsed whatever its HTTP status. An absent or non-JSON
                    // body throws and ends in the generic recognition-failure message below.
                    JSONObject json = new JSONObject(body == null ? "" : body.string());
                    // The presence of error_code alone decides failure; a missing error_msg yields
                    // an empty message.
                    if (json.has("error_code")) {
                        error = json.optString("error_msg");
                    } else {
                        JSONArray words = json.optJSONArray("words_result");
                        StringBuilder sb = new StringBuilder();
                        if (words != null) {
                            // Lines are joined with "\n", so words "a" and "b" give "a\nb". A
                            // missing words_result gives an empty string, which still counts as
                            // success.
                            for (int i = 0; i < words.length(); i++) {
                                if (i > 0) {
                                    sb.append("\n");
                                }
                                sb.append(words.getJSONObject(i).optString("words"));
                            }
                        }
                        content = sb.toString();
                    }
                } catch (Exception e) {
                    Log.e(TAG, "reply unreadable", e);
                    error = "识别失败";
                }
                // Copies into effectively final locals, which the lambdas below require.
                String result = content;
                String message = error;
                if (message != null) {
                    activity.runOnUiThread(() -> callback.onFail(message));
                } else {
                    activity.runOnUiThread(() -> callback.onSuccess(result));
                }
            }
        });
    }
}
