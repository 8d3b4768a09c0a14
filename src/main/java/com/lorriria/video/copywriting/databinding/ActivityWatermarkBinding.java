/*
 * Holds typed references to the views of the activity_watermark layout, so callers can reach them
 * without doing their own lookups. Both inflate overloads end in bind. bind looks up ten child
 * views by id under the inflated root, casts the root to QMUIWindowInsetLayout2 and passes
 * everything to the private constructor. The one-argument inflate uses no parent; the
 * three-argument one takes a parent for layout params and can attach the root to it. A built
 * instance never changes, and a layout missing any listed id fails in bind rather than yielding a
 * binding with a null field.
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
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.WatermarkView;

public final class ActivityWatermarkBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, whose return type is narrowed to
   * QMUIWindowInsetLayout2 so callers need no cast.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clPlay;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final QMUIAlphaImageButton qibSave;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  @NonNull
  public final WatermarkView watermarkView;

  /**
   * Private so that instances come only from bind, which has already found every argument before
   * calling it.
   */
  private ActivityWatermarkBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clPlay,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivPlay,
      @NonNull QMUIAlphaImageButton qibSave, @NonNull SeekBar sbProgress,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvTime, @NonNull VideoView videoView,
      @NonNull WatermarkView watermarkView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clPlay = clPlay;
    this.flVideo = flVideo;
    this.ivPlay = ivPlay;
    this.qibSave = qibSave;
    this.sbProgress = sbProgress;
    this.topBar = topBar;
    this.tvTime = tvTime;
    this.videoView = videoView;
    this.watermarkView = watermarkView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater drops the root's layout_ attributes, so the root gets
    // layout params only when some container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because LayoutInflater would otherwise return
    // the parent instead of the layout's own root, and bind needs that root; the parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_watermark, parent, false);
    // attachToParent may be true only with a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWatermarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named.
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the failed lookup; for example, if bannerView and cl_play are found but
    // fl_video is not, id equals R.id.fl_video and the message names that resource.
    missingId: {
      id = R.id.bannerView;
      // findViewById searches only rootView and its descendants, so ids such as topBar that other
      // layouts also use cannot pick up a view from another tree.
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_play;
      ConstraintLayout clPlay = rootView.findViewById(id);
      if (clPlay == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.qib_save;
      QMUIAlphaImageButton qibSave = rootView.findViewById(id);
      if (qibSave == null) {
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

      id = R.id.watermark_view;
      WatermarkView watermarkView = rootView.findViewById(id);
      if (watermarkView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIWindowInsetLayout2; any other root type
      // throws ClassCastException here even when every child was found.
      return new ActivityWatermarkBinding((QMUIWindowInsetLayout2) rootView, bannerView, clPlay,
          flVideo, ivPlay, qibSave, sbProgress, topBar, tvTime, videoView, watermarkView);
    }
    // Turns the numeric id into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
