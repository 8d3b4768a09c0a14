/*
 * Gives typed access to the views of the activity_about_us layout: a top bar and three text views
 * under a QMUIWindowInsetLayout root. Both inflate overloads end in bind, which finds each child
 * by ID and throws on the first one absent, so any returned binding has every field set.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.lorriria.video.copywriting.R;

public final class ActivityAboutUsBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvServiceDes;

  /**
   * Private, so bind is the only way to build one, and every field has passed its null check
   * there.
   */
  private ActivityAboutUsBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCustomerService, @NonNull TextView tvServiceDes) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tvAppVersion = tvAppVersion;
    this.tvCustomerService = tvCustomerService;
    this.tvServiceDes = tvServiceDes;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs. Parent
    // only lends layout parameters here, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step writes its ID into id before the lookup, so a break leaves the ID of the first
    // missing view and skips the rest.
    missingId: {
      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_service_des;
      TextView tvServiceDes = rootView.findViewById(id);
      if (tvServiceDes == null) {
        break missingId;
      }

      return new ActivityAboutUsBinding((QMUIWindowInsetLayout) rootView, topBar, tvAppVersion,
          tvCustomerService, tvServiceDes);
    }
    // Example: if only tv_customer_service is absent, id holds R.id.tv_customer_service here, and
    // the message ends with its name in package:id/tv_customer_service form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
