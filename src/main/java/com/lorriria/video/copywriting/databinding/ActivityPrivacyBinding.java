/*
 * Binds a layout with a QMUI top bar and the app's ProgressWebView to typed fields. Unlike the
 * similar bindings, its root is a QMUIWindowInsetLayout rather than the 2 variant. inflate feeds
 * the new tree to bind. bind either returns the binding or throws a NullPointerException naming
 * the first id not found.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.ProgressWebView;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final ProgressWebView webView;

  private ActivityPrivacyBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    // Typed as QMUIWindowInsetLayout, so callers get that class without casting the ViewBinding
    // root.
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done below when asked for.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = (QMUITopBarLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.webView;
      // The cast requires the layout to declare ProgressWebView, or a subclass, under this id; a
      // plain WebView here throws ClassCastException.
      ProgressWebView webView = (ProgressWebView) rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout; a QMUIWindowInsetLayout2 root would fail this
      // cast unless it subclasses it.
      return new ActivityPrivacyBinding((QMUIWindowInsetLayout) rootView, topBar, webView);
    }
    // id still holds the failed lookup: topBar if that is absent, otherwise webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
