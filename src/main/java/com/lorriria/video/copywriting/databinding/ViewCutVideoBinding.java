/*
 * Holds typed references to the views of the view_cut_video layout so callers avoid repeated
 * lookups. Both inflate methods create the layout and pass its root to bind. bind finds six child
 * views by ID and either builds the binding or throws with the first ID it could not find. Once
 * built, the fields and root never change, and the root must be a RelativeLayout.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class ViewCutVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCutLeft;

  @NonNull
  public final ImageView ivCutRight;

  @NonNull
  public final RecyclerView recyclerCutVideo;

  @NonNull
  public final View vCut;

  @NonNull
  public final View vCutLeft;

  @NonNull
  public final View vCutRight;

  private ViewCutVideoBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivCutLeft,
      @NonNull ImageView ivCutRight, @NonNull RecyclerView recyclerCutVideo, @NonNull View vCut,
      @NonNull View vCutLeft, @NonNull View vCutRight) {
    this.rootView = rootView;
    this.ivCutLeft = ivCutLeft;
    this.ivCutRight = ivCutRight;
    this.recyclerCutVideo = recyclerCutVideo;
    this.vCut = vCut;
    this.vCutLeft = vCutLeft;
    this.vCutRight = vCutRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCutVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCutVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout parameters without adding
    // the view, so the optional add below happens only once; passing true with a null parent fails
    // at parent.addView.
    View root = inflater.inflate(R.layout.view_cut_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCutVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its ID in id before the null check, so after a break id still holds the
    // ID that came back null; if iv_cut_right is absent, iv_cut_left was found and the exception
    // names iv_cut_right.
    missingId: {
      id = R.id.iv_cut_left;
      ImageView ivCutLeft = rootView.findViewById(id);
      if (ivCutLeft == null) {
        break missingId;
      }

      id = R.id.iv_cut_right;
      ImageView ivCutRight = rootView.findViewById(id);
      if (ivCutRight == null) {
        break missingId;
      }

      id = R.id.recycler_cut_video;
      RecyclerView recyclerCutVideo = rootView.findViewById(id);
      if (recyclerCutVideo == null) {
        break missingId;
      }

      id = R.id.v_cut;
      View vCut = rootView.findViewById(id);
      if (vCut == null) {
        break missingId;
      }

      id = R.id.v_cut_left;
      View vCutLeft = rootView.findViewById(id);
      if (vCutLeft == null) {
        break missingId;
      }

      id = R.id.v_cut_right;
      View vCutRight = rootView.findViewById(id);
      if (vCutRight == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws ClassCastException if the
      // root is any other view type.
      return new ViewCutVideoBinding((RelativeLayout) rootView, ivCutLeft, ivCutRight,
          recyclerCutVideo, vCut, vCutLeft, vCutRight);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
