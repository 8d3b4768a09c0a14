/*
 * Gives typed, non-null references to the thirteen views of the activity_login_code layout under a
 * QMUIWindowInsetLayout2 root. Among them are two EditTexts, several QMUIAlphaImageButtons, a
 * QMUIAlphaTextView, text views and a QMUITopBarLayout. inflate builds the tree and hands it to
 * bind. bind looks up every id in a fixed order and calls the private constructor only when all
 * are present, so the public fields are never null. getRoot returns the outer view for placing on
 * screen.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;

public final class ActivityLoginCodeBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    @NonNull
    public final QMUIAlphaImageButton login;

    /**
     * In this layout login_code is an EditText, while activity_login_index uses the same id for a
     * QMUIAlphaTextView. Each binding casts to its own layout's type, so the two fields are not
     * interchangeable.
     */
    @NonNull
    public final EditText loginCode;

    @NonNull
    public final QMUIAlphaTextView loginCodeGet;

    @NonNull
    public final QMUIAlphaImageButton loginHuawei;

    /**
     * login_mobile is an EditText here but a QMUIAlphaImageButton in activity_login_index, for the
     * same reason.
     */
    @NonNull
    public final EditText loginMobile;

    @NonNull
    public final QMUIAlphaImageButton loginPassword;

    @NonNull
    public final LinearLayout loginPolicy;

    @NonNull
    public final ImageView loginPolicyAgree;

    @NonNull
    public final TextView loginPrivacyPolicy;

    @NonNull
    public final TextView loginUserAgreement;

    @NonNull
    public final QMUIAlphaImageButton loginWechat;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Stores the views without checks. bind is its only caller and calls it only after all
     * thirteen lookups succeed.
     */
    private ActivityLoginCodeBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull QMUIAlphaImageButton login, @NonNull EditText loginCode,
            @NonNull QMUIAlphaTextView loginCodeGet, @NonNull QMUIAlphaImageButton loginHuawei,
            @NonNull EditText loginMobile, @NonNull QMUIAlphaImageButton loginPassword,
            @NonNull LinearLayout loginPolicy, @NonNull ImageView loginPolicyAgree,
            @NonNull TextView loginPrivacyPolicy, @NonNull TextView loginUserAgreement,
            @NonNull QMUIAlphaImageButton loginWechat, @NonNull QMUITopBarLayout topBar,
            @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.login = login;
        this.loginCode = loginCode;
        this.loginCodeGet = loginCodeGet;
        this.loginHuawei = loginHuawei;
        this.loginMobile = loginMobile;
        this.loginPassword = loginPassword;
        this.loginPolicy = loginPolicy;
        this.loginPolicyAgree = loginPolicyAgree;
        this.loginPrivacyPolicy = loginPrivacyPolicy;
        this.loginUserAgreement = loginUserAgreement;
        this.loginWechat = loginWechat;
        this.topBar = topBar;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root is unattached and its layout_ attributes
        // are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params, and false keeps the root detached,
        // so attaching happens below only when asked. parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_login_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginCodeBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is set before every lookup, so the first null leaves id naming that view and skips
        // the rest. A view of the wrong type throws ClassCastException at its cast, before the
        // null check runs; for example, this happens if login_code were not an EditText in this
        // layout.
        missingId: {
            id = R.id.login;
            QMUIAlphaImageButton login = (QMUIAlphaImageButton) rootView.findViewById(id);
            if (login == null) {
                break missingId;
            }

            id = R.id.login_code;
            EditText loginCode = (EditText) rootView.findViewById(id);
            if (loginCode == null) {
                break missingId;
            }

            id = R.id.login_code_get;
            QMUIAlphaTextView loginCodeGet = (QMUIAlphaTextView) rootView.findViewById(id);
            if (loginCodeGet == null) {
                break missingId;
            }

            id = R.id.login_huawei;
            QMUIAlphaImageButton loginHuawei = (QMUIAlphaImageButton) rootView.findViewById(id);
            if (loginHuawei == null) {
                break missingId;
            }

            id = R.id.login_mobile;
            EditText loginMobile = (EditText) rootView.findViewById(id);
            if (loginMobile == null) {
                break missingId;
            }

            id = R.id.login_password;
            QMUIAlphaImageButton loginPassword = (QMUIAlphaImageButton) rootView.findViewById(id);
            if (loginPassword == null) {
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

            id = R.id.login_wechat;
            QMUIAlphaImageButton loginWechat = (QMUIAlphaImageButton) rootView.findViewById(id);
            if (loginWechat == null) {
                break missingId;
            }

            // The topBar id is also looked up by the other bindings. The search here only covers
            // rootView and its descendants, so views in other trees do not interfere.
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

            return new ActivityLoginCodeBinding((QMUIWindowInsetLayout2) rootView, login, loginCode,
                    loginCodeGet, loginHuawei, loginMobile, loginPassword, loginPolicy,
                    loginPolicyAgree, loginPrivacyPolicy, loginUserAgreement, loginWechat, topBar,
                    tvWelcome);
        }
        // Example: a tree with every view up to login_mobile but no login_password breaks with id
        // equal to R.id.login_password, and the message ends in the resource name
        // "id/login_password".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
