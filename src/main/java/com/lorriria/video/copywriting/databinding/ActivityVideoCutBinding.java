/*
 * Binds the tree inflated from R.layout.activity_video_cut and exposes nine typed child views.
 * These include the project's own VideoCutView alongside a VideoView, a SeekBar, an image button
 * and two text views. inflate builds the tree, attaches it if asked, and then calls bind; bind can
 * also be called on a tree built elsewhere. Each id is searched for once in the root's subtree, in
 * a fixed order, and the first absent id ends the process with an exception.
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
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.VideoCutView;

public final class ActivityVideoCutBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clBottom;

  /**
   * Typed as the project's VideoCutView, so the element with id cut_video in the layout must be
   * that class or a subclass; otherwise the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final VideoCutView cutVideo;

  @NonNull
  public final QMUIAlphaImageButton qibPlay;

  @NonNull
  public final SeekBar sbVideo;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Receives the nine children in the same order bind finds them, after the root has been cast.
   */
  private ActivityVideoCutBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clBottom,
      @NonNull VideoCutView cutVideo, @NonNull QMUIAlphaImageButton qibPlay,
      @NonNull SeekBar sbVideo, @NonNull QMUITopBarLayout topBar, @NonNull TextView tvDuration,
      @NonNull TextView tvTime, @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clBottom = clBottom;
    this.cutVideo = cutVideo;
    this.qibPlay = qibPlay;
    this.sbVideo = sbVideo;
    this.topBar = topBar;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  /**
   * Hands back the root typed as QMUIWindowInsetLayout2.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attachment.
   */
  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; attachment, when requested, happens on the next
    // line, so the caller gets the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_cut, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView can come from any source, as long as it contains every id below and is itself a
   * QMUIWindowInsetLayout2.
   */
  @NonNull
  public static ActivityVideoCutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // Checks run from bannerView through cl_bottom and cut_video to video_view; if cut_video and
    // tv_time are both absent, id stops at cut_video and that name is reported.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      // The resource ids here use underscores while the fields are camel case, so searching the
      // layout for clBottom will not find this view.
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = rootView.findViewById(id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cut_video;
      VideoCutView cutVideo = rootView.findViewById(id);
      if (cutVideo == null) {
        break missingId;
      }

      id = R.id.qib_play;
      QMUIAlphaImageButton qibPlay = rootView.findViewById(id);
      if (qibPlay == null) {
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

      id = R.id.video_view;
      VideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root is cast here, after them.
      return new ActivityVideoCutBinding((QMUIWindowInsetLayout2) rootView, bannerView, clBottom,
          cutVideo, qibPlay, sbVideo, topBar, tvDuration, tvTime, videoView);
    }
    // Turns the failing integer id into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
