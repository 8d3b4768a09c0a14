/*
 * Binds the fragment_copywriting layout: a QMUIWindowInsetLayout2 root holding a ConstraintLayout,
 * a LoadingView, two RecyclerViews, a QMUITopBarLayout and two TextViews. inflate builds the tree
 * and hands its root to bind. bind resolves seven ids in a fixed order and, only if all are found,
 * stores them in public final fields. The first missing id stops the lookups and is named in a
 * NullPointerException, so a binding never holds a null view.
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

import com.zendarel.media.picker.widget.LoadingView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class FragmentCopywritingBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final ConstraintLayout clCopywriting;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerCopywriting;

  @NonNull
  public final RecyclerView rvRecordType;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvDel;

  private FragmentCopywritingBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull ConstraintLayout clCopywriting, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerCopywriting, @NonNull RecyclerView rvRecordType,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvAll, @NonNull TextView tvDel) {
    this.rootView = rootView;
    this.clCopywriting = clCopywriting;
    this.loadingView = loadingView;
    this.recyclerCopywriting = recyclerCopywriting;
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
  public static FragmentCopywritingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout_ attributes are ignored until some container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCopywritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind casts, while the
    // parent still supplies layout params; when the caller will add the root itself,
    // attachToParent must stay false, since adding a view that already has a parent throws
    // IllegalStateException.
    View root = inflater.inflate(R.layout.fragment_copywriting, parent, false);
    // A true flag calls addView on parent directly, so it requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopywritingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named.
    int id;
    // Breaking out skips the constructor; with cl_copywriting and loadingView found but
    // recycler_copywriting missing, id equals R.id.recycler_copywriting when the message is built,
    // and the four later ids are never searched.
    missingId: {
      id = R.id.cl_copywriting;
      ConstraintLayout clCopywriting = rootView.findViewById(id);
      if (clCopywriting == null) {
        break missingId;
      }

      id = R.id.loadingView;
      // LoadingView comes from the media picker library; the assignment casts the found view, so a
      // view of another class here throws ClassCastException.
      LoadingView loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recycler_copywriting;
      // Both lists are RecyclerViews, so the cast cannot tell recycler_copywriting from
      // rv_record_type; only the id decides which field each list lands in.
      RecyclerView recyclerCopywriting = rootView.findViewById(id);
      if (recyclerCopywriting == null) {
        break missingId;
      }

      id = R.id.rv_record_type;
      RecyclerView rvRecordType = rootView.findViewById(id);
      if (rvRecordType == null) {
        break missingId;
      }

      // R.id.topBar is the same id ActivityWatermarkBinding uses, but this search covers only this
      // fragment's tree.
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

      // Throws ClassCastException if the inflated root is not a QMUIWindowInsetLayout2, even after
      // every child was found.
      return new FragmentCopywritingBinding((QMUIWindowInsetLayout2) rootView, clCopywriting,
          loadingView, recyclerCopywriting, rvRecordType, topBar, tvAll, tvDel);
    }
    // getResourceName yields the full resource name, so the message identifies the missing view by
    // more than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
