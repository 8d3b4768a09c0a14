/*
 * Binds the view_save_vip_pay layout, whose root must be a LinearLayout, to six typed fields: four
 * TextViews, one ImageView and one ConstraintLayout. Callers either inflate the layout through an
 * inflate overload or hand an existing root to bind. Both paths end in bind, which checks each ID
 * in turn and either returns an unchanging binding or throws NullPointerException naming the
 * missing view.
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

import com.lorriria.video.copywriting.R;

public final class ViewSaveVipPayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buyNow;

  @NonNull
  public final ImageView ivBgPay;

  @NonNull
  public final ConstraintLayout openVip;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceUnit;

  private ViewSaveVipPayBinding(@NonNull LinearLayout rootView, @NonNull TextView buyNow,
      @NonNull ImageView ivBgPay, @NonNull ConstraintLayout openVip,
      @NonNull TextView tvOriginPrice, @NonNull TextView tvPrice, @NonNull TextView tvPriceUnit) {
    this.rootView = rootView;
    this.buyNow = buyNow;
    this.ivBgPay = ivBgPay;
    this.openVip = openVip;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.tvPriceUnit = tvPriceUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSaveVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSaveVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters here; attaching is a separate step, so a
    // null parent is allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.view_save_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSaveVipPayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in a fixed order from buyNow to tvPriceUnit, and the first null breaks out, so
    // later IDs are never searched; with openVip missing, only buyNow and ivBgPay were looked up
    // and the message names openVip.
    missingId: {
      id = R.id.buyNow;
      TextView buyNow = rootView.findViewById(id);
      if (buyNow == null) {
        break missingId;
      }

      id = R.id.ivBgPay;
      ImageView ivBgPay = rootView.findViewById(id);
      if (ivBgPay == null) {
        break missingId;
      }

      id = R.id.openVip;
      ConstraintLayout openVip = rootView.findViewById(id);
      if (openVip == null) {
        break missingId;
      }

      id = R.id.tvOriginPrice;
      TextView tvOriginPrice = rootView.findViewById(id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tvPriceUnit;
      TextView tvPriceUnit = rootView.findViewById(id);
      if (tvPriceUnit == null) {
        break missingId;
      }

      // The root is cast only after every child was found, so a missing child is reported before a
      // wrong root type.
      return new ViewSaveVipPayBinding((LinearLayout) rootView, buyNow, ivBgPay, openVip,
          tvOriginPrice, tvPrice, tvPriceUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
