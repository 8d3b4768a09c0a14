/*
 * Binds the activity_teleprompter layout: inflate builds the view tree and passes its root to
 * bind, which finds a banner frame, an image, the copywriting RecyclerView and the top bar by id.
 * Inflating here and binding an existing root give the same result, and an instance exists only
 * when all four views were found.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityTeleprompterBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ImageView ivCreate;

  @NonNull
  public final RecyclerView recyclerCopywriting;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Private, so every instance comes from bind, where each argument has already been checked
   * non-null.
   */
  private ActivityTeleprompterBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ImageView ivCreate,
      @NonNull RecyclerView recyclerCopywriting, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ivCreate = ivCreate;
    this.recyclerCopywriting = recyclerCopywriting;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeleprompterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityTeleprompterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own; the parent only supplies layout params for the root,
    // and a true attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.activity_teleprompter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityTeleprompterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_create;
      // findViewById's generic result is cast to ImageView here, so an element with id iv_create
      // of an unrelated class throws ClassCastException rather than the missing-view error.
      ImageView ivCreate = rootView.findViewById(id);
      if (ivCreate == null) {
        break missingId;
      }

      id = R.id.recycler_copywriting;
      RecyclerView recyclerCopywriting = rootView.findViewById(id);
      if (recyclerCopywriting == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivityTeleprompterBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          ivCreate, recyclerCopywriting, topBar);
    }
    // The int id becomes its package:id/name form so the message says which view the layout lacks,
    // for example recycler_copywriting.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
