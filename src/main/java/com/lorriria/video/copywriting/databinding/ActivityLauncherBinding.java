/*
 * Gives typed, non-null references to the three views of the activity_launcher layout, two
 * ImageViews and a FrameLayout, under a QMUIWindowInsetLayout2 root. inflate builds the tree and
 * forwards it to bind, which confirms every id is present before calling the private constructor.
 * getRoot returns the outer view.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityLauncherBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final ImageView ivTitle;

    @NonNull
    public final FrameLayout splashContainer;

    private ActivityLauncherBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull ImageView ivLogo, @NonNull ImageView ivTitle,
            @NonNull FrameLayout splashContainer) {
        this.rootView = rootView;
        this.ivLogo = ivLogo;
        this.ivTitle = ivTitle;
        this.splashContainer = splashContainer;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLauncherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand only when attachToParent is true. In
        // that case parent must be non-null, or addView throws.
        View root = inflater.inflate(R.layout.activity_launcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLauncherBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the first missing view.
        // For example, a tree with iv_logo but no iv_title stops at the second check, reports
        // iv_title and never looks for splash_container.
        missingId: {
            id = R.id.iv_logo;
            ImageView ivLogo = (ImageView) rootView.findViewById(id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.iv_title;
            ImageView ivTitle = (ImageView) rootView.findViewById(id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.splash_container;
            FrameLayout splashContainer = (FrameLayout) rootView.findViewById(id);
            if (splashContainer == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a
            // QMUIWindowInsetLayout2.
            return new ActivityLauncherBinding((QMUIWindowInsetLayout2) rootView, ivLogo, ivTitle,
                    splashContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
