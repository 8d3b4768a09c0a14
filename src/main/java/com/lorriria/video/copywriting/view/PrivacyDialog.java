/*
 * Asks for consent to the user agreement and privacy policy before the app is used. An agreement
 * is remembered in a private SharedPreferences flag, so later launches skip the dialog.
 * showPrivacy keeps the shown dialog in a static field, so a repeat call while it is up reuses it.
 * The text carries two clickable links that open PrivacyActivity, and the two buttons hand control
 * back to the caller's listener.
 */
package com.lorriria.video.copywriting.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.activity.PrivacyActivity;

/**
 * 首次启动的用户协议与隐私政策弹框; the consent is stored when the user agrees.
 */
public class PrivacyDialog extends Dialog {

    private static final String SHARED_NAME = "PrivacyDialog";
    private static final String KEY_AGREED = "agreed";

    public interface OnClickBottomListener {
        void onPositiveClick(PrivacyDialog dialog);

        void onNegtiveClick();
    }

    private final OnClickBottomListener mListener;
    private static PrivacyDialog sShowing;

    /**
     * Shows the dialog unless consent was given before; returns false when no dialog is needed.
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        // getSharedPreferences is keyed by name for the whole app, so the flag written from the
        // dialog's context is read here through the activity.
        if (prefs(activity).getBoolean(KEY_AGREED, false)) {
            return false;
        }
        // Back from a policy page opened by a link, the dialog is still up: show no second one.
        if (sShowing == null || !sShowing.isShowing()) {
            sShowing = new PrivacyDialog(activity, listener);
            sShowing.show();
        }
        // Also returns true when an open dialog was reused.
        return true;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(SHARED_NAME, Context.MODE_PRIVATE);
    }

    private PrivacyDialog(Activity activity, OnClickBottomListener listener) {
        super(activity, R.style.CustomDialog);
        mListener = listener;
        // Not cancelable, so back or an outside tap cannot close it; only the two buttons act on
        // it.
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        TextView content = findViewById(R.id.tv_content);
        String name = getContext().getString(R.string.app_name);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + name + "！在使用前请阅读并同意");
        appendLink(text, "《用户协议》", PrivacyActivity.ShowUserAgreement);
        text.append("和");
        appendLink(text, "《隐私政策》", PrivacyActivity.ShowPolicy);
        text.append("。我们会按照上述协议收集、使用您的信息，以便为您提供视频与文案提取服务。点击“同意”即表示您已阅读并同意全部内容。");
        content.setText(text);
        // LinkMovementMethod lets the ClickableSpans receive taps.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The flag is saved before the listener runs. The dialog stays up here, and closing it
            // is left to onPositiveClick, which receives it.
            prefs(getContext()).edit().putBoolean(KEY_AGREED, true).apply();
            mListener.onPositiveClick(this);
        });
        findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            // Refusal stores nothing, so the dialog returns on the next call.
            dismiss();
            mListener.onNegtiveClick();
        });
    }

    private void appendLink(SpannableStringBuilder text, String label, int type) {
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Each link passes its type to PrivacyActivity.showRule, using the dialog's
                // context.
                PrivacyActivity.showRule(getContext(), type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
