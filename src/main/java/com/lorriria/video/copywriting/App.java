/*
 * Application subclass that, at process start, keeps itself in a static field and initializes the
 * HTTP client, the local database, analytics pre-init, the update helper and the customer-service
 * SDK. It also returns storage folder paths, creating each folder on every call, and wraps the
 * system clipboard for copying and reading plain text. getContext() returns null until onCreate
 * has run.
 */
package com.lorriria.video.copywriting;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.zendarel.media.picker.app.MediaPickerApp;
import com.moor.imkf.utils.YKFUtils;
import com.lorriria.video.copywriting.loginAndVip.LoginConfig;
import com.lorriria.video.copywriting.util.FileUtils;
import com.lorriria.video.copywriting.util.RxHttpManager;
import com.umeng.commonsdk.UMConfigure;

import org.litepal.LitePal;

import update.UpdateAppUtils;

public class App extends MediaPickerApp {
    private static App context;

    public static App getContext() {
        return context;
    }

    private static final String TAG = App.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        RxHttpManager.init(this);
        LitePal.initialize(this);
        // Only pre-initializes analytics with the built-in id and the channel string;
        // LauncherActivity does the full init later, after the server may have replaced
        // LoginConfig.UmengId.
        UMConfigure.preInit(this, LoginConfig.UmengId, getString(R.string.channel));
        UpdateAppUtils.init(context);
        YKFUtils.init(this);
    }


    public String getCacheTempPath() {
        // Each getter returns the path without a trailing slash; FileUtils.createFolder runs on
        // every call and its result is only logged, so the path is returned either way.
        String basePath = getCacheDir() + "/temp";
        logD("getCacheTempPath(): ", basePath, FileUtils.createFolder(basePath));
        return basePath;
    }

    public String getCacheTempCropPath() {
        String basePath = getCacheDir() + "/temp/crop";
        logD("getCacheTempCropPath(): ", basePath, FileUtils.createFolder(basePath));
        return basePath;
    }

    public String getImgPath() {
        // The external getters use the public Pictures, Movies or Documents directory plus a
        // subfolder named after the app label, for example Pictures/<app_name>.
        String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/" + getText(R.string.app_name);
        logD("getImgPath(): ", basePath, FileUtils.createFolder(basePath));
        return basePath;
    }

    public String getVideoPath() {
        String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + "/" + getText(R.string.app_name);
        logD("getVideoPath(): ", basePath, FileUtils.createFolder(basePath));
        return basePath;
    }

    public String getVideoCachePathTemp() {
        String basePath = getCacheDir() + "/videoEditTemp";
        logD("getCacheTempPath(): ", basePath, FileUtils.createFolder(basePath));
        return basePath;
    }

    public String getDocumentsPath() {
        String basePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + getText(R.string.app_name);
        logD("getDocumentsPath(): ", basePath, FileUtils.createFolder(basePath));
        return basePath;
    }


    /**
     * Looked up on the first copy or read, then reused by both clipboard methods.
     */
    private ClipboardManager mClipboardManager;

    public void copyText(String text) {
        if (mClipboardManager == null) {
            mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);

        }
        ClipData data = ClipData.newPlainText("text", text);
        mClipboardManager.setPrimaryClip(data);
    }

    /**
     * Reads only the first clip item and returns an empty string, never null, when there is no
     * clip, no item, no text, or any exception.
     */
    public String getCopyText() {
        try {
            if (mClipboardManager == null) {
                mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            }
            ClipData data = mClipboardManager.getPrimaryClip();
            if (data == null || data.getItemCount() <= 0) {
                return "";
            }
            CharSequence text = data.getItemAt(0).getText();
            if (text == null) {
                return "";
            }
            return text.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    private void logD(String... msg) {
        // Joins the parts with no separator, so callers put their own spacing into the parts.
        StringBuilder sb = new StringBuilder();
        if (msg != null && msg.length > 0) {
            for (String s : msg) {
                sb.append(s);
            }
        }
        Log.d(TAG, sb.toString());
    }


}
