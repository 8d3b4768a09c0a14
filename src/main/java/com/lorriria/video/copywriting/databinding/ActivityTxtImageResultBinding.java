/*
 * Gives typed access to the activity_txt_image_result layout, holding its root and seven child
 * views as public fields, including an EditText, a LoadingView and a RealtimeBlurView. Either
 * inflate overload ends in bind, which resolves each child by id in a fixed order. bind either
 * builds the instance or throws for the first missing id, so a returned binding never has a null
 * field.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zendarel.media.picker.widget.LoadingView;
import com.github.mmin18.widget.RealtimeBlurView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityTxtImageResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the ViewBinding return type to
   * QMUIWindowInsetLayout2 so callers need no cast.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final RealtimeBlurView blurView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final QMUIAlphaImageButton qibCopy;

  @NonNull
  public final QMUIAlphaImageButton qibExport;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityTxtImageResultBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull RealtimeBlurView blurView,
      @NonNull EditText etContent, @NonNull LoadingView loadingView,
      @NonNull QMUIAlphaImageButton qibCopy, @NonNull QMUIAlphaImageButton qibExport,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.blurView = blurView;
    this.etContent = etContent;
    this.loadingView = loadingView;
    this.qibCopy = qibCopy;
    this.qibExport = qibExport;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtImageResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the result is a detached root with no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtImageResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false and the add happens separately, so parent is used for layout
    // params only. Passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_txt_image_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtImageResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    missingId: {
      // findViewById searches the root and all its descendants, so nested views are found. Because
      // lookups stop at the first failure, if both blurView and et_content were absent, only
      // blurView would be reported.
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.blurView;
      RealtimeBlurView blurView = rootView.findViewById(id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.qib_copy;
      QMUIAlphaImageButton qibCopy = rootView.findViewById(id);
      if (qibCopy == null) {
        break missingId;
      }

      id = R.id.qib_export;
      QMUIAlphaImageButton qibExport = rootView.findViewById(id);
      if (qibExport == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a QMUIWindowInsetLayout2, even if
      // all seven lookups succeeded.
      return new ActivityTxtImageResultBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          blurView, etContent, loadingView, qibCopy, qibExport, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
