/*
 * Binds the eleven views of the video-picking layout under a QMUIWindowInsetLayout2 root. These
 * cover a banner container, a play overlay with its icon, a video image and frame, next and
 * reselect controls, a seek bar, a top bar, a time label and a VideoView. inflate builds the tree
 * and calls bind. bind resolves each id in alphabetical order of id name and casts it to its
 * widget class. It returns a binding with every field non-null or throws a NullPointerException
 * naming the first missing id.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityPickerVideoBinding implements ViewBinding {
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
  public final QMUIAlphaImageButton qibNext;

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
   * Takes the views in the same order bind finds them; being private, it only ever receives values
   * bind has null-checked.
   */
  private ActivityPickerVideoBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clPlay, @NonNull ImageView ivPlay,
      @NonNull ImageView ivVideo, @NonNull QMUIFrameLayout qflVideo,
      @NonNull QMUIAlphaImageButton qibNext, @NonNull QMUIAlphaTextView qtvReselection,
      @NonNull SeekBar sbProgress, @NonNull QMUITopBarLayout topBar, @NonNull TextView tvTime,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clPlay = clPlay;
    this.ivPlay = ivPlay;
    this.ivVideo = ivVideo;
    this.qflVideo = qflVideo;
    this.qibNext = qibNext;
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
  public static ActivityPickerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's layout params come only from its own attributes, and it stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPickerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView call below so it happens only on request; a null parent
    // with attachToParent true throws there.
    View root = inflater.inflate(R.layout.activity_picker_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPickerVideoBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the id of the failed lookup is still known after a break.
    int id;
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = (FrameLayout) rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // The cast targets the androidx ConstraintLayout, so the layout must declare that exact
      // class or a subclass, or a ClassCastException follows.
      id = R.id.cl_play;
      ConstraintLayout clPlay = (ConstraintLayout) rootView.findViewById(id);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_video;
      ImageView ivVideo = (ImageView) rootView.findViewById(id);
      if (ivVideo == null) {
        break missingId;
      }

      // Needs a QMUIFrameLayout here, not merely a FrameLayout; a plain FrameLayout with this id
      // fails the cast.
      id = R.id.qfl_video;
      QMUIFrameLayout qflVideo = (QMUIFrameLayout) rootView.findViewById(id);
      if (qflVideo == null) {
        break missingId;
      }

      id = R.id.qib_next;
      QMUIAlphaImageButton qibNext = (QMUIAlphaImageButton) rootView.findViewById(id);
      if (qibNext == null) {
        break missingId;
      }

      id = R.id.qtv_reselection;
      QMUIAlphaTextView qtvReselection = (QMUIAlphaTextView) rootView.findViewById(id);
      if (qtvReselection == null) {
        break missingId;
      }

      id = R.id.sb_progress;
      SeekBar sbProgress = (SeekBar) rootView.findViewById(id);
      if (sbProgress == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = (QMUITopBarLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // video_view is the last id checked, so its absence is reported only when the ten earlier
      // views all exist.
      id = R.id.video_view;
      VideoView videoView = (VideoView) rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass; the root cast fails if the top view is not a
      // QMUIWindowInsetLayout2.
      return new ActivityPickerVideoBinding((QMUIWindowInsetLayout2) rootView, bannerView, clPlay,
          ivPlay, ivVideo, qflVideo, qibNext, qtvReselection, sbProgress, topBar, tvTime, videoView);
    }
    // Example: with cl_play absent but bannerView present, id equals R.id.cl_play and the message
    // ends in package:id/cl_play, even if later views are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
