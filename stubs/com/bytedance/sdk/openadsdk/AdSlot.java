// Stand-in for the CSJ (Pangle) ad SDK (com.bytedance.sdk.openadsdk): an ad request; the placeholder ads use only its accepted express size.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private float mExpressWidthDp;
    private float mExpressHeightDp;

    float getExpressWidthDp() {
        return mExpressWidthDp;
    }

    float getExpressHeightDp() {
        return mExpressHeightDp;
    }

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float widthDp, float heightDp) {
            mSlot.mExpressWidthDp = widthDp;
            mSlot.mExpressHeightDp = heightDp;
            return this;
        }

        public Builder setImageAcceptedSize(int widthPx, int heightPx) {
            return this;
        }

        public AdSlot build() {
            return mSlot;
        }
    }
}
