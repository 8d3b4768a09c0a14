/*
 * Binds the activity_txt_audio layout: inflate builds the view tree and passes its root to bind,
 * which finds two frames, an image, two QMUIAlphaTextViews, the top bar and a TextView by id. A
 * binding is created only once all seven lookups succeed, so every public field refers to a view
 * of the same tree and none is null.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityTxtAudioBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final FrameLayout flAudio;

  @NonNull
  public final ImageView ivAudio;

  /**
   * Typed QMUIAlphaTextView, and bind assigns the lookup of qib_extract to that type, so the XML
   * element must be a QMUIAlphaTextView or a ClassCastException results.
   */
  @NonNull
  public final QMUIAlphaTextView qibExtract;

  @NonNull
  public final QMUIAlphaTextView qtvReselection;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAudio;

  /**
   * Private and positional: bannerView and flAudio are both FrameLayouts, so swapping them would
   * compile but bind each field to the other view.
   */
  private ActivityTxtAudioBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull FrameLayout flAudio, @NonNull ImageView ivAudio,
      @NonNull QMUIAlphaTextView qibExtract, @NonNull QMUIAlphaTextView qtvReselection,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvAudio) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.flAudio = flAudio;
    this.ivAudio = ivAudio;
    this.qibExtract = qibExtract;
    this.qtvReselection = qtvReselection;
    this.topBar = topBar;
    this.tvAudio = tvAudio;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTxtAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityTxtAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_txt_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityTxtAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // With both iv_audio and tv_audio absent, the chain stops at iv_audio, so only that id reaches
    // the message.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.fl_audio;
      FrameLayout flAudio = rootView.findViewById(id);
      if (flAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = rootView.findViewById(id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.qib_extract;
      QMUIAlphaTextView qibExtract = rootView.findViewById(id);
      if (qibExtract == null) {
        break missingId;
      }

      id = R.id.qtv_reselection;
      QMUIAlphaTextView qtvReselection = rootView.findViewById(id);
      if (qtvReselection == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = rootView.findViewById(id);
      if (tvAudio == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root cast expects a
      // QMUIWindowInsetLayout2 top element.
      return new ActivityTxtAudioBinding((QMUIWindowInsetLayout2) rootView, bannerView, flAudio,
          ivAudio, qibExtract, qtvReselection, topBar, tvAudio);
    }
    // The int id becomes its package:id/name form so the error names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
