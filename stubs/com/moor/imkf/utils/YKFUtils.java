// Stand-in for the 7moor customer-service SDK (com.moor.imkf.utils): keeps the application context for the stand-in chat.
package com.moor.imkf.utils;

import android.content.Context;

public class YKFUtils {

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Stand-in internal: the context given to init. */
    public static Context getContext() {
        return sContext;
    }
}
