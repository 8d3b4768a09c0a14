/*
 * Binds the dialog_vip_tips1 layout: a ConstraintLayout root holding an ImageView, a
 * QMUIAlphaImageButton and a TextView. inflate creates the tree and passes its root to bind. bind
 * looks up ivBg, ivBuy and tvClose in that order and builds the binding only when all three exist.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.lorriria.video.copywriting.R;

public final class DialogVipTips1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final QMUIAlphaImageButton ivBuy;

  @NonNull
  public final TextView tvClose;

  private DialogVipTips1Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull QMUIAlphaImageButton ivBuy, @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivBuy = ivBuy;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipTips1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipTips1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the layout's own root; a true attachToParent also
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_vip_tips1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipTips1Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named.
    int id;
    missingId: {
      // This is R.id.ivBg, a different resource from R.id.iv_bg, which DialogZzvipItemBinding maps
      // to a field of the same name.
      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      // Assigning to QMUIAlphaImageButton casts the generic result, so a plain ImageView at this
      // id throws ClassCastException.
      QMUIAlphaImageButton ivBuy = rootView.findViewById(id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = rootView.findViewById(id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new DialogVipTips1Binding((ConstraintLayout) rootView, ivBg, ivBuy, tvClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
