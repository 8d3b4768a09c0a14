/*
 * Binds the home layout, whose root is a QMUIWindowInsetLayout, to typed references for its
 * children: a ConstraintLayout, a TextView, a QMUITopBarLayout and eight QMUIAlphaImageButton
 * views. Callers start with one of the inflate methods, or call bind on a tree they already have.
 * inflate only builds the view tree and passes it to bind, which looks up every child by id and
 * then calls the private constructor. Each field is final and set once, so a binding always refers
 * to the single tree it was built from.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.lorriria.video.copywriting.R;

public final class FragmentHomeBinding implements ViewBinding {
  /**
   * Private and returned by getRoot typed as the layout's root class, so callers need no cast to
   * reach it.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final ConstraintLayout clMore;

  @NonNull
  public final QMUIAlphaImageButton ivFun1;

  @NonNull
  public final QMUIAlphaImageButton ivFun2;

  @NonNull
  public final QMUIAlphaImageButton ivFun3;

  @NonNull
  public final QMUIAlphaImageButton ivFun4;

  @NonNull
  public final QMUIAlphaImageButton ivFun5;

  @NonNull
  public final QMUIAlphaImageButton ivFun6;

  @NonNull
  public final QMUIAlphaImageButton ivFun8;

  @NonNull
  public final QMUIAlphaImageButton ivFun9;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvMore;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no argument is ever null.
   */
  private FragmentHomeBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull ConstraintLayout clMore, @NonNull QMUIAlphaImageButton ivFun1,
      @NonNull QMUIAlphaImageButton ivFun2, @NonNull QMUIAlphaImageButton ivFun3,
      @NonNull QMUIAlphaImageButton ivFun4, @NonNull QMUIAlphaImageButton ivFun5,
      @NonNull QMUIAlphaImageButton ivFun6, @NonNull QMUIAlphaImageButton ivFun8,
      @NonNull QMUIAlphaImageButton ivFun9, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.clMore = clMore;
    this.ivFun1 = ivFun1;
    this.ivFun2 = ivFun2;
    this.ivFun3 = ivFun3;
    this.ivFun4 = ivFun4;
    this.ivFun5 = ivFun5;
    this.ivFun6 = ivFun6;
    this.ivFun8 = ivFun8;
    this.ivFun9 = ivFun9;
    this.topBar = topBar;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    // This is the same object that bind received, and therefore the same view that inflate
    // created.
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent to build layout params from, so the root's
    // own layout attributes are not applied, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. parent is still passed so that the root's layout
    // params are built for it. The root is added by hand only when attachToParent is true; if it
    // is true while parent is null, the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so if a child id is missing the exception is thrown
    // while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is stored before each search, so after a break it still names the view that was not
      // found. findViewById searches the whole subtree, so children need not be direct children of
      // the root.
      id = R.id.cl_more;
      ConstraintLayout clMore = rootView.findViewById(id);
      if (clMore == null) {
        break missingId;
      }

      id = R.id.iv_fun1;
      QMUIAlphaImageButton ivFun1 = rootView.findViewById(id);
      if (ivFun1 == null) {
        break missingId;
      }

      id = R.id.iv_fun2;
      QMUIAlphaImageButton ivFun2 = rootView.findViewById(id);
      if (ivFun2 == null) {
        break missingId;
      }

      id = R.id.iv_fun3;
      QMUIAlphaImageButton ivFun3 = rootView.findViewById(id);
      if (ivFun3 == null) {
        break missingId;
      }

      id = R.id.iv_fun4;
      QMUIAlphaImageButton ivFun4 = rootView.findViewById(id);
      if (ivFun4 == null) {
        break missingId;
      }

      id = R.id.iv_fun5;
      QMUIAlphaImageButton ivFun5 = rootView.findViewById(id);
      if (ivFun5 == null) {
        break missingId;
      }

      id = R.id.iv_fun6;
      QMUIAlphaImageButton ivFun6 = rootView.findViewById(id);
      if (ivFun6 == null) {
        break missingId;
      }

      id = R.id.iv_fun8;
      QMUIAlphaImageButton ivFun8 = rootView.findViewById(id);
      if (ivFun8 == null) {
        break missingId;
      }

      id = R.id.iv_fun9;
      QMUIAlphaImageButton ivFun9 = rootView.findViewById(id);
      if (ivFun9 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      // The cast assumes a QMUIWindowInsetLayout root. Any other root class throws
      // ClassCastException here, even when every child was found.
      return new FragmentHomeBinding((QMUIWindowInsetLayout) rootView, clMore, ivFun1, ivFun2,
          ivFun3, ivFun4, ivFun5, ivFun6, ivFun8, ivFun9, topBar, tvMore);
    }
    // Only a break reaches this point. getResourceName turns the int into its full resource name;
    // for example, a missing iv_fun3 gives a message ending in id/iv_fun3.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning a binding with a null field, keeps the @NonNull promise
    // on every public field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
