/*
 * Wraps the root of the activity_start layout, which exposes no child views: inflate builds the
 * tree and bind only checks and casts its root, so the binding gives typed access to the whole
 * screen.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  private ActivityStartBinding(@NonNull QMUIWindowInsetLayout2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // With no child lookups, a null root is the only case rejected here; a root of another class
    // fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStartBinding((QMUIWindowInsetLayout2) rootView);
  }
}
