// Stand-in for UpdateAppUtils (update.UpdateAppUtils): shows the update dialog on the top activity and hands the APK URL to android.app.DownloadManager.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.Toast;

import java.lang.ref.WeakReference;

import model.UpdateConfig;

public class UpdateAppUtils {

    private static final UpdateAppUtils INSTANCE = new UpdateAppUtils();
    private static WeakReference<Activity> sTopActivity = new WeakReference<>(null);

    private String mApkUrl;
    private String mTitle;
    private String mContent;
    private UpdateConfig mConfig = new UpdateConfig();

    public static void init(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (!(app instanceof Application)) {
            return;
        }
        ((Application) app).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sTopActivity = new WeakReference<>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sTopActivity.get() == activity) {
                    sTopActivity = new WeakReference<>(null);
                }
            }
        });
    }

    public static UpdateAppUtils getInstance() {
        return INSTANCE;
    }

    public UpdateAppUtils apkUrl(String apkUrl) {
        mApkUrl = apkUrl;
        return this;
    }

    public UpdateAppUtils updateTitle(String title) {
        mTitle = title;
        return this;
    }

    public UpdateAppUtils updateContent(String content) {
        mContent = content;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        mConfig = config;
        return this;
    }

    /** Needs init(); does nothing while no activity is alive. */
    public void update() {
        Activity activity = sTopActivity.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String apkUrl = mApkUrl;
        UpdateConfig config = mConfig;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setCancelable(!config.isForce())
                .setPositiveButton("立即更新", null);
        if (!config.isForce()) {
            builder.setNegativeButton("稍后再说", null);
        }
        AlertDialog dialog = builder.show();
        Button update = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        update.setOnClickListener(v -> {
            if (!download(activity, apkUrl, config)) {
                return;
            }
            if (config.isForce()) {
                // A forced update keeps the dialog up, so the app cannot be used meanwhile.
                update.setEnabled(false);
                update.setText("正在下载…");
            } else {
                dialog.dismiss();
            }
        });
    }

    private static boolean download(Activity activity, String apkUrl, UpdateConfig config) {
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(apkUrl));
        } catch (RuntimeException e) {
            Toast.makeText(activity, "下载地址无效", Toast.LENGTH_SHORT).show();
            return false;
        }
        String name = Uri.parse(apkUrl).getLastPathSegment();
        request.setTitle(activity.getApplicationInfo().loadLabel(activity.getPackageManager()));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        request.setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,
                name == null || name.isEmpty() ? "update.apk" : name);
        if (config.isCheckWifi()) {
            // Wi-Fi check: the download waits for Wi-Fi instead of using mobile data.
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
        }
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The APK is only queued with the system DownloadManager, and nothing here opens the
        // installer when it finishes, unlike UpdateAppUtils, which downloads the file itself and
        // then starts installation.
        manager.enqueue(request);
        Toast.makeText(activity, "开始下载新版本", Toast.LENGTH_SHORT).show();
        return true;
    }
}
