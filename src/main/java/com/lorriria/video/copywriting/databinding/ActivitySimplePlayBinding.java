/*
 * Binds the activity_simple_play layout to typed view references: inflate builds the tree and
 * passes its root to bind, which finds a linear container, a banner frame, a QMUI top bar and a
 * NiceVideoPlayer by id. An instance exists only after all four lookups succeed, so its public
 * fields are never null.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.lorriria.video.copywriting.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public final class ActivitySimplePlayBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; bind casts the inflated root to this type, so
   * the layout's top element must be a QMUIWindowInsetLayout.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final LinearLayout activityPlay;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final NiceVideoPlayer videoPlayer;

  private ActivitySimplePlayBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull LinearLayout activityPlay, @NonNull FrameLayout bannerView,
      @NonNull QMUITopBarLayout topBar, @NonNull NiceVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.bannerView = bannerView;
    this.topBar = topBar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attaching is
    // done by the addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_simple_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  /**
   * Lookups run in a fixed order and the first one that finds nothing decides the reported id;
   * with both bannerView and videoPlayer absent, for example, only bannerView is named.
   */
  @NonNull
  public static ActivitySimplePlayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.activity_play;
      LinearLayout activityPlay = rootView.findViewById(id);
      if (activityPlay == null) {
        break missingId;
      }

      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      NiceVideoPlayer videoPlayer = rootView.findViewById(id);
      if (videoPlayer == null) {
        break missingId;
      }

      return new ActivitySimplePlayBinding((QMUIWindowInsetLayout) rootView, activityPlay,
          bannerView, topBar, videoPlayer);
    }
    // getResourceName turns the int id into its package:id/name form, so the message names the
    // absent view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
