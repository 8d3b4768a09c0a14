/*
 * Gives typed access to the tree inflated from R.layout.activity_user_info_collect: a
 * QMUIWindowInsetLayout2 root plus a top bar and four text views. Both inflate overloads lead into
 * bind, which resolves each id once and then either returns the holder or throws an exception
 * naming the absent id.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

/**
 * With the constructor private, bind is the only way to get an instance, so every held reference
 * has passed its null check.
 */
public final class ActivityUserInfoCollectBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvUserDevice;

  @NonNull
  public final TextView tvUserIdCardInfo;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserServiceInfo;

  private ActivityUserInfoCollectBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvUserDevice,
      @NonNull TextView tvUserIdCardInfo, @NonNull TextView tvUserInfo,
      @NonNull TextView tvUserServiceInfo) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvUserDevice = tvUserDevice;
    this.tvUserIdCardInfo = tvUserIdCardInfo;
    this.tvUserInfo = tvUserInfo;
    this.tvUserServiceInfo = tvUserServiceInfo;
  }

  /**
   * Returns the root with its concrete type, the same type bind casts it to.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the tree is built unattached and without layout params
   * taken from a parent.
   */
  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; when it is true, addView is called on
   * parent.
   */
  @NonNull
  public static ActivityUserInfoCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_info_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if the given root is not a QMUIWindowInsetLayout2, even when all
   * five child ids are found, because the cast comes after the lookups.
   */
  @NonNull
  public static ActivityUserInfoCollectBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // topBar is checked first and tvUserServiceInfo last; if tvUserInfo and tvUserServiceInfo are
    // both absent, the message names tvUserInfo.
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvUserDevice;
      TextView tvUserDevice = rootView.findViewById(id);
      if (tvUserDevice == null) {
        break missingId;
      }

      id = R.id.tvUserIdCardInfo;
      TextView tvUserIdCardInfo = rootView.findViewById(id);
      if (tvUserIdCardInfo == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = rootView.findViewById(id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserServiceInfo;
      TextView tvUserServiceInfo = rootView.findViewById(id);
      if (tvUserServiceInfo == null) {
        break missingId;
      }

      return new ActivityUserInfoCollectBinding((QMUIWindowInsetLayout2) rootView, topBar,
          tvUserDevice, tvUserIdCardInfo, tvUserInfo, tvUserServiceInfo);
    }
    // id holds the id whose lookup failed, so the message names that view's resource instead of a
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
