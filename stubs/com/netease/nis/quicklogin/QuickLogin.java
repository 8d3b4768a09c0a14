// Stand-in for NetEase one-click login (com.netease.nis.quicklogin): the "SIM number" is the system property standin.phone; without it there is no number and one-click sign-in fails. Tokens are random, the access code carries the number it was issued for (the check host, stubs/server/standin.py, answers it); answers come on the main thread.
package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

public class QuickLogin {

    /** Holds the stand-in's phone number, e.g. -Dstandin.phone=13800000000. */
    private static final String PHONE_PROPERTY = "standin.phone";
    private static final String NO_SIM = "no SIM (stand-in)";

    private static final QuickLogin INSTANCE = new QuickLogin();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /** Token of the last successful prefetch; cleared by clearScripCache. */
    private String mPrefetchToken;

    public static QuickLogin getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String businessId) {
    }

    public void prefetchMobileNumber(QuickLoginPreMobileListener listener) {
        String phone = phone();
        String token = randomToken();
        mMainHandler.post(() -> {
            if (phone == null) {
                listener.onGetMobileNumberError(token, NO_SIM);
            } else {
                mPrefetchToken = token;
                listener.onGetMobileNumberSuccess(token, phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));
            }
        });
    }

    public void onePass(QuickLoginTokenListener listener) {
        String phone = phone();
        mMainHandler.post(() -> {
            String token = mPrefetchToken != null ? mPrefetchToken : randomToken();
            if (phone == null) {
                listener.onGetTokenError(token, NO_SIM);
            } else {
                listener.onGetTokenSuccess(token, accessCode(phone));
            }
        });
    }

    /** The stand-in opens no authorisation screen, so there is nothing to close. */
    public void quitActivity() {
    }

    public void clearScripCache(Context context) {
        mPrefetchToken = null;
    }

    /** The configured number if it has at least 7 digits, else null. */
    private static String phone() {
        String phone = System.getProperty(PHONE_PROPERTY);
        if (phone == null) {
            return null;
        }
        phone = phone.trim();
        return phone.matches("\\d{7,}") ? phone : null;
    }

    /** Base64 (URL-safe) of "<number>.<random>". */
    private static String accessCode(String phone) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString((phone + "." + randomToken()).getBytes(StandardCharsets.UTF_8));
    }

    private static String randomToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
