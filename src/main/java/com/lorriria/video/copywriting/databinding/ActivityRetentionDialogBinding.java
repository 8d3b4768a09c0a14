/*
 * Binds the sixteen views of the retention dialog layout, rooted in a FrameLayout, to typed
 * fields. The views include a countdown view, a constraint guideline, background and close images,
 * two radio buttons in a custom radio group, a RecyclerView, a title and three LinearLayout rows.
 * inflate creates the tree and passes it to bind, the only way to construct an instance. bind
 * checks each id in alphabetical order of id name. It returns a binding whose fields are all
 * non-null, or throws a NullPointerException naming the first id it cannot find.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.CustomRadioGroup;
import com.lorriria.video.copywriting.view.countdowntime.CountDownTimerView;

public final class ActivityRetentionDialogBinding implements ViewBinding {
  /**
   * Unlike the activity bindings, the root here is a plain FrameLayout, and getRoot returns it
   * with that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final CountDownTimerView downTimeView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivContentBg;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final CustomRadioGroup rgPayWay;

  @NonNull
  public final RecyclerView rvVipConfig;

  /**
   * Bound as a ConstraintLayout in this layout; other bindings use the same topBar id for a
   * QMUITopBarLayout, so the class depends on which layout is inflated.
   */
  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final LinearLayout viewAlipay;

  @NonNull
  public final LinearLayout viewCountDown;

  @NonNull
  public final LinearLayout viewWechat;

  /**
   * Private, so values arrive only from bind in the order its lookups run; every field is final
   * and assigned exactly once.
   */
  private ActivityRetentionDialogBinding(@NonNull FrameLayout rootView, @NonNull TextView buyNow,
      @NonNull CountDownTimerView downTimeView, @NonNull Guideline guideline,
      @NonNull ImageView ivBg, @NonNull ImageView ivClose, @NonNull ImageView ivContentBg,
      @NonNull TextView openVip, @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat,
      @NonNull CustomRadioGroup rgPayWay, @NonNull RecyclerView rvVipConfig,
      @NonNull ConstraintLayout topBar, @NonNull TextView tvActivityTitle,
      @NonNull LinearLayout viewAlipay, @NonNull LinearLayout viewCountDown,
      @NonNull LinearLayout viewWechat) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.downTimeView = downTimeView;
    this.guideline = guideline;
    this.ivBg = ivBg;
    this.ivClose = ivClose;
    this.ivContentBg = ivContentBg;
    this.openVip = openVip;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayWay = rgPayWay;
    this.rvVipConfig = rvVipConfig;
    this.topBar = topBar;
    this.tvActivityTitle = tvActivityTitle;
    this.viewAlipay = viewAlipay;
    this.viewCountDown = viewCountDown;
    this.viewWechat = viewWechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRetentionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attachment, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetentionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater. The parent only shapes layout params, and the addView below
    // adds the root when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_retention_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetentionDialogBinding bind(@NonNull View rootView) {
    // Declared before the labeled block so that after a break it identifies the lookup that
    // failed.
    int id;
    missingId: {
      id = R.id.buyNow;
      TextView buyNow = (TextView) rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.downTimeView;
      // CountDownTimerView is an app class; the layout must use it, or a subclass, under this id
      // for the cast to succeed.
      CountDownTimerView downTimeView = (CountDownTimerView) rootView.findViewById(id);
      if (downTimeView == null) {
        break missingId;
      }

      // The Guideline is required like any other view; a layout without it fails here even though
      // it draws nothing.
      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = (ImageView) rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivContentBg;
      ImageView ivContentBg = (ImageView) rootView.findViewById(id);
      if (ivContentBg == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = (TextView) rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.rbAlipay;
      RadioButton rbAlipay = (RadioButton) rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = (RadioButton) rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      // The group must be a CustomRadioGroup; a standard RadioGroup under this id throws
      // ClassCastException instead of the missing-view error.
      id = R.id.rgPayWay;
      CustomRadioGroup rgPayWay = (CustomRadioGroup) rootView.findViewById(id);
      if (rgPayWay == null) {
        break missingId;
      }

      id = R.id.rvVipConfig;
      RecyclerView rvVipConfig = (RecyclerView) rootView.findViewById(id);
      if (rvVipConfig == null) {
        break missingId;
      }

      id = R.id.topBar;
      // The constraint-based top bar is cast to the androidx ConstraintLayout, so a layout using
      // QMUITopBarLayout for this id would fail here.
      ConstraintLayout topBar = (ConstraintLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = (TextView) rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.viewAlipay;
      LinearLayout viewAlipay = (LinearLayout) rootView.findViewById(id);
      if (viewAlipay == null) {
        break missingId;
      }

      id = R.id.viewCountDown;
      LinearLayout viewCountDown = (LinearLayout) rootView.findViewById(id);
      if (viewCountDown == null) {
        break missingId;
      }

      // viewWechat is checked last, so it is named only when all fifteen earlier lookups
      // succeeded.
      id = R.id.viewWechat;
      LinearLayout viewWechat = (LinearLayout) rootView.findViewById(id);
      if (viewWechat == null) {
        break missingId;
      }

      // Every lookup has passed; the root cast requires the dialog layout's top view to be a
      // FrameLayout or a subclass of it.
      return new ActivityRetentionDialogBinding((FrameLayout) rootView, buyNow, downTimeView,
          guideline, ivBg, ivClose, ivContentBg, openVip, rbAlipay, rbWechat, rgPayWay, rvVipConfig,
          topBar, tvActivityTitle, viewAlipay, viewCountDown, viewWechat);
    }
    // Example: if ivBg and ivClose are both absent, the break happens at ivBg, so id is R.id.ivBg
    // and the message ends in package:id/ivBg. A fix for ivBg alone would then surface ivClose on
    // the next bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
