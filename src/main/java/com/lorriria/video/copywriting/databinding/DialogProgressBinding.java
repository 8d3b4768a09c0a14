/*
 * Binds the dialog_progress layout: a ConstraintLayout root holding a ProgressBar and a title
 * TextView. inflate builds the view tree and hands its root to bind. bind looks up
 * progress_bar_dialog and then tv_dialog_title under that root and builds the binding only if both
 * are present. The fields are final, so one binding always refers to the same two views.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class DialogProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBarDialog;

  @NonNull
  public final TextView tvDialogTitle;

  private DialogProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBarDialog, @NonNull TextView tvDialogTitle) {
    this.rootView = rootView;
    this.progressBarDialog = progressBarDialog;
    this.tvDialogTitle = tvDialogTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the dialog's own root rather than
    // the parent; a true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProgressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named.
    int id;
    // Only two lookups guard this block; if the progress bar is missing, the title is never
    // searched and the exception names progress_bar_dialog.
    missingId: {
      id = R.id.progress_bar_dialog;
      ProgressBar progressBarDialog = rootView.findViewById(id);
      if (progressBarDialog == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the bound view is not a ConstraintLayout, even
      // though both children were found.
      return new DialogProgressBinding((ConstraintLayout) rootView, progressBarDialog,
          tvDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
