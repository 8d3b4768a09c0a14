/*
 * Holds typed references to the ten views of the password-login layout, whose top view is a
 * QMUIWindowInsetLayout2, so callers can reach them without looking them up again. Both inflate
 * overloads end in bind, and bind is the only way to get an instance because the constructor is
 * private. bind looks up each view by id in a fixed order. It either returns a binding whose view
 * fields are all non-null or throws, naming the first id it could not find. The object keeps no
 * other state.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityLoginPasswordBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final QMUIAlphaImageButton login;

  @NonNull
  public final EditText loginAccount;

  @NonNull
  public final EditText loginPassword;

  @NonNull
  public final QMUIAlphaImageButton loginPasswordOp;

  @NonNull
  public final LinearLayout loginPolicy;

  @NonNull
  public final ImageView loginPolicyAgree;

  @NonNull
  public final TextView loginPrivacyPolicy;

  @NonNull
  public final TextView loginUserAgreement;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null; each field is final and set once here.
   */
  private ActivityLoginPasswordBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull QMUIAlphaImageButton login, @NonNull EditText loginAccount,
      @NonNull EditText loginPassword, @NonNull QMUIAlphaImageButton loginPasswordOp,
      @NonNull LinearLayout loginPolicy, @NonNull ImageView loginPolicyAgree,
      @NonNull TextView loginPrivacyPolicy, @NonNull TextView loginUserAgreement,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.login = login;
    this.loginAccount = loginAccount;
    this.loginPassword = loginPassword;
    this.loginPasswordOp = loginPasswordOp;
    this.loginPolicy = loginPolicy;
    this.loginPolicyAgree = loginPolicyAgree;
    this.loginPrivacyPolicy = loginPrivacyPolicy;
    this.loginUserAgreement = loginUserAgreement;
    this.topBar = topBar;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no parent-based layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is passed only so the root's layout
    // params can be built from it, and attaching is done by hand below when it is asked for.
    View root = inflater.inflate(R.layout.activity_login_password, parent, false);
    // When attachToParent is true, a null parent makes parent.addView throw a
    // NullPointerException, so a parent is required in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginPasswordBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after any break it still holds the id of the
    // lookup that failed.
    int id;
    missingId: {
      // Each step stores the id before searching. findViewById checks the root and its
      // descendants; if a view with this id has another class, the cast throws ClassCastException
      // rather than the missing-view error.
      id = R.id.login;
      QMUIAlphaImageButton login = (QMUIAlphaImageButton) rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

      id = R.id.login_account;
      EditText loginAccount = (EditText) rootView.findViewById(id);
      if (loginAccount == null) {
        break missingId;
      }

      id = R.id.login_password;
      EditText loginPassword = (EditText) rootView.findViewById(id);
      if (loginPassword == null) {
        break missingId;
      }

      id = R.id.login_password_op;
      QMUIAlphaImageButton loginPasswordOp = (QMUIAlphaImageButton) rootView.findViewById(id);
      if (loginPasswordOp == null) {
        break missingId;
      }

      id = R.id.login_policy;
      LinearLayout loginPolicy = (LinearLayout) rootView.findViewById(id);
      if (loginPolicy == null) {
        break missingId;
      }

      id = R.id.login_policy_agree;
      ImageView loginPolicyAgree = (ImageView) rootView.findViewById(id);
      if (loginPolicyAgree == null) {
        break missingId;
      }

      id = R.id.login_privacy_policy;
      TextView loginPrivacyPolicy = (TextView) rootView.findViewById(id);
      if (loginPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.login_user_agreement;
      TextView loginUserAgreement = (TextView) rootView.findViewById(id);
      if (loginUserAgreement == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = (QMUITopBarLayout) rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = (TextView) rootView.findViewById(id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast throws ClassCastException if the
      // layout's top view is not a QMUIWindowInsetLayout2.
      return new ActivityLoginPasswordBinding((QMUIWindowInsetLayout2) rootView, login,
          loginAccount, loginPassword, loginPasswordOp, loginPolicy, loginPolicyAgree,
          loginPrivacyPolicy, loginUserAgreement, topBar, tvWelcome);
    }
    // Example: if login is found but login_account is not, id holds R.id.login_account, and the
    // message ends in a resource name of the form package:id/login_account. Because lookups run in
    // alphabetical order of id name, only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
