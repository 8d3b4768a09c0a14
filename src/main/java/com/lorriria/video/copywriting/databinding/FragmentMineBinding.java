/*
 * Binds the fragment_mine layout, whose root is a QMUIWindowInsetLayout2, to thirteen typed child
 * references: two ConstraintLayouts, four ImageViews, one RecyclerView and six TextViews. inflate
 * creates the tree and hands it to bind. bind resolves the ids one at a time and builds the
 * binding only when all thirteen are present. The binding keeps no state beyond these final
 * references, so it stays tied to the tree it was created from.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Private; getRoot exposes it with its concrete QMUIWindowInsetLayout2 type.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final ConstraintLayout clVip;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final ImageView ivVipFlag;

  @NonNull
  public final ImageView ivVipOpen;

  @NonNull
  public final RecyclerView recyclerMine;

  @NonNull
  public final TextView tvPersonal;

  @NonNull
  public final TextView tvServer;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipDay;

  @NonNull
  public final TextView tvVipForever;

  @NonNull
  public final TextView tvVipName;

  /**
   * Receives views that bind has already checked, in the same order in which bind looks them up.
   */
  private FragmentMineBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ConstraintLayout clPersonal, @NonNull ConstraintLayout clVip,
      @NonNull ImageView ivHead, @NonNull ImageView ivRight, @NonNull ImageView ivVipFlag,
      @NonNull ImageView ivVipOpen, @NonNull RecyclerView recyclerMine,
      @NonNull TextView tvPersonal, @NonNull TextView tvServer, @NonNull TextView tvVip,
      @NonNull TextView tvVipDay, @NonNull TextView tvVipForever, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.clPersonal = clPersonal;
    this.clVip = clVip;
    this.ivHead = ivHead;
    this.ivRight = ivRight;
    this.ivVipFlag = ivVipFlag;
    this.ivVipOpen = ivVipOpen;
    this.recyclerMine = recyclerMine;
    this.tvPersonal = tvPersonal;
    this.tvServer = tvServer;
    this.tvVip = tvVip;
    this.tvVipDay = tvVipDay;
    this.tvVipForever = tvVipForever;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    // Returns the root passed to bind, which is what a caller places on screen.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the returned root is detached and is not given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The root is added to parent only after
    // inflation, and a true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root that was just added stays attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run in a fixed order, and the first one that returns null decides which id the
      // exception reports.
      id = R.id.cl_personal;
      ConstraintLayout clPersonal = rootView.findViewById(id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = rootView.findViewById(id);
      if (clVip == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = rootView.findViewById(id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.iv_vip_flag;
      ImageView ivVipFlag = rootView.findViewById(id);
      if (ivVipFlag == null) {
        break missingId;
      }

      id = R.id.iv_vip_open;
      ImageView ivVipOpen = rootView.findViewById(id);
      if (ivVipOpen == null) {
        break missingId;
      }

      id = R.id.recycler_mine;
      // Fails like every other child: a layout without recycler_mine cannot produce a binding.
      RecyclerView recyclerMine = rootView.findViewById(id);
      if (recyclerMine == null) {
        break missingId;
      }

      id = R.id.tv_personal;
      TextView tvPersonal = rootView.findViewById(id);
      if (tvPersonal == null) {
        break missingId;
      }

      id = R.id.tv_server;
      TextView tvServer = rootView.findViewById(id);
      if (tvServer == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = rootView.findViewById(id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.tv_vip_day;
      TextView tvVipDay = rootView.findViewById(id);
      if (tvVipDay == null) {
        break missingId;
      }

      id = R.id.tv_vip_forever;
      TextView tvVipForever = rootView.findViewById(id);
      if (tvVipForever == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = rootView.findViewById(id);
      if (tvVipName == null) {
        break missingId;
      }

      // The cast requires the root to be a QMUIWindowInsetLayout2; any other class throws
      // ClassCastException after all the lookups.
      return new FragmentMineBinding((QMUIWindowInsetLayout2) rootView, clPersonal, clVip, ivHead,
          ivRight, ivVipFlag, ivVipOpen, recyclerMine, tvPersonal, tvServer, tvVip, tvVipDay,
          tvVipForever, tvVipName);
    }
    // Reached only after a break, with id still holding the failed lookup; for example, a missing
    // tv_vip_day produces a message ending in id/tv_vip_day.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the resource rather than the raw int, so the missing view can be found in
    // the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
