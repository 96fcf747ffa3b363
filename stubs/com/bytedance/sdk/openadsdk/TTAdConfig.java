// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the init configuration.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    /**
     * Every setting is dropped and build keeps none; Pangle's builder carries them into the
     * config.
     */
    public static class Builder {
        public Builder appId(String appId) { return this; }
        public Builder useTextureView(boolean use) { return this; }
        public Builder allowShowNotify(boolean allow) { return this; }
        public Builder debug(boolean debug) { return this; }
        public Builder titleBarTheme(int theme) { return this; }
        public Builder directDownloadNetworkType(int... types) { return this; }
        public Builder supportMultiProcess(boolean support) { return this; }
        public Builder asyncInit(boolean async) { return this; }
        public TTAdConfig build() { return new TTAdConfig(); }
    }
}
