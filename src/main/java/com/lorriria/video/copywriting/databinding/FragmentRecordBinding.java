/*
 * Binds the fragment_record layout, whose root is a QMUIWindowInsetLayout2, to six children: a
 * ConstraintLayout, a QMUIViewPager, a RecyclerView, a QMUITopBarLayout and two TextViews. inflate
 * builds the tree and passes it to bind. bind finds each child by id and builds the binding
 * through the private constructor only when none are missing.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class FragmentRecordBinding implements ViewBinding {
  /**
   * Hidden behind getRoot, which returns it without widening the type.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final ConstraintLayout clCopywriting;

  @NonNull
  public final QMUIViewPager qvpRecord;

  @NonNull
  public final RecyclerView rvRecordType;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDel;

  private FragmentRecordBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ConstraintLayout clCopywriting, @NonNull QMUIViewPager qvpRecord,
      @NonNull RecyclerView rvRecordType, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvAll, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.clCopywriting = clCopywriting;
    this.qvpRecord = qvpRecord;
    this.rvRecordType = rvRecordType;
    this.topBar = topBar;
    this.tvAll = tvAll;
    this.tvDel = tvDel;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root whose layout params do not come
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next step. This lets bind run on the same root whichever way the
    // flag is set, while parent still shapes the layout params.
    View root = inflater.inflate(R.layout.fragment_record, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The first id in this order that is not found is the one reported in the exception.
      id = R.id.cl_copywriting;
      ConstraintLayout clCopywriting = rootView.findViewById(id);
      if (clCopywriting == null) {
        break missingId;
      }

      id = R.id.qvp_record;
      QMUIViewPager qvpRecord = rootView.findViewById(id);
      if (qvpRecord == null) {
        break missingId;
      }

      id = R.id.rv_record_type;
      RecyclerView rvRecordType = rootView.findViewById(id);
      if (rvRecordType == null) {
        break missingId;
      }

      // This id also appears in the home binding. Each bind searches only its own root's subtree,
      // so the two layouts do not interfere.
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_all;
      TextView tvAll = rootView.findViewById(id);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      // ClassCastException results if the layout's root is not a QMUIWindowInsetLayout2.
      return new FragmentRecordBinding((QMUIWindowInsetLayout2) rootView, clCopywriting, qvpRecord,
          rvRecordType, topBar, tvAll, tvDel);
    }
    // For example, if tv_del is missing, id still holds R.id.tv_del here, and the message ends in
    // id/tv_del.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
