/*
 * Binds the activity_video_speed layout's root and ten child views, including a SpeedView and a
 * RecyclerView, to typed final fields. Callers get an instance from inflate, which creates the
 * tree and forwards it, or from bind on an existing tree. bind resolves the ids one by one and
 * reaches the private constructor only when all ten are present; otherwise it throws, naming the
 * first absent id. The binding holds no state beyond these references, which stay fixed for its
 * lifetime.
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
import com.lorriria.video.copywriting.view.SpeedView;

public final class ActivityVideoSpeedBinding implements ViewBinding {
  /**
   * Only the root is private; the children are public final, so callers can use them but not
   * reassign them.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final QMUIAlphaImageButton qibPlay;

  @NonNull
  public final RecyclerView recyclerFrame;

  @NonNull
  public final SeekBar sbVideo;

  @NonNull
  public final SpeedView speedView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Reached only from bind, after every view has passed its null check.
   */
  private ActivityVideoSpeedBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clBottom,
      @NonNull QMUIAlphaImageButton qibPlay, @NonNull RecyclerView recyclerFrame,
      @NonNull SeekBar sbVideo, @NonNull SpeedView speedView, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvDuration, @NonNull TextView tvTime, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clBottom = clBottom;
    this.qibPlay = qibPlay;
    this.recyclerFrame = recyclerFrame;
    this.sbVideo = sbVideo;
    this.speedView = speedView;
    this.topBar = topBar;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the root is returned detached, and the caller
   * attaches it.
   */
  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoSpeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root itself, which bind
    // needs; parent, if given, only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_video_speed, parent, false);
    // When true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups follow a fixed order from bannerView to video_view. E.g. if speed_view is the only
   * missing id, the four lookups after it never run and the message names speed_view.
   */
  @NonNull
  public static ActivityVideoSpeedBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's id.
    int id;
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

      id = R.id.speed_view;
      SpeedView speedView = rootView.findViewById(id);
      if (speedView == null) {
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

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast comes after the ten lookups, so a root of another type throws ClassCastException
      // only when every child exists. tvDuration and tvTime share a type, so swapping them here
      // would compile and misassign the fields.
      return new ActivityVideoSpeedBinding((QMUIWindowInsetLayout2) rootView, bannerView, clBottom,
          qibPlay, recyclerFrame, sbVideo, speedView, topBar, tvDuration, tvTime, videoView);
    }
    // The resource name, not the numeric id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
