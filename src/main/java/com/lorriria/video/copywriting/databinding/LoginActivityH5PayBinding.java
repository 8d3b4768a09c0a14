/*
 * Binds a screen layout whose root is a QMUIWindowInsetLayout2 holding a top bar and a WebView,
 * both exposed as typed fields. The inflate overloads create the layout and call bind. bind
 * resolves the top bar first and the WebView second, and builds the binding only when both exist.
 * Callers get the root from getRoot to use as the screen's content view.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class LoginActivityH5PayBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;
    @NonNull
    public final QMUITopBarLayout topBar;
    @NonNull
    public final WebView webView;

    private LoginActivityH5PayBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull QMUITopBarLayout topBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginActivityH5PayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginActivityH5PayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; the view is added below only if the flag
        // asks for it.
        View root = inflater.inflate(R.layout.login_activity_h5_pay, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginActivityH5PayBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.topBar;
            // Lookup order sets which id the error names: if both views are absent, topBar is
            // reported.
            QMUITopBarLayout topBar = rootView.findViewById(id);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            // The cast requires the root of login_activity_h5_pay to be a QMUIWindowInsetLayout2.
            return new LoginActivityH5PayBinding((QMUIWindowInsetLayout2) rootView, topBar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
