/*
 * Gives typed, non-null references to the twelve views of the activity_login_index layout under a
 * QMUIWindowInsetLayout2 root. Among them are QMUIAlphaImageButtons, a QMUIAlphaTextView, text
 * views, a LinearLayout and a QMUITopBarLayout. inflate produces the tree and forwards it to bind,
 * which resolves every id in a fixed order and builds the binding only when all are present.
 * getRoot returns the outer view.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityLoginIndexBinding implements ViewBinding {
    @NonNull
    private final QMUIWindowInsetLayout2 rootView;

    /**
     * Same login_code id as in activity_login_code, but here it is a QMUIAlphaTextView rather than
     * an EditText. bind casts to this type.
     */
    @NonNull
    public final QMUIAlphaTextView loginCode;

    @NonNull
    public final QMUIAlphaImageButton loginHuawei;

    /**
     * login_mobile is a QMUIAlphaImageButton in this layout. The separate mobile id below is the
     * TextView, so the two ids must be kept apart when editing the layout.
     */
    @NonNull
    public final QMUIAlphaImageButton loginMobile;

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
    public final TextView mobile;

    @NonNull
    public final QMUITopBarLayout topBar;

    @NonNull
    public final TextView tvWelcome;

    /**
     * Stores the views without checks. bind calls it only after all twelve lookups return
     * non-null.
     */
    private ActivityLoginIndexBinding(@NonNull QMUIWindowInsetLayout2 rootView,
            @NonNull QMUIAlphaTextView loginCode, @NonNull QMUIAlphaImageButton loginHuawei,
            @NonNull QMUIAlphaImageButton loginMobile, @NonNull QMUIAlphaImageButton loginPassword,
            @NonNull LinearLayout loginPolicy, @NonNull ImageView loginPolicyAgree,
            @NonNull TextView loginPrivacyPolicy, @NonNull TextView loginUserAgreement,
            @NonNull QMUIAlphaImageButton loginWechat, @NonNull TextView mobile,
            @NonNull QMUITopBarLayout topBar, @NonNull TextView tvWelcome) {
        this.rootView = rootView;
        this.loginCode = loginCode;
        this.loginHuawei = loginHuawei;
        this.loginMobile = loginMobile;
        this.loginPassword = loginPassword;
        this.loginPolicy = loginPolicy;
        this.loginPolicyAgree = loginPolicyAgree;
        this.loginPrivacyPolicy = loginPrivacyPolicy;
        this.loginUserAgreement = loginUserAgreement;
        this.loginWechat = loginWechat;
        this.mobile = mobile;
        this.topBar = topBar;
        this.tvWelcome = tvWelcome;
    }

    @Override
    @NonNull
    public QMUIWindowInsetLayout2 getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and its layout_ attributes are not
        // applied as layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and attached by hand. With attachToParent true, a null
        // parent makes addView throw NullPointerException.
        View root = inflater.inflate(R.layout.activity_login_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginIndexBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // id is reassigned before each lookup, so the first null leaves it naming that view and no
        // later ids are checked. With mobile absent, for instance, the checks run through
        // login_wechat and stop at mobile, so topBar and tv_welcome are never searched.
        missingId: {
            id = R.id.login_code;
            QMUIAlphaTextView loginCode = (QMUIAlphaTextView) rootView.findViewById(id);
            if (loginCode == null) {
                break missingId;
            }

            id = R.id.login_huawei;
            QMUIAlphaImageButton loginHuawei = (QMUIAlphaImageButton) rootView.findViewById(id);
            if (loginHuawei == null) {
                break missingId;
            }

            id = R.id.login_mobile;
            QMUIAlphaImageButton loginMobile = (QMUIAlphaImageButton) rootView.findViewById(id);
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

            id = R.id.mobile;
            TextView mobile = (TextView) rootView.findViewById(id);
            if (mobile == null) {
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

            // The root cast throws ClassCastException when the layout's root is not a
            // QMUIWindowInsetLayout2.
            return new ActivityLoginIndexBinding((QMUIWindowInsetLayout2) rootView, loginCode,
                    loginHuawei, loginMobile, loginPassword, loginPolicy, loginPolicyAgree,
                    loginPrivacyPolicy, loginUserAgreement, loginWechat, mobile, topBar, tvWelcome);
        }
        // Converts the failing id to its package:type/entry resource name so the message names the
        // view. In the case above, the message ends in "id/mobile".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
