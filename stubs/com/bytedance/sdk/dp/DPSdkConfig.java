// Stand-in for the content SDK's public API: DPSdkConfig and its builder.
package com.bytedance.sdk.dp;

import android.app.Application;

public final class DPSdkConfig {
    private boolean debug;
    private boolean needInitAppLog = true;
    private boolean preloadDraw;
    private String partner;
    private String secureKey;
    private String appId;
    private int imageCacheSize;
    private String oldPartner;
    private String oldUUID;
    private String contentUUID;
    private InitListener initListener;
    private IDPPrivacyController privacyController;
    private IDPToastController toastController;
    private LiveConfig liveConfig;
    private LuckConfig luckConfig;

    public boolean isDebug() { return debug; }
    public boolean isNeedInitAppLog() { return needInitAppLog; }
    public boolean isPreloadDraw() { return preloadDraw; }
    public String getPartner() { return partner; }
    public void setPartner(String partner) { this.partner = partner; }
    public String getSecureKey() { return secureKey; }
    public void setSecureKey(String secureKey) { this.secureKey = secureKey; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public int getImageCacheSize() { return imageCacheSize; }
    public String getOldPartner() { return oldPartner; }
    public String getOldUUID() { return oldUUID; }
    public String getContentUUID() { return contentUUID; }
    public InitListener getInitListener() { return initListener; }
    public IDPPrivacyController getPrivacyController() { return privacyController; }
    public IDPToastController getToastController() { return toastController; }
    public LiveConfig getLiveConfig() { return liveConfig; }
    public LuckConfig getLuckConfig() { return luckConfig; }

    public interface InitListener {
        void onInitComplete(boolean isSuccess);
    }

    public static class LiveConfig {
    }

    public static class LuckConfig {
        public boolean mEnableLuck;
        public Application mApplication;
        public String mLuckKey;
        public String mLicenseStr;
        public String mAdCodeIdBox;
        public String mAdCodeIdMoney;
        public String mAdCodeIdSignIn;
        public Object mLoginCallback;
    }

    /**
     * This builder has no setters for the privacy or toast controller or the live and luck
     * configs, so their getters give null, while the SDK's builder can set them.
     */
    public static final class Builder {
        private final DPSdkConfig config = new DPSdkConfig();

        public Builder debug(boolean debug) { config.debug = debug; return this; }
        public Builder needInitAppLog(boolean need) { config.needInitAppLog = need; return this; }
        public Builder partner(String partner) { config.partner = partner; return this; }
        public Builder secureKey(String secureKey) { config.secureKey = secureKey; return this; }
        public Builder appId(String appId) { config.appId = appId; return this; }
        public Builder initListener(InitListener listener) { config.initListener = listener; return this; }
        public DPSdkConfig build() { return config; }
    }
}
