package com.lorriria.video.copywriting.text;

import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host part: Robolectric's WebView loads no page and runs no script. This one fetches an http(s) page, reports it
 * finished to the WebViewClient the code set, and answers "javascript:window.NAME.METHOD(...)" by calling METHOD of
 * the JavaScript interface registered as NAME with the fetched HTML (on a background thread, as the bridge does).
 */
@Implements(WebView.class)
public class PageWebViewShadow extends ShadowWebView {
    private static final Pattern JS_CALL = Pattern.compile("javascript:window\\.(\\w+)\\.(\\w+)\\(.*", Pattern.DOTALL);
    @RealObject
    private WebView real;
    private volatile String html;

    @Implementation
    @Override
    protected void loadUrl(String url) {
        Matcher js = JS_CALL.matcher(url);
        if (js.matches()) {
            Object target = getJavascriptInterface(js.group(1));
            String page = html;
            if (target != null && page != null) {
                new Thread(() -> call(target, js.group(2), page)).start();
            }
            return;
        }
        super.loadUrl(url);
        if (url.startsWith("http")) {
            new Thread(() -> {
                html = fetch(url);
                new Handler(Looper.getMainLooper()).post(() -> getWebViewClient().onPageFinished(real, url));
            }).start();
        }
    }

    private static String fetch(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            return "";
        }
    }

    private static void call(Object target, String method, String arg) {
        try {
            target.getClass().getMethod(method, String.class).invoke(target, arg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
