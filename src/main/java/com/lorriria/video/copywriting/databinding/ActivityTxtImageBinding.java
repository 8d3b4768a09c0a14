/*
 * Gives typed access to the activity_txt_image layout, holding its root and five child views as
 * fields. Both inflate overloads build the view tree and pass it to bind. bind looks up every
 * child by id and either returns a fully filled instance or throws, naming the first id it could
 * not find. Callers then read the fields and use getRoot() as the content to show.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityTxtImageBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind casts the view it is given to this type, so a
   * layout whose root is another class fails with ClassCastException.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final QMUIAlphaTextView qibNext;

  @NonNull
  public final QMUIRadiusImageView2 qiv2Img;

  @NonNull
  public final QMUIAlphaTextView qtvReselection;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityTxtImageBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull QMUIAlphaTextView qibNext,
      @NonNull QMUIRadiusImageView2 qiv2Img, @NonNull QMUIAlphaTextView qtvReselection,
      @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.qibNext = qibNext;
    this.qiv2Img = qiv2Img;
    this.qtvReselection = qtvReselection;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no parent-based layout params and is returned
   * unattached.
   */
  @NonNull
  public static ActivityTxtImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root is added by hand below, so parent only shapes layout
    // params. A null parent with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_txt_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // A break leaves id set to the lookup that failed and skips the return. For example, if
    // bannerView is found but qib_next is not, the message names qib_next.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.qib_next;
      QMUIAlphaTextView qibNext = rootView.findViewById(id);
      if (qibNext == null) {
        break missingId;
      }

      id = R.id.qiv2_img;
      QMUIRadiusImageView2 qiv2Img = rootView.findViewById(id);
      if (qiv2Img == null) {
        break missingId;
      }

      id = R.id.qtv_reselection;
      QMUIAlphaTextView qtvReselection = rootView.findViewById(id);
      if (qtvReselection == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityTxtImageBinding((QMUIWindowInsetLayout2) rootView, bannerView, qibNext,
          qiv2Img, qtvReselection, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
