/*
 * Gives typed access to the ten views of the activity_extract_video layout under a
 * QMUIWindowInsetLayout2 root. These include an EditText, a CommonTabLayout, a ProgressWebView
 * from this app's view package, two QMUIAlphaImageButton views and a QMUIAlphaTextView. inflate
 * produces the tree from R.layout.activity_extract_video, and bind resolves each view by ID in a
 * fixed order. bind returns a binding only when all ten views are present, and otherwise throws
 * with the first missing ID.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.flyco.tablayout.CommonTabLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.ProgressWebView;

public final class ActivityExtractVideoBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final QMUIAlphaImageButton qibClear;

  /**
   * Typed as QMUIAlphaTextView, not as an image button like qibClear and qibPaste, so the layout
   * element with ID qib_extract must be a QMUIAlphaTextView or a subclass of it.
   */
  @NonNull
  public final QMUIAlphaTextView qibExtract;

  @NonNull
  public final QMUIAlphaImageButton qibPaste;

  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ProgressWebView webView;

  private ActivityExtractVideoBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clContent,
      @NonNull EditText etContent, @NonNull QMUIAlphaImageButton qibClear,
      @NonNull QMUIAlphaTextView qibExtract, @NonNull QMUIAlphaImageButton qibPaste,
      @NonNull CommonTabLayout tabLayout, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvTips, @NonNull ProgressWebView webView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clContent = clContent;
    this.etContent = etContent;
    this.qibClear = qibClear;
    this.qibExtract = qibExtract;
    this.qibPaste = qibPaste;
    this.tabLayout = tabLayout;
    this.topBar = topBar;
    this.tvTips = tvTips;
    this.webView = webView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    // Hands back the root stored at bind time, typed as QMUIWindowInsetLayout2.
    return rootView;
  }

  @NonNull
  public static ActivityExtractVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExtractVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the inflated root, which bind casts. The root is
    // added to parent afterwards only when attachToParent is true, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.activity_extract_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExtractVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out with id still set to that view's ID; views after it in this order
    // are not searched.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = rootView.findViewById(id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.qib_clear;
      QMUIAlphaImageButton qibClear = rootView.findViewById(id);
      if (qibClear == null) {
        break missingId;
      }

      id = R.id.qib_extract;
      QMUIAlphaTextView qibExtract = rootView.findViewById(id);
      if (qibExtract == null) {
        break missingId;
      }

      id = R.id.qib_paste;
      QMUIAlphaImageButton qibPaste = rootView.findViewById(id);
      if (qibPaste == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      CommonTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = rootView.findViewById(id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.webView;
      // findViewById's result is cast to the declared type, so a webView element of another class
      // throws ClassCastException here instead of producing null.
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityExtractVideoBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          clContent, etContent, qibClear, qibExtract, qibPaste, tabLayout, topBar, tvTips, webView);
    }
    // Example: without a view of ID tabLayout, six lookups succeed and the seventh breaks, so the
    // message ends with id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
