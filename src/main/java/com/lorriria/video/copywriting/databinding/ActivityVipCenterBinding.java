/*
 * Binds the views of the activity_vip_center layout to typed public fields. inflate builds the
 * tree and calls bind; bind finds each of 25 required views by id, and only a complete set reaches
 * the private constructor. A missing id stops bind with a NullPointerException that names that id,
 * so an instance never holds a null field. The class sets no listeners, text or adapters; it only
 * locates the views and holds them.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.countdowntime.CountDownTimerView;

public final class ActivityVipCenterBinding implements ViewBinding {
  /**
   * The tree that bind received; getRoot returns it, typed as QMUIWindowInsetLayout2 because bind
   * casts to that class.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final TextView buyNow;

  /**
   * downTimeView and downTimeViewTip share the app's CountDownTimerView type but are bound to
   * separate ids, so the layout needs an entry for each.
   */
  @NonNull
  public final CountDownTimerView downTimeView;

  @NonNull
  public final CountDownTimerView downTimeViewTip;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final ImageView ivVipBanner;

  @NonNull
  public final ImageView ivVipContent;

  /**
   * Here openVip is an ImageView, while the field of the same name in ActivityVipBinding is a
   * TextView; the two classes bind different layouts, and their fields are not interchangeable.
   */
  @NonNull
  public final ImageView openVip;

  /**
   * The two radio buttons and rgPayWay are looked up separately; bind checks only that each id
   * exists in the tree, not that the buttons sit inside the group.
   */
  @NonNull
  public final RadioButton rbAlipay;

  @NonNull
  public final RadioButton rbWechat;

  @NonNull
  public final RadioGroup rgPayWay;

  /**
   * bind only finds this RecyclerView; it sets no adapter or layout manager, so callers must
   * supply those before the list can show items.
   */
  @NonNull
  public final RecyclerView rvVipConfig;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvActivityTitle;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponTimeTip;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTotalPrice;

  @NonNull
  public final ConstraintLayout viewBottom;

  @NonNull
  public final LinearLayout viewCountDown;

  @NonNull
  public final ConstraintLayout viewCoupon;

  @NonNull
  public final LinearLayout viewTimeTip;

  /**
   * Private, so bind is the only way to create an instance. Parameters follow field order, and
   * because most are TextView, a swapped argument still compiles but puts a view in the wrong
   * field.
   */
  private ActivityVipCenterBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull TextView buyNow, @NonNull CountDownTimerView downTimeView,
      @NonNull CountDownTimerView downTimeViewTip, @NonNull ImageView ivTopBackground,
      @NonNull ImageView ivVipBanner, @NonNull ImageView ivVipContent, @NonNull ImageView openVip,
      @NonNull RadioButton rbAlipay, @NonNull RadioButton rbWechat, @NonNull RadioGroup rgPayWay,
      @NonNull RecyclerView rvVipConfig, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvActivityTitle, @NonNull TextView tvCouponDesc,
      @NonNull TextView tvCouponTimeTip, @NonNull TextView tvCouponTitle,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull TextView tvTotalPrice,
      @NonNull ConstraintLayout viewBottom, @NonNull LinearLayout viewCountDown,
      @NonNull ConstraintLayout viewCoupon, @NonNull LinearLayout viewTimeTip) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.downTimeView = downTimeView;
    this.downTimeViewTip = downTimeViewTip;
    this.ivTopBackground = ivTopBackground;
    this.ivVipBanner = ivVipBanner;
    this.ivVipContent = ivVipContent;
    this.openVip = openVip;
    this.rbAlipay = rbAlipay;
    this.rbWechat = rbWechat;
    this.rgPayWay = rgPayWay;
    this.rvVipConfig = rvVipConfig;
    this.topBar = topBar;
    this.tvActivityTitle = tvActivityTitle;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponTimeTip = tvCouponTimeTip;
    this.tvCouponTitle = tvCouponTitle;
    this.tvOriginPrice = tvOriginPrice;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTotalPrice = tvTotalPrice;
    this.viewBottom = viewBottom;
    this.viewCountDown = viewCountDown;
    this.viewCoupon = viewCoupon;
    this.viewTimeTip = viewTimeTip;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no LayoutParams from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, which would otherwise attach the root itself
    // and return the parent. false keeps the returned view as the layout root, while parent still
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_vip_center, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup searches rootView and its descendants. A view of the wrong class under one of
   * these ids throws ClassCastException at the typed assignment instead of counting as missing.
   */
  @NonNull
  public static ActivityVipCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // Every id here matches its field name exactly, such as R.id.tvCouponDesc for tvCouponDesc.
    // Lookups run in field order, so if both tvTitle2 and viewCoupon are absent, only tvTitle2 is
    // reported.
    missingId: {
      id = R.id.buyNow;
      TextView buyNow = rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.downTimeView;
      CountDownTimerView downTimeView = rootView.findViewById(id);
      if (downTimeView == null) {
        break missingId;
      }

      id = R.id.downTimeViewTip;
      CountDownTimerView downTimeViewTip = rootView.findViewById(id);
      if (downTimeViewTip == null) {
        break missingId;
      }

      id = R.id.ivTopBackground;
      ImageView ivTopBackground = rootView.findViewById(id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.ivVipBanner;
      ImageView ivVipBanner = rootView.findViewById(id);
      if (ivVipBanner == null) {
        break missingId;
      }

      id = R.id.ivVipContent;
      ImageView ivVipContent = rootView.findViewById(id);
      if (ivVipContent == null) {
        break missingId;
      }

      id = R.id.openVip;
      ImageView openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.rbAlipay;
      RadioButton rbAlipay = rootView.findViewById(id);
      if (rbAlipay == null) {
        break missingId;
      }

      id = R.id.rbWechat;
      RadioButton rbWechat = rootView.findViewById(id);
      if (rbWechat == null) {
        break missingId;
      }

      id = R.id.rgPayWay;
      RadioGroup rgPayWay = rootView.findViewById(id);
      if (rgPayWay == null) {
        break missingId;
      }

      id = R.id.rvVipConfig;
      RecyclerView rvVipConfig = rootView.findViewById(id);
      if (rvVipConfig == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvActivityTitle;
      TextView tvActivityTitle = rootView.findViewById(id);
      if (tvActivityTitle == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      TextView tvCouponDesc = rootView.findViewById(id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tvCouponTimeTip;
      TextView tvCouponTimeTip = rootView.findViewById(id);
      if (tvCouponTimeTip == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = rootView.findViewById(id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = rootView.findViewById(id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = rootView.findViewById(id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle3;
      TextView tvTitle3 = rootView.findViewById(id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = rootView.findViewById(id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewBottom;
      ConstraintLayout viewBottom = rootView.findViewById(id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewCountDown;
      LinearLayout viewCountDown = rootView.findViewById(id);
      if (viewCountDown == null) {
        break missingId;
      }

      id = R.id.viewCoupon;
      ConstraintLayout viewCoupon = rootView.findViewById(id);
      if (viewCoupon == null) {
        break missingId;
      }

      id = R.id.viewTimeTip;
      LinearLayout viewTimeTip = rootView.findViewById(id);
      if (viewTimeTip == null) {
        break missingId;
      }

      // Reached only after all 25 lookups succeed; the cast then fails with ClassCastException if
      // the root is not a QMUIWindowInsetLayout2.
      return new ActivityVipCenterBinding((QMUIWindowInsetLayout2) rootView, buyNow, downTimeView,
          downTimeViewTip, ivTopBackground, ivVipBanner, ivVipContent, openVip, rbAlipay, rbWechat,
          rgPayWay, rvVipConfig, topBar, tvActivityTitle, tvCouponDesc, tvCouponTimeTip,
          tvCouponTitle, tvOriginPrice, tvTitle1, tvTitle2, tvTitle3, tvTotalPrice, viewBottom,
          viewCountDown, viewCoupon, viewTimeTip);
    }
    // Runs only on the failure path, turning the id that caused the break into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
