/*
 * Wraps one inflated layout tree and gives typed references to its root and twelve named child
 * views. Either inflate builds the tree from R.layout.activity_user, or the caller passes an
 * existing tree to bind. Both paths end in bind, which looks up every view once by id and then
 * either builds the holder or throws. The holder keeps no other state, so its references are only
 * as good as the tree they came from.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.lorriria.video.copywriting.R;

/**
 * Instances come only from bind, because the constructor is private; every field is final and set
 * exactly once there.
 */
public final class ActivityUserBinding implements ViewBinding {
  /**
   * The root of the tree is kept private and exposed through getRoot with its concrete
   * inset-layout type rather than plain View.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RelativeLayout changePassword;

  @NonNull
  public final TextView continueVip;

  @NonNull
  public final TextView delAccount;

  @NonNull
  public final ImageView header;

  @NonNull
  public final RelativeLayout limitDayLayout;

  @NonNull
  public final TextView loginOut;

  @NonNull
  public final TextView nick;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView vipAvailableDays;

  @NonNull
  public final TextView vipState;

  @NonNull
  public final TextView vipType;

  /**
   * Receives views that bind has already found and checked for null, so it stores them without
   * further checks.
   */
  private ActivityUserBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RelativeLayout changePassword, @NonNull TextView continueVip,
      @NonNull TextView delAccount, @NonNull ImageView header,
      @NonNull RelativeLayout limitDayLayout, @NonNull TextView loginOut, @NonNull TextView nick,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView username,
      @NonNull TextView vipAvailableDays, @NonNull TextView vipState, @NonNull TextView vipType) {
    this.rootView = rootView;
    this.changePassword = changePassword;
    this.continueVip = continueVip;
    this.delAccount = delAccount;
    this.header = header;
    this.limitDayLayout = limitDayLayout;
    this.loginOut = loginOut;
    this.nick = nick;
    this.topBar = topBar;
    this.username = username;
    this.vipAvailableDays = vipAvailableDays;
    this.vipState = vipState;
    this.vipType = vipType;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the QMUI layout
   * without a cast.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so no parent is available to turn the root's layout
   * attributes into layout params.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is then called on it
   * directly.
   */
  @NonNull
  public static ActivityUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand afterwards, so the returned root is the layout's
    // own top view; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all twelve ids, but the root itself must be a
   * QMUIWindowInsetLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so if both nick and topBar are
    // absent, the error names nick, which is checked first.
    missingId: {
      id = R.id.changePassword;
      RelativeLayout changePassword = rootView.findViewById(id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.continueVip;
      TextView continueVip = rootView.findViewById(id);
      if (continueVip == null) {
        break missingId;
      }

      id = R.id.delAccount;
      TextView delAccount = rootView.findViewById(id);
      if (delAccount == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.limitDayLayout;
      RelativeLayout limitDayLayout = rootView.findViewById(id);
      if (limitDayLayout == null) {
        break missingId;
      }

      id = R.id.loginOut;
      TextView loginOut = rootView.findViewById(id);
      if (loginOut == null) {
        break missingId;
      }

      id = R.id.nick;
      TextView nick = rootView.findViewById(id);
      if (nick == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      id = R.id.vipAvailableDays;
      TextView vipAvailableDays = rootView.findViewById(id);
      if (vipAvailableDays == null) {
        break missingId;
      }

      id = R.id.vipState;
      TextView vipState = rootView.findViewById(id);
      if (vipState == null) {
        break missingId;
      }

      id = R.id.vipType;
      TextView vipType = rootView.findViewById(id);
      if (vipType == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned views.
      return new ActivityUserBinding((QMUIWindowInsetLayout) rootView, changePassword,
          continueVip, delAccount, header, limitDayLayout, loginOut, nick, topBar, username,
          vipAvailableDays, vipState, vipType);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a readable name ending in id/ and the entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the broken layout with an exception instead of returning null, so a caller never
    // gets a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
