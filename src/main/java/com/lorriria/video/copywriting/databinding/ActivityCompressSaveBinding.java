/*
 * Gives typed access to the ten views of the activity_compress_save layout under a
 * QMUIWindowInsetLayout2 root. These are a VideoView with a SeekBar, an ImageView, two text views,
 * a QMUIAlphaImageButton named qibSave, two FrameLayouts, a ConstraintLayout and a top bar. The
 * path is inflate, then bind, which resolves each ID and throws on the first absent one, so
 * callers never see a half-filled binding.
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

public final class ActivityCompressSaveBinding implements ViewBinding {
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
  public final TextView tvSize;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Private; bind passes only views it has checked for null, in the same order as the fields.
   */
  private ActivityCompressSaveBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clPlay,
      @NonNull FrameLayout flVideo, @NonNull ImageView ivPlay,
      @NonNull QMUIAlphaImageButton qibSave, @NonNull SeekBar sbProgress,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvSize, @NonNull TextView tvTime,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clPlay = clPlay;
    this.flVideo = flVideo;
    this.ivPlay = ivPlay;
    this.qibSave = qibSave;
    this.sbProgress = sbProgress;
    this.topBar = topBar;
    this.tvSize = tvSize;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    // Returns the same root that was bound; the binding never replaces it.
    return rootView;
  }

  @NonNull
  public static ActivityCompressSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompressSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when attaching is requested, so this call returns the
    // layout root for bind. Parent, if given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.activity_compress_save, parent, false);
    if (attachToParent) {
      // Parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompressSaveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path
    // below, with id left at the failing ID.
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

      // Example: a layout lacking qib_save passes the first four lookups and breaks here, so the
      // exception names qib_save. sb_progress and the views after it are not checked.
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

      // Reached only if all ten lookups returned non-null; the cast needs the root itself to be a
      // QMUIWindowInsetLayout2.
      return new ActivityCompressSaveBinding((QMUIWindowInsetLayout2) rootView, bannerView, clPlay,
          flVideo, ivPlay, qibSave, sbProgress, topBar, tvSize, tvTime, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name appended, so the message shows which
    // view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
