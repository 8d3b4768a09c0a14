/*
 * Binds the item_color_watermark layout, whose root is a ConstraintLayout, to one ImageView and
 * one QMUIRadiusImageView2. The child ids are the same as in the item_color binding. Only the
 * inflated layout resource and the resulting class differ, so code holding one binding type cannot
 * be given the other.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;
import com.lorriria.video.copywriting.R;

public final class ItemColorWatermarkBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final QMUIRadiusImageView2 qiv2Item;

  private ItemColorWatermarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivItem, @NonNull QMUIRadiusImageView2 qiv2Item) {
    this.rootView = rootView;
    this.ivItem = ivItem;
    this.qiv2Item = qiv2Item;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This differs from the item_color binding only in this resource. Every other step is the
    // same.
    View root = inflater.inflate(R.layout.item_color_watermark, parent, false);
    if (attachToParent) {
      // Adding the root by hand means a null parent combined with a true flag fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorWatermarkBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups are scoped to this root, so a view with the same id in another layout is never
      // found.
      id = R.id.iv_item;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.qiv2_item;
      QMUIRadiusImageView2 qiv2Item = rootView.findViewById(id);
      if (qiv2Item == null) {
        break missingId;
      }

      // Throws ClassCastException if the watermark layout's root is not a ConstraintLayout.
      return new ItemColorWatermarkBinding((ConstraintLayout) rootView, ivItem, qiv2Item);
    }
    // If iv_item were missing, qiv2_item would never be searched, and the message would end in
    // id/iv_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
