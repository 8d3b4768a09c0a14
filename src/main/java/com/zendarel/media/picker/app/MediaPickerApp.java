package com.zendarel.media.picker.app;

import android.app.Application;

/**
 * Application base of the media picker module; the app's own Application extends it.
 */
public class MediaPickerApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
