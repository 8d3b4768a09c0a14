/*
 * Binds the dialog_zzvip_item layout: a ConstraintLayout root holding one ImageView and three
 * TextViews. Both inflate overloads end in bind. bind looks up iv_bg, tvDiscoverTips, tv_price and
 * tv_viptype in that order, mixing underscore and camel-case ids, and builds the binding only when
 * all four are present. The first absent id is reported by resource name in a
 * NullPointerException.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class DialogZzvipItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final TextView tvDiscoverTips;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvViptype;

  private DialogZzvipItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull TextView tvDiscoverTips, @NonNull TextView tvPrice, @NonNull TextView tvViptype) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.tvDiscoverTips = tvDiscoverTips;
    this.tvPrice = tvPrice;
    this.tvViptype = tvViptype;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogZzvipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogZzvipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root for bind; attaching happens
    // separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_zzvip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogZzvipItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named.
    int id;
    // A break leaves id at the failed lookup; for example, with iv_bg and tvDiscoverTips found but
    // tv_price missing, the message names tv_price and tv_viptype is skipped.
    missingId: {
      // Uses R.id.iv_bg, a different resource from R.id.ivBg, although both bindings name the
      // field ivBg.
      id = R.id.iv_bg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.tvDiscoverTips;
      TextView tvDiscoverTips = rootView.findViewById(id);
      if (tvDiscoverTips == null) {
        break missingId;
      }

      // Field names turn underscore ids into camel case, so tv_price becomes tvPrice and
      // tv_viptype becomes tvViptype; renaming an id in the layout must be matched here.
      id = R.id.tv_price;
      TextView tvPrice = rootView.findViewById(id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_viptype;
      TextView tvViptype = rootView.findViewById(id);
      if (tvViptype == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogZzvipItemBinding((ConstraintLayout) rootView, ivBg, tvDiscoverTips, tvPrice,
          tvViptype);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
