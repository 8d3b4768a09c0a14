/*
 * Binds the dialog_txt layout: a ConstraintLayout root holding an EditText and two ImageViews.
 * inflate creates the tree and passes its root to bind. bind finds et_content, qib_cancel and
 * qib_complete in that order and constructs the binding only after all three resolve. A missing id
 * raises a NullPointerException carrying that id's resource name.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorriria.video.copywriting.R;

public final class DialogTxtBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView qibCancel;

  @NonNull
  public final ImageView qibComplete;

  private DialogTxtBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent,
      @NonNull ImageView qibCancel, @NonNull ImageView qibComplete) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.qibCancel = qibCancel;
    this.qibComplete = qibComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTxtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTxtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that bind receives the layout's root, not the parent; an attach
    // request with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.dialog_txt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTxtBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named.
    int id;
    // A break leaves id set to the lookup that returned null; for example, a layout lacking
    // qib_complete reports that name after the first two lookups succeed.
    missingId: {
      id = R.id.et_content;
      // The generic findViewById result is cast on assignment, so a view of another class at this
      // id throws ClassCastException instead of being reported as missing.
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.qib_cancel;
      ImageView qibCancel = rootView.findViewById(id);
      if (qibCancel == null) {
        break missingId;
      }

      id = R.id.qib_complete;
      ImageView qibComplete = rootView.findViewById(id);
      if (qibComplete == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new DialogTxtBinding((ConstraintLayout) rootView, etContent, qibCancel, qibComplete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
