/*
 * Gives typed access to the eight views of the activity_change_password layout under a
 * QMUIWindowInsetLayout2 root. These are three EditText fields (loginPassword, loginPassword1 and
 * loginPassword2), three QMUIAlphaImageButton views, a QMUIAlphaTextView named change, and a top
 * bar. Callers inflate the layout or bind an existing view, then read the public final fields.
 * bind is the single place where lookups happen, and it either fills all eight fields or throws.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaTextView change;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final EditText loginPassword1;

  @NonNull
  public final EditText loginPassword2;

  @NonNull
  public final QMUIAlphaImageButton loginPasswordOp;

  @NonNull
  public final QMUIAlphaImageButton loginPasswordOp1;

  @NonNull
  public final QMUIAlphaImageButton loginPasswordOp2;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Only reachable from bind, which passes views it has already found, so the NonNull marks hold
   * for every instance.
   */
  private ActivityChangePasswordBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaTextView change, @NonNull EditText loginPassword,
      @NonNull EditText loginPassword1, @NonNull EditText loginPassword2,
      @NonNull QMUIAlphaImageButton loginPasswordOp, @NonNull QMUIAlphaImageButton loginPasswordOp1,
      @NonNull QMUIAlphaImageButton loginPasswordOp2, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.change = change;
    this.loginPassword = loginPassword;
    this.loginPassword1 = loginPassword1;
    this.loginPassword2 = loginPassword2;
    this.loginPasswordOp = loginPasswordOp;
    this.loginPasswordOp1 = loginPasswordOp1;
    this.loginPasswordOp2 = loginPasswordOp2;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    // Returns the root as its concrete QMUI type rather than plain View, so callers can use its
    // own methods without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the inflated root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so this returns the inflated root itself. Attaching, when
    // asked for, happens on the next line instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. The first null breaks out with id still naming that view, so
    // only one missing ID is reported even if several are absent.
    missingId: {
      id = R.id.change;
      QMUIAlphaTextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password1;
      EditText loginPassword1 = rootView.findViewById(id);
      if (loginPassword1 == null) {
        break missingId;
      }

      id = R.id.login_password2;
      EditText loginPassword2 = rootView.findViewById(id);
      if (loginPassword2 == null) {
        break missingId;
      }

      id = R.id.login_password_op;
      QMUIAlphaImageButton loginPasswordOp = rootView.findViewById(id);
      if (loginPasswordOp == null) {
        break missingId;
      }

      id = R.id.login_password_op1;
      QMUIAlphaImageButton loginPasswordOp1 = rootView.findViewById(id);
      if (loginPasswordOp1 == null) {
        break missingId;
      }

      id = R.id.login_password_op2;
      QMUIAlphaImageButton loginPasswordOp2 = rootView.findViewById(id);
      if (loginPasswordOp2 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a QMUIWindowInsetLayout2; any other root type
      // fails here with ClassCastException.
      return new ActivityChangePasswordBinding((QMUIWindowInsetLayout2) rootView, change,
          loginPassword, loginPassword1, loginPassword2, loginPasswordOp, loginPasswordOp1,
          loginPasswordOp2, topBar);
    }
    // getResourceName turns the int ID back into its package:type/name form. For example, a
    // missing login_password_op1 gives a message ending in id/login_password_op1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
