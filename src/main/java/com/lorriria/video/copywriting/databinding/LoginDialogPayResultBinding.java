/*
 * Binds a dialog layout with two QMUIAlphaTextView controls and one plain text view, exposed as
 * typed fields. Both inflate paths end in bind, which fetches qtv_paid, qtv_unpaid and
 * tv_wechat_pay in that order. The first absent view stops binding with an exception that names
 * it, so a finished binding always holds all three. getRoot returns the ConstraintLayout to place
 * in the dialog.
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

import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.lorriria.video.copywriting.R;

public final class LoginDialogPayResultBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final QMUIAlphaTextView qtvPaid;
    @NonNull
    public final QMUIAlphaTextView qtvUnpaid;
    @NonNull
    public final TextView tvWechatPay;

    private LoginDialogPayResultBinding(@NonNull ConstraintLayout rootView,
            @NonNull QMUIAlphaTextView qtvPaid, @NonNull QMUIAlphaTextView qtvUnpaid,
            @NonNull TextView tvWechatPay) {
        this.rootView = rootView;
        this.qtvPaid = qtvPaid;
        this.qtvUnpaid = qtvUnpaid;
        this.tvWechatPay = tvWechatPay;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginDialogPayResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginDialogPayResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching depends on the flag.
        View root = inflater.inflate(R.layout.login_dialog_pay_result, parent, false);
        // The parent must be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginDialogPayResultBinding bind(@NonNull View rootView) {
        // On the first missing view, leaves the block with its id for the error message.
        int id;
        missingId: {
            id = R.id.qtv_paid;
            // The generic lookup is cast to QMUIAlphaTextView on assignment, so a view with this
            // id of a different class throws ClassCastException.
            QMUIAlphaTextView qtvPaid = rootView.findViewById(id);
            if (qtvPaid == null) {
                break missingId;
            }

            id = R.id.qtv_unpaid;
            QMUIAlphaTextView qtvUnpaid = rootView.findViewById(id);
            if (qtvUnpaid == null) {
                break missingId;
            }

            // Reached only when both qtv views exist, so an error from this lookup always names
            // tv_wechat_pay.
            id = R.id.tv_wechat_pay;
            TextView tvWechatPay = rootView.findViewById(id);
            if (tvWechatPay == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout for this cast to succeed.
            return new LoginDialogPayResultBinding((ConstraintLayout) rootView, qtvPaid, qtvUnpaid,
                    tvWechatPay);
        }
        // getResourceName gives the full package:type/entry name of the failed id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
