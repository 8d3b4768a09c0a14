/*
 * Binds the inscription_suspend layout, whose root is a FrameLayout, to a CountdownView, a
 * ScrollView, a TextView, two ImageViews, two plain Views and the root itself. inflate creates the
 * tree and hands it to bind. bind looks up each child by id, but takes flContainer directly from
 * the root instead of searching for it. Because of this, getRoot and flContainer return the same
 * object.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.CountdownView;

public final class InscriptionSuspendBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same FrameLayout instance that is stored in flContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CountdownView countdown;

  /**
   * Always refers to the root, never to a separate child, so changes made through it affect the
   * whole layout.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ScrollView slSuspend;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final View vMask;

  private InscriptionSuspendBinding(@NonNull FrameLayout rootView,
      @NonNull CountdownView countdown, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivClose, @NonNull ImageView ivPlay, @NonNull ScrollView slSuspend,
      @NonNull TextView tvContent, @NonNull View vLine, @NonNull View vMask) {
    this.rootView = rootView;
    this.countdown = countdown;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivPlay = ivPlay;
    this.slSuspend = slSuspend;
    this.tvContent = tvContent;
    this.vLine = vLine;
    this.vMask = vMask;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InscriptionSuspendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the root is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InscriptionSuspendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation. A true flag with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.inscription_suspend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InscriptionSuspendBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.countdown;
      // The countdown lookup runs before the root cast below, so a missing countdown is reported
      // even if the root is not a FrameLayout.
      CountdownView countdown = rootView.findViewById(id);
      if (countdown == null) {
        break missingId;
      }

      // The root view itself is the container.
      FrameLayout flContainer = (FrameLayout) rootView;

      // From here on, id again tracks each lookup, because no id is involved for flContainer.
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.sl_suspend;
      ScrollView slSuspend = rootView.findViewById(id);
      if (slSuspend == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_mask;
      View vMask = rootView.findViewById(id);
      if (vMask == null) {
        break missingId;
      }

      // Repeats the cast already done for flContainer, so both fields hold the same reference.
      return new InscriptionSuspendBinding((FrameLayout) rootView, countdown, flContainer, ivClose,
          ivPlay, slSuspend, tvContent, vLine, vMask);
    }
    // Only reached by a break; for example, a missing v_mask gives a message ending in id/v_mask.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
