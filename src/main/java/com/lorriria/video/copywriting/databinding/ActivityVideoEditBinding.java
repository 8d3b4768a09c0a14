/*
 * Holds typed references into the tree inflated from R.layout.activity_video_edit. These are its
 * QMUIWindowInsetLayout2 root, two frame layouts, an image view, a RecyclerView, a top bar and a
 * VideoView. Every instance is built through bind, which looks up all six ids and throws on the
 * first one it cannot find.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

/**
 * After construction the binding does no work; it only keeps the references bind found.
 */
public final class ActivityVideoEditBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final RecyclerView rvEdit;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoEditBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull FrameLayout flVideo, @NonNull ImageView ivPlay,
      @NonNull RecyclerView rvEdit, @NonNull QMUITopBarLayout topBar,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flVideo = flVideo;
    this.ivPlay = ivPlay;
    this.rvEdit = rvEdit;
    this.topBar = topBar;
    this.videoView = videoView;
  }

  /**
   * Covariant override, so callers get the QMUIWindowInsetLayout2 type without casting.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree unattached; the caller must add getRoot() to a parent or window itself.
   */
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityVideoEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_video_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * All six children must be present somewhere below rootView; a single absent one is enough to
   * throw.
   */
  @NonNull
  public static ActivityVideoEditBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // The order is bannerView, fl_video, iv_play, rvEdit, topBar, video_view, so a layout missing
    // only video_view passes five lookups before failing.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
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

      id = R.id.rvEdit;
      RecyclerView rvEdit = rootView.findViewById(id);
      if (rvEdit == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Because the root is cast last, a wrong root type shows up as ClassCastException, not as
      // the missing-view message.
      return new ActivityVideoEditBinding((QMUIWindowInsetLayout2) rootView, bannerView, flVideo,
          ivPlay, rvEdit, topBar, videoView);
    }
    // id keeps the failing value because every step assigns it just before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
