/*
 * Binds and clears LauncherActivity's splash container: the constructors look up the
 * splash_container view, by default in the window's decor view, and unbind sets the field back to
 * null.
 */
package com.lorriria.video.copywriting.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorriria.video.copywriting.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    public LauncherActivity_ViewBinding(LauncherActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
        this.target = target;

        target.mSplashContainer = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'mSplashContainer'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LauncherActivity target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSplashContainer = null;
    }
}
