/*
 * Gives typed access to the activity_txt_video layout, holding its root and eleven child views as
 * public fields, including a VideoView, a SeekBar, two ImageViews and a QMUIFrameLayout. Callers
 * inflate through either overload or pass an existing tree to bind. On every path, bind finds each
 * child by id and either returns a complete binding or throws, naming the first id it could not
 * find.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityTxtVideoBinding implements ViewBinding {
  /**
   * Private root behind getRoot; it is the same view object that was passed to bind, only cast.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivVideo;

  @NonNull
  public final QMUIFrameLayout qflVideo;

  @NonNull
  public final QMUIAlphaTextView qibExtract;

  @NonNull
  public final QMUIAlphaTextView qtvReselection;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked each
   * argument against null.
   */
  private ActivityTxtVideoBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clPlay, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVideo, @NonNull QMUIFrameLayout qflVideo,
      @NonNull QMUIAlphaTextView qibExtract, @NonNull QMUIAlphaTextView qtvReselection,
      @NonNull SeekBar sbProgress, @NonNull QMUITopBarLayout topBar, @NonNull TextView tvTime,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clPlay = clPlay;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.qflVideo = qflVideo;
    this.qibExtract = qibExtract;
    this.qtvReselection = qtvReselection;
    this.sbProgress = sbProgress;
    this.topBar = topBar;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout params are not resolved against one, and the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards means the returned view is always the inflated root
    // rather than parent. A null parent with attachToParent true throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.activity_txt_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as its root is a QMUIWindowInsetLayout2 and
   * it contains all eleven ids. Otherwise a ClassCastException or the NullPointerException below
   * results.
   */
  @NonNull
  public static ActivityTxtVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Every break lands after this block with id naming the failed lookup. If video_view is the
    // only id missing, ten lookups succeed and the message names video_view.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_play;
      ConstraintLayout clPlay = rootView.findViewById(id);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      id = R.id.qfl_video;
      QMUIFrameLayout qflVideo = rootView.findViewById(id);
      if (qflVideo == null) {
        break missingId;
      }

      id = R.id.qib_extract;
      QMUIAlphaTextView qibExtract = rootView.findViewById(id);
      if (qibExtract == null) {
        break missingId;
      }

      id = R.id.qtv_reselection;
      QMUIAlphaTextView qtvReselection = rootView.findViewById(id);
      if (qtvReselection == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded, so no field of the result is null.
      return new ActivityTxtVideoBinding((QMUIWindowInsetLayout2) rootView, bannerView, clPlay,
          ivPlay, ivVideo, qflVideo, qibExtract, qtvReselection, sbProgress, topBar, tvTime,
          videoView);
    }
    // The message uses the resource name rather than the raw integer, so the missing id can be
    // matched against the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
