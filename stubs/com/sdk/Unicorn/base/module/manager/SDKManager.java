// Stand-in for the carrier one-click login core (com.sdk.Unicorn): the stand-in keeps no carrier connection, so releasing it does nothing.
package com.sdk.Unicorn.base.module.manager;

import android.content.Context;

public class SDKManager {

    public static void releaseConnect(Context context) {
    }
}
