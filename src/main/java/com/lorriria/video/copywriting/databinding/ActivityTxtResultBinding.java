/*
 * Gives typed access to the activity_txt_result layout, holding its root and eleven child views as
 * public fields. Among them are an EditText, a LoadingView, a SeekBar, two TextViews and three
 * QMUIAlphaImageButtons. Either inflate overload builds the tree and passes it to bind, which
 * checks every id in turn and either constructs the binding or throws for the first missing one.
 * The fields are final, so each binding stays tied to the views found at bind time.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zendarel.media.picker.widget.LoadingView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityTxtResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind obtains it by casting the view it was given, so that view must
   * itself be a QMUIWindowInsetLayout2.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ConstraintLayout clMedia;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final QMUIAlphaImageButton qibCopy;

  @NonNull
  public final QMUIAlphaImageButton qibExport;

  @NonNull
  public final QMUIAlphaImageButton qibPlay;

  @NonNull
  public final SeekBar sbProgress;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  private ActivityTxtResultBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ConstraintLayout clMedia,
      @NonNull EditText etContent, @NonNull LoadingView loadingView,
      @NonNull QMUIAlphaImageButton qibCopy, @NonNull QMUIAlphaImageButton qibExport,
      @NonNull QMUIAlphaImageButton qibPlay, @NonNull SeekBar sbProgress,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvTime1, @NonNull TextView tvTime2) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.clMedia = clMedia;
    this.etContent = etContent;
    this.loadingView = loadingView;
    this.qibCopy = qibCopy;
    this.qibExport = qibExport;
    this.qibPlay = qibPlay;
    this.sbProgress = sbProgress;
    this.topBar = topBar;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root comes back detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTxtResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater; attaching is done by addView instead, so the method
    // always returns the inflated root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_txt_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTxtResultBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // The order of lookups decides which id is reported. With sb_progress and tv_time2 both
    // missing, only sb_progress appears in the message, because the first break ends the block.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cl_media;
      ConstraintLayout clMedia = rootView.findViewById(id);
      if (clMedia == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.qib_copy;
      QMUIAlphaImageButton qibCopy = rootView.findViewById(id);
      if (qibCopy == null) {
        break missingId;
      }

      id = R.id.qib_export;
      QMUIAlphaImageButton qibExport = rootView.findViewById(id);
      if (qibExport == null) {
        break missingId;
      }

      id = R.id.qib_play;
      QMUIAlphaImageButton qibPlay = rootView.findViewById(id);
      if (qibPlay == null) {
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

      // tvTime1 and tvTime2 come from distinct ids, each resolved by its own findViewById call, so
      // each field holds whichever view that call returns for its id.
      id = R.id.tv_time1;
      TextView tvTime1 = rootView.findViewById(id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time2;
      TextView tvTime2 = rootView.findViewById(id);
      if (tvTime2 == null) {
        break missingId;
      }

      // Only reachable when all eleven checks pass; a failed check jumps past this line to the
      // throw.
      return new ActivityTxtResultBinding((QMUIWindowInsetLayout2) rootView, bannerView, clMedia,
          etContent, loadingView, qibCopy, qibExport, qibPlay, sbProgress, topBar, tvTime1,
          tvTime2);
    }
    // Turns the integer id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
