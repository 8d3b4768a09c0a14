// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): the app's privacy switches for the SDK (the stand-in reads nothing from the device).
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {

    public boolean alist() {
        return true;
    }

    public boolean isCanUsePhoneState() {
        return true;
    }

    public boolean isCanUseWriteExternal() {
        return true;
    }

    public boolean isCanUseAndroidId() {
        return true;
    }
}
