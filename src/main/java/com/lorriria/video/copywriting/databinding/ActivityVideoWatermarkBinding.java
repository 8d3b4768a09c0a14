/*
 * Binds the activity_video_watermark layout's root and nineteen child views to typed final fields,
 * among them a GraffitiView, a StickerView, a RecyclerView and seven QMUIAlphaImageButton
 * controls. inflate creates the tree and passes it to bind, and bind may also be called on a tree
 * inflated elsewhere. bind resolves each id in order and builds the instance through the private
 * constructor only if all nineteen are found, so no field is ever null. Nothing is cached or
 * refreshed: the references taken at bind time are the ones callers see for the binding's whole
 * life.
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
import com.lorriria.video.copywriting.view.GraffitiView;
import com.lorriria.video.copywriting.view.stickers.StickerView;

public final class ActivityVideoWatermarkBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  /**
   * Public final fields let callers use the views directly but not reassign them; the views
   * themselves stay mutable.
   */
  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final GraffitiView graffitiView;

  @NonNull
  public final ImageView ivWatermark;

  @NonNull
  public final QMUIAlphaImageButton qibBrush;

  @NonNull
  public final QMUIAlphaImageButton qibEraser;

  @NonNull
  public final QMUIAlphaImageButton qibGraffiti;

  @NonNull
  public final QMUIAlphaImageButton qibImg;

  @NonNull
  public final QMUIAlphaImageButton qibPlay;

  @NonNull
  public final QMUIAlphaImageButton qibRe;

  @NonNull
  public final QMUIAlphaImageButton qibTxt;

  @NonNull
  public final RecyclerView recyclerColor;

  @NonNull
  public final SeekBar sbVideo;

  @NonNull
  public final StickerView stickerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final VideoView videoView;

  /**
   * Private and called only from bind, after each of the nineteen lookups has returned non-null;
   * the parameter order must match the argument order there.
   */
  private ActivityVideoWatermarkBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clBottom,
      @NonNull FrameLayout flVideo, @NonNull GraffitiView graffitiView,
      @NonNull ImageView ivWatermark, @NonNull QMUIAlphaImageButton qibBrush,
      @NonNull QMUIAlphaImageButton qibEraser, @NonNull QMUIAlphaImageButton qibGraffiti,
      @NonNull QMUIAlphaImageButton qibImg, @NonNull QMUIAlphaImageButton qibPlay,
      @NonNull QMUIAlphaImageButton qibRe, @NonNull QMUIAlphaImageButton qibTxt,
      @NonNull RecyclerView recyclerColor, @NonNull SeekBar sbVideo,
      @NonNull StickerView stickerView, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvDuration, @NonNull TextView tvTime, @NonNull VideoView videoView) {
    // Plain assignments: each field holds the exact object findViewById returned, with no copy or
    // wrapping.
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clBottom = clBottom;
    this.flVideo = flVideo;
    this.graffitiView = graffitiView;
    this.ivWatermark = ivWatermark;
    this.qibBrush = qibBrush;
    this.qibEraser = qibEraser;
    this.qibGraffiti = qibGraffiti;
    this.qibImg = qibImg;
    this.qibPlay = qibPlay;
    this.qibRe = qibRe;
    this.qibTxt = qibTxt;
    this.recyclerColor = recyclerColor;
    this.sbVideo = sbVideo;
    this.stickerView = stickerView;
    this.topBar = topBar;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
    this.videoView = videoView;
  }

  /**
   * Returns the view passed to bind, already cast, so callers get the concrete
   * QMUIWindowInsetLayout2 type.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false); the returned root has no parent and no container
   * layout params until the caller attaches it.
   */
  @NonNull
  public static ActivityVideoWatermarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoWatermarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so inflate returns the layout root, not parent; passing true
    // would make bind search and cast parent instead.
    View root = inflater.inflate(R.layout.activity_video_watermark, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all nineteen ids, since findViewById searches descendants
   * too. Lookups stop at the first null, e.g. if both qib_img and sticker_view are missing,
   * qib_img is reported and the later ids are never looked up.
   */
  @NonNull
  public static ActivityVideoWatermarkBinding bind(@NonNull View rootView) {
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

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      GraffitiView graffitiView = rootView.findViewById(id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.iv_watermark;
      ImageView ivWatermark = rootView.findViewById(id);
      if (ivWatermark == null) {
        break missingId;
      }

      id = R.id.qib_brush;
      QMUIAlphaImageButton qibBrush = rootView.findViewById(id);
      if (qibBrush == null) {
        break missingId;
      }

      id = R.id.qib_eraser;
      QMUIAlphaImageButton qibEraser = rootView.findViewById(id);
      if (qibEraser == null) {
        break missingId;
      }

      id = R.id.qib_graffiti;
      QMUIAlphaImageButton qibGraffiti = rootView.findViewById(id);
      if (qibGraffiti == null) {
        break missingId;
      }

      id = R.id.qib_img;
      QMUIAlphaImageButton qibImg = rootView.findViewById(id);
      if (qibImg == null) {
        break missingId;
      }

      id = R.id.qib_play;
      QMUIAlphaImageButton qibPlay = rootView.findViewById(id);
      if (qibPlay == null) {
        break missingId;
      }

      id = R.id.qib_re;
      QMUIAlphaImageButton qibRe = rootView.findViewById(id);
      if (qibRe == null) {
        break missingId;
      }

      id = R.id.qib_txt;
      QMUIAlphaImageButton qibTxt = rootView.findViewById(id);
      if (qibTxt == null) {
        break missingId;
      }

      id = R.id.recycler_color;
      RecyclerView recyclerColor = rootView.findViewById(id);
      if (recyclerColor == null) {
        break missingId;
      }

      id = R.id.sb_video;
      SeekBar sbVideo = rootView.findViewById(id);
      if (sbVideo == null) {
        break missingId;
      }

      id = R.id.sticker_view;
      StickerView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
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

      // The root cast comes last, so a root of the wrong type fails with ClassCastException only
      // when every child exists. Arguments are positional and seven of them share the
      // QMUIAlphaImageButton type, so reordering them would compile and silently misassign fields.
      return new ActivityVideoWatermarkBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          clBottom, flVideo, graffitiView, ivWatermark, qibBrush, qibEraser, qibGraffiti, qibImg,
          qibPlay, qibRe, qibTxt, recyclerColor, sbVideo, stickerView, topBar, tvDuration, tvTime,
          videoView);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message; it is
    // only reached on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
