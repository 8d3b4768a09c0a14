/*
 * Gives typed access to the fourteen views of the activity_compress layout under a
 * QMUIWindowInsetLayout2 root. Among them are a VideoView, a SeekBar, two RecyclerViews, a
 * QMUIAlphaImageButton and four text views. inflate builds the view tree from
 * R.layout.activity_compress and hands it to bind. bind finds every child by ID in a fixed order,
 * and either returns a binding with all fourteen fields set or throws naming the first view not
 * found. Instances hold no state beyond these references.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityCompressBinding implements ViewBinding {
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
  public final QMUIAlphaImageButton qibCompress;

  @NonNull
  public final RecyclerView recyclerFormat;

  @NonNull
  public final RecyclerView recyclerParameter;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvBeforeCompress;

  @NonNull
  public final TextView tvMbps;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores the views exactly as bind found them; nothing else calls this, so no field can be null.
   */
  private ActivityCompressBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clPlay,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivPlay,
      @NonNull QMUIAlphaImageButton qibCompress, @NonNull RecyclerView recyclerFormat,
      @NonNull RecyclerView recyclerParameter, @NonNull SeekBar sbProgress,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvBeforeCompress,
      @NonNull TextView tvMbps, @NonNull TextView tvSize, @NonNull TextView tvTime,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clPlay = clPlay;
    this.flVideo = flVideo;
    this.ivPlay = ivPlay;
    this.qibCompress = qibCompress;
    this.recyclerFormat = recyclerFormat;
    this.recyclerParameter = recyclerParameter;
    this.sbProgress = sbProgress;
    this.topBar = topBar;
    this.tvBeforeCompress = tvBeforeCompress;
    this.tvMbps = tvMbps;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, leaving the returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // parameters while still returning the root itself. With true, the call would return parent,
    // and bind would receive parent instead of the inflated root.
    View root = inflater.inflate(R.layout.activity_compress, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true, so a null parent is allowed only when attaching is
      // off.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every findViewById, so after any break it holds the ID that failed.
    // findViewById searches the root and all its descendants, so how deeply a view is nested in
    // the layout does not matter.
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

      id = R.id.qib_compress;
      QMUIAlphaImageButton qibCompress = rootView.findViewById(id);
      if (qibCompress == null) {
        break missingId;
      }

      id = R.id.recycler_format;
      RecyclerView recyclerFormat = rootView.findViewById(id);
      if (recyclerFormat == null) {
        break missingId;
      }

      id = R.id.recycler_parameter;
      RecyclerView recyclerParameter = rootView.findViewById(id);
      if (recyclerParameter == null) {
        break missingId;
      }

      // Example: if no view has the ID sb_progress, the seven earlier lookups succeed and the
      // break fires here. topBar through videoView are then never looked up.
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

      id = R.id.tv_before_compress;
      TextView tvBeforeCompress = rootView.findViewById(id);
      if (tvBeforeCompress == null) {
        break missingId;
      }

      id = R.id.tv_mbps;
      TextView tvMbps = rootView.findViewById(id);
      if (tvMbps == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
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

      // The cast assumes the layout root is a QMUIWindowInsetLayout2; bind on any other view type
      // throws ClassCastException even when all children exist.
      return new ActivityCompressBinding((QMUIWindowInsetLayout2) rootView, bannerView, clPlay,
          flVideo, ivPlay, qibCompress, recyclerFormat, recyclerParameter, sbProgress, topBar,
          tvBeforeCompress, tvMbps, tvSize, tvTime, videoView);
    }
    // Converts the failing int ID to its resource name, so the exception message reads as
    // package:id/entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
