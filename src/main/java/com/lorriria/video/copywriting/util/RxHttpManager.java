package com.lorriria.video.copywriting.util;

import android.util.Log;

import com.lorriria.video.copywriting.App;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.base.EncryptInterceptor;
import com.lorriria.video.copywriting.base.ResponseInterceptor;

import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import rxhttp.RxHttpPlugins;

/**
 * RxHttp setup, run once from App.onCreate: the OkHttp client with the app's interceptors, the
 * default domain of relative "api/..." paths (the server_url setting), and an RxJava error handler,
 * since some subscriptions have no onError and a failed request would otherwise crash the app.
 */
public class RxHttpManager {
    private static final String TAG = "RxHttpManager";

    public static void init(App app) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(new EncryptInterceptor())
                .addInterceptor(new ResponseInterceptor())
                .build();
        RxHttpPlugins.init(client);
        RxHttpPlugins.setDomain(app.getString(R.string.server_url));
        RxHttpPlugins.setRouteOutsideHosts(app.getResources().getBoolean(R.bool.route_outside_hosts));
        RxJavaPlugins.setErrorHandler(e -> Log.e(TAG, "RxJava error with no onError", e));
    }
}
