/*
 * Binds the main layout, whose top view is a QMUIWindowInsetLayout2, to typed fields for its
 * banner container, pager and tab segment. The inflate overloads build the view tree and hand it
 * to bind. bind resolves the three ids in order and either returns a fully populated binding or
 * throws a NullPointerException naming the first missing id.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.lorriria.video.copywriting.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final QMUIViewPager pager;

  @NonNull
  public final QMUITabSegment tabs;

  private ActivityMainBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull QMUIViewPager pager,
      @NonNull QMUITabSegment tabs) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the explicit addView below; passing the parent here only lets
    // layout params be derived from it.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be named in the error.
    int id;
    missingId: {
      // Checks run bannerView, pager, tabs; if both pager and tabs are absent, only pager is
      // reported.
      id = R.id.bannerView;
      FrameLayout bannerView = (FrameLayout) rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.pager;
      QMUIViewPager pager = (QMUIViewPager) rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      QMUITabSegment tabs = (QMUITabSegment) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      // All three lookups succeeded; a top view of any other class makes this cast throw
      // ClassCastException.
      return new ActivityMainBinding((QMUIWindowInsetLayout2) rootView, bannerView, pager, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
