/*
 * Binds the dialog_vip_expire layout, whose root is a LinearLayout holding two TextViews and one
 * QMUIAlphaTextView. Both inflate overloads funnel into bind. bind checks tvMsg, tvPositive and
 * tvTitle in that order and builds the binding only when all three are found. The first id found
 * missing is named in a NullPointerException.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.lorriria.video.copywriting.R;

public final class DialogVipExpireBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvMsg;

  @NonNull
  public final QMUIAlphaTextView tvPositive;

  @NonNull
  public final TextView tvTitle;

  private DialogVipExpireBinding(@NonNull LinearLayout rootView, @NonNull TextView tvMsg,
      @NonNull QMUIAlphaTextView tvPositive, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvMsg = tvMsg;
    this.tvPositive = tvPositive;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogVipExpireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the LinearLayout root bind casts;
    // attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vip_expire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogVipExpireBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named.
    int id;
    // If tvMsg is found but tvPositive is not, id still holds R.id.tvPositive after the break, so
    // the message names it and tvTitle is never looked up.
    missingId: {
      id = R.id.tvMsg;
      TextView tvMsg = rootView.findViewById(id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      // The result is cast to QMUIAlphaTextView on assignment, so a plain TextView at this id
      // throws ClassCastException rather than being reported as missing.
      QMUIAlphaTextView tvPositive = rootView.findViewById(id);
      if (tvPositive == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout here; any other type throws ClassCastException.
      return new DialogVipExpireBinding((LinearLayout) rootView, tvMsg, tvPositive, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
