/*
 * Binds the tree inflated from R.layout.activity_video_eraser and exposes twelve typed child
 * views. Next to the project's VideoEraserView are a VideoView, a RecyclerView, a SeekBar, two
 * frame layouts, an image button, three text views and the top bar. inflate builds the tree,
 * attaches it if asked, and then hands it to bind. bind checks the twelve ids one by one in a
 * fixed order and then either returns a holder with all of them or throws an exception naming the
 * first absent id. The holder keeps no state beyond these references.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.VideoEraserView;

/**
 * Only bind creates instances, through the private constructor, so no field is ever null.
 */
public final class ActivityVideoEraserBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * The layout's eraser_view must be the project's VideoEraserView or a subclass, because bind
   * assigns the lookup result to this type and any other class fails with ClassCastException.
   */
  @NonNull
  public final VideoEraserView eraserView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final QMUIAlphaImageButton qibPlay;

  @NonNull
  public final RecyclerView recyclerFrame;

  @NonNull
  public final SeekBar sbVideo;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final VideoView videoView;

  /**
   * Parameter order follows the lookup order in bind, with the cast root first.
   */
  private ActivityVideoEraserBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clBottom,
      @NonNull VideoEraserView eraserView, @NonNull FrameLayout flVideo,
      @NonNull QMUIAlphaImageButton qibPlay, @NonNull RecyclerView recyclerFrame,
      @NonNull SeekBar sbVideo, @NonNull QMUITopBarLayout topBar, @NonNull TextView tvDuration,
      @NonNull TextView tvTime, @NonNull TextView tvTip, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clBottom = clBottom;
    this.eraserView = eraserView;
    this.flVideo = flVideo;
    this.qibPlay = qibPlay;
    this.recyclerFrame = recyclerFrame;
    this.sbVideo = sbVideo;
    this.topBar = topBar;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.tvTip = tvTip;
    this.videoView = videoView;
  }

  /**
   * Returns the same root that was passed to bind or built by inflate.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false), which returns an unattached tree.
   */
  @NonNull
  public static ActivityVideoEraserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoEraserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the result is always the layout's
    // own top view; a given parent still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_video_eraser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Precondition: rootView must be a QMUIWindowInsetLayout2 and must contain all twelve ids
   * somewhere in its subtree.
   */
  @NonNull
  public static ActivityVideoEraserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Twelve lookups run in a fixed order; for a layout lacking both recycler_frame and tv_tip,
    // the block stops at recycler_frame, the sixth check, and never reaches tv_tip.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.eraser_view;
      VideoEraserView eraserView = rootView.findViewById(id);
      if (eraserView == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.qib_play;
      QMUIAlphaImageButton qibPlay = rootView.findViewById(id);
      if (qibPlay == null) {
        break missingId;
      }

      id = R.id.recycler_frame;
      RecyclerView recyclerFrame = rootView.findViewById(id);
      if (recyclerFrame == null) {
        break missingId;
      }

      id = R.id.sb_video;
      SeekBar sbVideo = rootView.findViewById(id);
      if (sbVideo == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // tv_tip is checked after tv_time and before video_view; if it is removed from the layout,
      // every bind call fails at this point.
      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view.
      return new ActivityVideoEraserBinding((QMUIWindowInsetLayout2) rootView, bannerView, clBottom,
          eraserView, flVideo, qibPlay, recyclerFrame, sbVideo, topBar, tvDuration, tvTime, tvTip,
          videoView);
    }
    // Resolves the id of the failing lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An exception here means the inflated layout and this class disagree about which ids exist.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
