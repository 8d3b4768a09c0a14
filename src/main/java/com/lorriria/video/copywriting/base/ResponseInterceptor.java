/*
 * OkHttp interceptor that checks the JSON reply after a successful call to a URL that
 * ApiConfig.isEncryptApi accepts. When code is 200 and the MD5 of the data string equals objKey,
 * data is parsed and added as an obj field. When code is 200 and the hash differs, the body is
 * replaced by an error object. Other URLs, failed HTTP statuses, empty bodies, other codes and
 * JSON that cannot be parsed pass through unchanged.
 */
package com.lorriria.video.copywriting.base;

import android.text.TextUtils;
import android.util.Log;

import com.lorriria.video.copywriting.loginAndVip.ApiConfig;
import com.lorriria.video.copywriting.loginAndVip.MD5Utils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>响应拦截器<br/>
 * 校验加密接口返回的data,通过后写入obj字段</p>
 *
 */
public class ResponseInterceptor implements Interceptor {
    private static final String TAG = "ResponseInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        // The request is sent first, and only the response is inspected.
        Response proceed = chain.proceed(request);
        if (ApiConfig.isEncryptApi(url.toString())) {
            if (proceed.isSuccessful()) {
                ResponseBody body = proceed.body();
                if (body != null) {
                    try {
                        BufferedSource source = body.source();
                        // The whole body is read into the source's buffer so it can be taken as
                        // one string.
                        source.request(Long.MAX_VALUE); // Buffer the entire body.
                        Buffer buffer = source.buffer();
                        Charset UTF_8 = StandardCharsets.UTF_8;
                        MediaType contentType = body.contentType();
                        if (contentType != null) {
                            // The Content-Type charset is used when present; otherwise UTF-8.
                            UTF_8 = contentType.charset(UTF_8);
                        }
                        // Reading a clone leaves the buffer full, so an unchanged response can
                        // still be read by the caller.
                        String responseBodyStr = buffer.clone().readString(UTF_8);
                        try {
                            JSONObject jsonObject = new JSONObject(responseBodyStr);
                            // optInt gives 0 when code is missing, so such replies skip the check.
                            int code = jsonObject.optInt("code");
                            if (code == 200) {
                                String objValue = jsonObject.optString("data");
                                String objValueByMd5 = MD5Utils.getMd5Str(objValue);
                                // objKey must equal the MD5 of the raw data string exactly, as
                                // compared by TextUtils.equals.
                                if(TextUtils.equals(jsonObject.optString("objKey"), objValueByMd5)) {
                                    // data must itself hold a JSON object. Otherwise the
                                    // JSONException below leaves the response untouched.
                                    JSONObject dataJsonObject = new JSONObject(objValue);
                                    jsonObject.put("obj", dataJsonObject);
                                    // The new body keeps the original content type.
                                    ResponseBody body1 = ResponseBody.create(contentType,
                                            jsonObject.toString());
                                    Response.Builder newBuilder = proceed.newBuilder();
                                    proceed = newBuilder.body(body1).build();
                                }else{
                                    Log.d("testXX", "=================登录失败，请检查您的账号信息！==================");
                                    // The replacement holds only code -1 and msg, dropping the
                                    // rest of the reply.
                                    jsonObject = new JSONObject();
                                    jsonObject.put("code", -1);
                                    jsonObject.put("msg", "登录失败，请检查您的账号信息！");
                                    ResponseBody body1 = ResponseBody.create(contentType,
                                            jsonObject.toString());
                                    Response.Builder newBuilder = proceed.newBuilder();
                                    proceed = newBuilder.body(body1).build();
                                }
                            }
                        } catch (JSONException e) {
                            // Parse errors are printed and the original response is returned.
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Log.i(TAG, "onHttpResultResponse: 响应体为空");
                }
            }
        }
        return proceed;
    }

}
