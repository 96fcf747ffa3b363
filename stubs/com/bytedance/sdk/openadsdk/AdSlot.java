// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an ad request slot.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId;
    private float width;
    private float height;

    public String getCodeId() { return codeId; }
    public float getExpressViewAcceptedWidth() { return width; }
    public float getExpressViewAcceptedHeight() { return height; }

    public static class Builder {
        private final AdSlot slot = new AdSlot();
        public Builder setCodeId(String codeId) { slot.codeId = codeId; return this; }
        /**
         * Deep link, ad count, orientation and load type are dropped here; Pangle's slot keeps
         * them.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { slot.width = width; slot.height = height; return this; }
        public Builder setAdLoadType(TTAdLoadType type) { return this; }
        public AdSlot build() { return slot; }
    }
}
