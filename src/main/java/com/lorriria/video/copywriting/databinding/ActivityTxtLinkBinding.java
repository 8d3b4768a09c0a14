/*
 * Gives typed access to the activity_txt_link layout, holding its root and ten child views as
 * public fields, among them an EditText, a CommonTabLayout and the app's ProgressWebView. The
 * inflate overloads only build the view tree. bind finds each child by id, in the order the fields
 * are declared, and constructs the binding. A layout missing any of the ten ids cannot be bound at
 * all, since bind throws instead of returning a partial result.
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

public final class ActivityTxtLinkBinding implements ViewBinding {
  /**
   * The only field without public access; getRoot returns it so the binding satisfies ViewBinding.
   */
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

  /**
   * Private, so every instance passes through bind's null checks before any field is assigned.
   */
  private ActivityTxtLinkBinding(@NonNull QMUIWindowInsetLayout2 rootView,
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
    return rootView;
  }

  @NonNull
  public static ActivityTxtLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation cannot derive layout params from one, and the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and then calling addView means the method returns the
    // inflated view itself rather than parent. With a null parent and attachToParent true, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_txt_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtLinkBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Each failed lookup breaks out with id still holding that view's id, so the throw below
    // reports exactly where binding stopped. A view found under the right id but of a different
    // class fails earlier, with ClassCastException from the assignment.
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
      ProgressWebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reached only after all ten lookups return non-null, which is what lets every field carry
      // @NonNull.
      return new ActivityTxtLinkBinding((QMUIWindowInsetLayout2) rootView, bannerView, clContent,
          etContent, qibClear, qibExtract, qibPaste, tabLayout, topBar, tvTips, webView);
    }
    // getResourceName maps the numeric id back to a package:type/entry name, which makes the error
    // readable. NullPointerException is unchecked, so callers need not declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
