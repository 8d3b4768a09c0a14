/*
 * OkHttp interceptor for URLs that ApiConfig.isEncryptApi accepts. For those, it rebuilds a form
 * body with every value passed through RsaUtils.encryptByPublicKey, keeping the names and the
 * method. Other URLs, and matching requests without a form body, go on unchanged.
 */
package com.lorriria.video.copywriting.base;

import android.text.TextUtils;

import com.lorriria.video.copywriting.loginAndVip.ApiConfig;
import com.lorriria.video.copywriting.loginAndVip.RsaUtils;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * <p>加密拦截器:encrypt_<br>
 * 对匹配的url加密</p>
 */
public class EncryptInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        boolean isEncryptApi = ApiConfig.isEncryptApi(request.url().toString());
        if (isEncryptApi) {
            Request.Builder builder = request.newBuilder();
            if (request.body() instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oldFormBody = (FormBody) request.body();
                for (int i = 0; i < oldFormBody.size(); i++) {
                    // Names and values are URL-decoded first because FormBody.Builder.add encodes
                    // them again. Without this, the already-encoded text is what would be
                    // encrypted.
                    String parameter = URLDecoder.decode(oldFormBody.encodedValue(i));
                    String parameterName = URLDecoder.decode(oldFormBody.encodedName(i));

                    String newParameter = RsaUtils.encryptByPublicKey(parameter);
                    // A pair with an empty name or an empty encrypted value is left out of the new
                    // body.
                    if(!TextUtils.isEmpty(parameterName) && !TextUtils.isEmpty(newParameter)) {
                        newFormBody.add(parameterName.trim(), newParameter.trim());
                    }
                }
                String method = request.method();
                // The original method, such as POST, is kept with the new body.
                builder.method(method, newFormBody.build());
            }
            return chain.proceed(builder.build());
        }
        return chain.proceed(request);
    }
}
