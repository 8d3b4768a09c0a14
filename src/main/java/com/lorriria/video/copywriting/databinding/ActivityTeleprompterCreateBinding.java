/*
 * Binds the activity_teleprompter_create layout: inflate builds the view tree and hands the root
 * to bind, which finds a banner frame, the content EditText, a save button and the top bar by id.
 * Every field is set once in the private constructor, so a binding always holds the four views
 * found in that one tree.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityTeleprompterCreateBinding implements ViewBinding {
  /**
   * The root is private and reached through getRoot, which returns it already typed as
   * QMUIWindowInsetLayout2.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final QMUIAlphaImageButton qibSave;

  @NonNull
  public final QMUITopBarLayout topBar;

  private ActivityTeleprompterCreateBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull EditText etContent,
      @NonNull QMUIAlphaImageButton qibSave, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.etContent = etContent;
    this.qibSave = qibSave;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeleprompterCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML are not applied and the view
    // stays detached.
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityTeleprompterCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_teleprompter_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  @NonNull
  public static ActivityTeleprompterCreateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups stop at the first absent id; if et_content is missing, qib_save and topBar are never
    // searched and et_content is the one reported.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.qib_save;
      QMUIAlphaImageButton qibSave = rootView.findViewById(id);
      if (qibSave == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all four lookups, so each constructor argument is non-null; the root
      // cast expects the layout's top element to be a QMUIWindowInsetLayout2.
      return new ActivityTeleprompterCreateBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          etContent, qibSave, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
