/*
 * Gives typed, direct access to the views of the activity_vip layout, so code working with the
 * screen does not repeat id lookups. An instance comes from inflate, which builds the layout from
 * resources, or from bind, which wraps a tree that is already inflated; inflate always ends by
 * calling bind. bind looks up every required view by id and passes the results to the private
 * constructor, so once an instance exists none of its public fields is null. getRoot returns the
 * top of the tree that bind was given.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, as ViewBinding requires; its type is
   * QMUIWindowInsetLayout2 because bind casts the root view to that class.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final TextView buyNowTip;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivTitle1;

  @NonNull
  public final ImageView ivTitle2;

  /**
   * The numbered fields come in sets that each run from 1 to 3: name, price, originalPrice,
   * priceFlag, vipFlag and vipLayout; only vipPrivilege has a fourth member.
   */
  @NonNull
  public final TextView name1;

  @NonNull
  public final TextView name2;

  @NonNull
  public final TextView name3;

  @NonNull
  public final TextView openVip;

  @NonNull
  public final TextView originalPrice1;

  @NonNull
  public final TextView originalPrice2;

  @NonNull
  public final TextView originalPrice3;

  @NonNull
  public final TextView price1;

  @NonNull
  public final TextView price2;

  @NonNull
  public final TextView price3;

  @NonNull
  public final TextView priceFlag1;

  @NonNull
  public final TextView priceFlag2;

  @NonNull
  public final TextView priceFlag3;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final LinearLayout viewBuyNow;

  @NonNull
  public final TextView vipFlag1;

  @NonNull
  public final TextView vipFlag2;

  @NonNull
  public final TextView vipFlag3;

  @NonNull
  public final ConstraintLayout vipLayout1;

  @NonNull
  public final ConstraintLayout vipLayout2;

  @NonNull
  public final ConstraintLayout vipLayout3;

  @NonNull
  public final ImageView vipPrivilege1;

  @NonNull
  public final ImageView vipPrivilege2;

  @NonNull
  public final ImageView vipPrivilege3;

  @NonNull
  public final ImageView vipPrivilege4;

  /**
   * Only bind calls this, passing the views in the order the fields are declared. Adding or
   * removing a view means changing the field, this parameter list, the assignment below and the
   * call in bind together. Since most parameters are TextView, a shifted argument still compiles
   * but puts a view in the wrong field.
   */
  private ActivityVipBinding(@NonNull QMUIWindowInsetLayout2 rootView, @NonNull TextView buyNow,
      @NonNull TextView buyNowTip, @NonNull ConstraintLayout clPersonal, @NonNull ImageView ivHead,
      @NonNull ImageView ivTitle1, @NonNull ImageView ivTitle2, @NonNull TextView name1,
      @NonNull TextView name2, @NonNull TextView name3, @NonNull TextView openVip,
      @NonNull TextView originalPrice1, @NonNull TextView originalPrice2,
      @NonNull TextView originalPrice3, @NonNull TextView price1, @NonNull TextView price2,
      @NonNull TextView price3, @NonNull TextView priceFlag1, @NonNull TextView priceFlag2,
      @NonNull TextView priceFlag3, @NonNull QMUITopBarLayout topBar, @NonNull TextView tvPersonal,
      @NonNull TextView tvVip, @NonNull LinearLayout viewBuyNow, @NonNull TextView vipFlag1,
      @NonNull TextView vipFlag2, @NonNull TextView vipFlag3, @NonNull ConstraintLayout vipLayout1,
      @NonNull ConstraintLayout vipLayout2, @NonNull ConstraintLayout vipLayout3,
      @NonNull ImageView vipPrivilege1, @NonNull ImageView vipPrivilege2,
      @NonNull ImageView vipPrivilege3, @NonNull ImageView vipPrivilege4) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.buyNowTip = buyNowTip;
    this.clPersonal = clPersonal;
    this.ivHead = ivHead;
    this.ivTitle1 = ivTitle1;
    this.ivTitle2 = ivTitle2;
    this.name1 = name1;
    this.name2 = name2;
    this.name3 = name3;
    this.openVip = openVip;
    this.originalPrice1 = originalPrice1;
    this.originalPrice2 = originalPrice2;
    this.originalPrice3 = originalPrice3;
    this.price1 = price1;
    this.price2 = price2;
    this.price3 = price3;
    this.priceFlag1 = priceFlag1;
    this.priceFlag2 = priceFlag2;
    this.priceFlag3 = priceFlag3;
    this.topBar = topBar;
    this.tvPersonal = tvPersonal;
    this.tvVip = tvVip;
    this.viewBuyNow = viewBuyNow;
    this.vipFlag1 = vipFlag1;
    this.vipFlag2 = vipFlag2;
    this.vipFlag3 = vipFlag3;
    this.vipLayout1 = vipLayout1;
    this.vipLayout2 = vipLayout2;
    this.vipLayout3 = vipLayout3;
    this.vipPrivilege1 = vipPrivilege1;
    this.vipPrivilege2 = vipPrivilege2;
    this.vipPrivilege3 = vipPrivilege3;
    this.vipPrivilege4 = vipPrivilege4;
  }

  /**
   * Returns the view that was passed to bind, not a fresh lookup.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching; the root gets no LayoutParams
   * from a container until some caller adds it to one.
   */
  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true: with true, LayoutInflater would attach the
    // root itself and return the parent, and bind would then search from the parent. The parent
    // still lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // attachToParent needs a non-null parent; with null, parent.addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a view is missing, the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * findViewById searches rootView and all of its descendants, so only the presence of each id in
   * the tree matters, not its nesting. Each result goes into a typed local, so a view of another
   * class under one of these ids throws ClassCastException at the assignment rather than counting
   * as missing.
   */
  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // Views are checked in declaration order, so only the first missing one is reported: a tree
    // lacking both price2 and vipFlag1 fails naming price2, and vipFlag1 is reported only on a
    // later run.
    missingId: {
      id = R.id.buyNow;
      TextView buyNow = rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.buyNowTip;
      TextView buyNowTip = rootView.findViewById(id);
      if (buyNowTip == null) {
        break missingId;
      }

      // Several ids in this layout are snake_case (cl_personal, iv_head, iv_title1, iv_title2,
      // tv_personal, tv_vip) while their fields are camelCase; each R.id name must match the
      // layout XML exactly.
      id = R.id.cl_personal;
      ConstraintLayout clPersonal = rootView.findViewById(id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_title1;
      ImageView ivTitle1 = rootView.findViewById(id);
      if (ivTitle1 == null) {
        break missingId;
      }

      id = R.id.iv_title2;
      ImageView ivTitle2 = rootView.findViewById(id);
      if (ivTitle2 == null) {
        break missingId;
      }

      id = R.id.name1;
      TextView name1 = rootView.findViewById(id);
      if (name1 == null) {
        break missingId;
      }

      id = R.id.name2;
      TextView name2 = rootView.findViewById(id);
      if (name2 == null) {
        break missingId;
      }

      id = R.id.name3;
      TextView name3 = rootView.findViewById(id);
      if (name3 == null) {
        break missingId;
      }

      id = R.id.openVip;
      TextView openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.originalPrice1;
      TextView originalPrice1 = rootView.findViewById(id);
      if (originalPrice1 == null) {
        break missingId;
      }

      id = R.id.originalPrice2;
      TextView originalPrice2 = rootView.findViewById(id);
      if (originalPrice2 == null) {
        break missingId;
      }

      id = R.id.originalPrice3;
      TextView originalPrice3 = rootView.findViewById(id);
      if (originalPrice3 == null) {
        break missingId;
      }

      id = R.id.price1;
      TextView price1 = rootView.findViewById(id);
      if (price1 == null) {
        break missingId;
      }

      id = R.id.price2;
      TextView price2 = rootView.findViewById(id);
      if (price2 == null) {
        break missingId;
      }

      id = R.id.price3;
      TextView price3 = rootView.findViewById(id);
      if (price3 == null) {
        break missingId;
      }

      id = R.id.priceFlag1;
      TextView priceFlag1 = rootView.findViewById(id);
      if (priceFlag1 == null) {
        break missingId;
      }

      id = R.id.priceFlag2;
      TextView priceFlag2 = rootView.findViewById(id);
      if (priceFlag2 == null) {
        break missingId;
      }

      id = R.id.priceFlag3;
      TextView priceFlag3 = rootView.findViewById(id);
      if (priceFlag3 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = rootView.findViewById(id);
      if (tvPersonal == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.viewBuyNow;
      LinearLayout viewBuyNow = rootView.findViewById(id);
      if (viewBuyNow == null) {
        break missingId;
      }

      id = R.id.vipFlag1;
      TextView vipFlag1 = rootView.findViewById(id);
      if (vipFlag1 == null) {
        break missingId;
      }

      id = R.id.vipFlag2;
      TextView vipFlag2 = rootView.findViewById(id);
      if (vipFlag2 == null) {
        break missingId;
      }

      id = R.id.vipFlag3;
      TextView vipFlag3 = rootView.findViewById(id);
      if (vipFlag3 == null) {
        break missingId;
      }

      id = R.id.vipLayout1;
      ConstraintLayout vipLayout1 = rootView.findViewById(id);
      if (vipLayout1 == null) {
        break missingId;
      }

      id = R.id.vipLayout2;
      ConstraintLayout vipLayout2 = rootView.findViewById(id);
      if (vipLayout2 == null) {
        break missingId;
      }

      id = R.id.vipLayout3;
      ConstraintLayout vipLayout3 = rootView.findViewById(id);
      if (vipLayout3 == null) {
        break missingId;
      }

      id = R.id.vipPrivilege1;
      ImageView vipPrivilege1 = rootView.findViewById(id);
      if (vipPrivilege1 == null) {
        break missingId;
      }

      id = R.id.vipPrivilege2;
      ImageView vipPrivilege2 = rootView.findViewById(id);
      if (vipPrivilege2 == null) {
        break missingId;
      }

      id = R.id.vipPrivilege3;
      ImageView vipPrivilege3 = rootView.findViewById(id);
      if (vipPrivilege3 == null) {
        break missingId;
      }

      id = R.id.vipPrivilege4;
      ImageView vipPrivilege4 = rootView.findViewById(id);
      if (vipPrivilege4 == null) {
        break missingId;
      }

      // Reached only when all 33 lookups succeed; the cast throws ClassCastException if rootView
      // is not a QMUIWindowInsetLayout2.
      return new ActivityVipBinding((QMUIWindowInsetLayout2) rootView, buyNow, buyNowTip,
          clPersonal, ivHead, ivTitle1, ivTitle2, name1, name2, name3, openVip, originalPrice1,
          originalPrice2, originalPrice3, price1, price2, price3, priceFlag1, priceFlag2,
          priceFlag3, topBar, tvPersonal, tvVip, viewBuyNow, vipFlag1, vipFlag2, vipFlag3,
          vipLayout1, vipLayout2, vipLayout3, vipPrivilege1, vipPrivilege2, vipPrivilege3,
          vipPrivilege4);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows a readable id, such as one ending in id/price2, rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so neither bind nor the inflate methods
    // declare or catch it; it reaches whoever called inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
