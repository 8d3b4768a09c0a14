/*
 * Binds the views of the activity_video_preview_save layout to typed final fields, so callers
 * reach them without their own lookups. Both inflate methods build the tree and pass it to bind,
 * and a caller that already has an inflated tree can call bind directly. bind looks up eleven
 * child ids in a fixed order and calls the private constructor only when every one is found, so no
 * instance ever holds a null view.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.SavePayView;
import com.lorriria.video.copywriting.view.SaveVipView;

public final class ActivityVideoPreviewSaveBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final LinearLayout clBtnSave;

  @NonNull
  public final QMUIFrameLayout flVideo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final SaveVipView saveVipInfo;

  @NonNull
  public final SavePayView saveVipPay;

  @NonNull
  public final NestedScrollView svContent;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final QMUIAlphaImageButton tvEditFile;

  @NonNull
  public final QMUIAlphaImageButton tvSaveFile;

  @NonNull
  public final QMUIAlphaImageButton tvShareFile;

  @NonNull
  public final VideoView videoView;

  /**
   * Private so that bind is the only path to an instance, which means every argument has already
   * passed its null check.
   */
  private ActivityVideoPreviewSaveBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull LinearLayout clBtnSave, @NonNull QMUIFrameLayout flVideo,
      @NonNull ImageView ivPlay, @NonNull SaveVipView saveVipInfo,
      @NonNull SavePayView saveVipPay, @NonNull NestedScrollView svContent,
      @NonNull QMUITopBarLayout topBar, @NonNull QMUIAlphaImageButton tvEditFile,
      @NonNull QMUIAlphaImageButton tvSaveFile, @NonNull QMUIAlphaImageButton tvShareFile,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.clBtnSave = clBtnSave;
    this.flVideo = flVideo;
    this.ivPlay = ivPlay;
    this.saveVipInfo = saveVipInfo;
    this.saveVipPay = saveVipPay;
    this.svContent = svContent;
    this.topBar = topBar;
    this.tvEditFile = tvEditFile;
    this.tvSaveFile = tvSaveFile;
    this.tvShareFile = tvShareFile;
    this.videoView = videoView;
  }

  /**
   * Returns the same view object that bind received, so getRoot().findViewById reaches the same
   * children the fields hold.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root comes back detached and without layout params from
   * any container; the caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityVideoPreviewSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null when attachToParent is true, since addView is then
   * called on it. A non-null parent with false still lets the inflater build layout params for the
   * root.
   */
  @NonNull
  public static ActivityVideoPreviewSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_preview_save, parent, false);
    if (attachToParent) {
      // Attaching here rather than through inflate keeps root as the layout's own top view;
      // inflating with attachToRoot true would return parent, and bind would then search and cast
      // the wrong view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById covers the given view and its descendants. When several ids are absent, only the
   * first in check order is named, e.g. with ivPlay and videoView both missing the message names
   * ivPlay.
   */
  @NonNull
  public static ActivityVideoPreviewSaveBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
    missingId: {
      id = R.id.clBtnSave;
      LinearLayout clBtnSave = rootView.findViewById(id);
      if (clBtnSave == null) {
        break missingId;
      }

      id = R.id.flVideo;
      QMUIFrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.saveVipInfo;
      SaveVipView saveVipInfo = rootView.findViewById(id);
      if (saveVipInfo == null) {
        break missingId;
      }

      id = R.id.saveVipPay;
      SavePayView saveVipPay = rootView.findViewById(id);
      if (saveVipPay == null) {
        break missingId;
      }

      id = R.id.svContent;
      NestedScrollView svContent = rootView.findViewById(id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvEditFile;
      QMUIAlphaImageButton tvEditFile = rootView.findViewById(id);
      if (tvEditFile == null) {
        break missingId;
      }

      id = R.id.tvSaveFile;
      QMUIAlphaImageButton tvSaveFile = rootView.findViewById(id);
      if (tvSaveFile == null) {
        break missingId;
      }

      id = R.id.tvShareFile;
      QMUIAlphaImageButton tvShareFile = rootView.findViewById(id);
      if (tvShareFile == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed, so a wrong root type surfaces as
      // ClassCastException while a missing child is reported first. Arguments are positional:
      // swapping the three QMUIAlphaImageButton values would compile and silently misassign the
      // fields.
      return new ActivityVideoPreviewSaveBinding((QMUIWindowInsetLayout2) rootView, clBtnSave,
          flVideo, ivPlay, saveVipInfo, saveVipPay, svContent, topBar, tvEditFile, tvSaveFile,
          tvShareFile, videoView);
    }
    // Converts the numeric id to its package:type/entry name for a readable message; this string
    // is built only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
