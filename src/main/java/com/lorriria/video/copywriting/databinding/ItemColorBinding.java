/*
 * Binds the item_color layout, whose root is a ConstraintLayout, to one ImageView and one
 * QMUIRadiusImageView2. inflate creates the tree and passes it to bind. bind finds both children
 * by id or throws, naming the first one it cannot find.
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

public final class ItemColorBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final QMUIRadiusImageView2 qiv2Item;

  private ItemColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivItem,
      @NonNull QMUIRadiusImageView2 qiv2Item) {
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
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes get no parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // iv_item is checked first, so if both ids are missing, only iv_item is named.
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

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemColorBinding((ConstraintLayout) rootView, ivItem, qiv2Item);
    }
    // id holds whichever lookup broke out, for example R.id.qiv2_item, giving a message ending in
    // id/qiv2_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
