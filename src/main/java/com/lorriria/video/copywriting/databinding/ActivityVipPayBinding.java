/*
 * Binds the four required views of the activity_vip_pay layout to typed fields: a close icon, a
 * LinearLayout, and the app's SaveVipView and SavePayView. inflate builds the tree and calls bind.
 * bind finds each id and throws a NullPointerException naming the first missing one; otherwise it
 * passes all four to the private constructor, together with the root cast to
 * QMUIWindowInsetLayout2.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.SavePayView;
import com.lorriria.video.copywriting.view.SaveVipView;

public final class ActivityVipPayBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final SaveVipView saveVipInfo;

  @NonNull
  public final SavePayView saveVipPay;

  private ActivityVipPayBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ImageView iconClose, @NonNull LinearLayout ll, @NonNull SaveVipView saveVipInfo,
      @NonNull SavePayView saveVipPay) {
    this.rootView = rootView;
    this.iconClose = iconClose;
    this.ll = ll;
    this.saveVipInfo = saveVipInfo;
    this.saveVipPay = saveVipPay;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root; attaching is done below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_vip_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipPayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error message.
    int id;
    // Lookups run in the order icon_close, ll, saveVipInfo, saveVipPay, so with both ll and
    // saveVipPay absent, the message names ll. icon_close is the only snake_case id and maps to
    // iconClose.
    missingId: {
      id = R.id.icon_close;
      ImageView iconClose = rootView.findViewById(id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.saveVipInfo;
      // If the view at this id is not a SaveVipView, the typed assignment throws
      // ClassCastException rather than breaking out as missing.
      SaveVipView saveVipInfo = rootView.findViewById(id);
      if (saveVipInfo == null) {
        break missingId;
      }

      id = R.id.saveVipPay;
      SavePayView saveVipPay = rootView.findViewById(id);
      if (saveVipPay == null) {
        break missingId;
      }

      return new ActivityVipPayBinding((QMUIWindowInsetLayout2) rootView, iconClose, ll,
          saveVipInfo, saveVipPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
