/*
 * Merges the host's DPSdkConfig with an optional config file, validates the result, then starts
 * the SDK's services in order. Credentials come from the config, the file or both, and non-empty
 * file values win. The merged config is copied into ConfigHolder before AppLog, lifecycle, video,
 * proxy and live setup run. Setup finishes asynchronously: once the device-id check reports, the
 * device id is stored when present, post-init work runs and the saved token is loaded.
 */
package app.storage;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;
import com.bytedance.sdk.dp.DPSdkConfig;

import java.util.concurrent.atomic.AtomicBoolean;

import app.analytics.AppLogConfig;
import app.bridge.InitProxyBridge;
import app.bridge.LiveServiceBridge;
import app.bridge.RedHelper;
import app.bridge.VideoInitDelegate;
import app.config.DrawConfig;
import app.support.AppLogDidUtils;
import app.support.ArgumentChecker;
import app.support.DeviceInfo;
import app.support.LifecycleHelper;
import app.support.Logger2;
import app.support.PostInitHelper;

public class SdkInitHelper {

    public static AtomicBoolean sInit = new AtomicBoolean(false);

    /**
     * Same as initWithConfigFile with no file path, so config must supply the credentials.
     */
    public static void init(Context context, DPSdkConfig config) {
        initWithConfigFile(context, null, config);
    }
    public static void initWithConfigFile(Context context, String configPath, DPSdkConfig config) {
        if (sInit.get()) {
            return;
        }

        AppContext.setContext(context);

        if (config != null) {
            Logger2.debug = config.isDebug();
        }

        // Without a file path, config is the only source of partner, secure key and app id, so it
        // must be present. With a path, the parser is expected to fill ConfigHolder.fileConfig,
        // which the next check confirms.
        if (TextUtils.isEmpty(configPath)) {
            ArgumentChecker.checkNotNull(config, "DPSdkConfig not be null 1");
        } else {
            DrawConfig.getInstance().parse(context, configPath);

            ArgumentChecker.checkNotNull(ConfigHolder.fileConfig, configPath + ": config file parser error");
            Logger2.d("InitHelperBase", "config file parser success: " + ConfigHolder.fileConfig.toString());
        }

        // When the host passed no config, one is built from the file's three credentials alone,
        // with every other setting left at the builder's defaults.
        if (config == null) {
            config = new DPSdkConfig.Builder()
                             .partner(ConfigHolder.fileConfig.partner)
                             .secureKey(ConfigHolder.fileConfig.secureKey)
                             .appId(ConfigHolder.fileConfig.appId)
                             .build();
        }

        // Non-empty file values override the config's values; empty or missing ones leave the
        // config's values in place. Example: a file with only appId set keeps the host's partner
        // and secure key but replaces its app id.
        if (ConfigHolder.fileConfig != null) {
            if (!TextUtils.isEmpty(ConfigHolder.fileConfig.partner)) {
                config.setPartner(ConfigHolder.fileConfig.partner);
            }
            if (!TextUtils.isEmpty(ConfigHolder.fileConfig.secureKey)) {
                config.setSecureKey(ConfigHolder.fileConfig.secureKey);
            }
            if (!TextUtils.isEmpty(ConfigHolder.fileConfig.appId)) {
                config.setAppId(ConfigHolder.fileConfig.appId);
            }
        }

        ArgumentChecker.checkNotNull(config, "DPSdkConfig not be null 2");
        ArgumentChecker.checkNotNull(config.getPartner(), "DPSdkConfig.partner not be null");
        ArgumentChecker.checkNotNull(config.getSecureKey(), "DPSdkConfig.secureKey not be null");
        ArgumentChecker.checkNotNull(config.getAppId(), "DPSdkConfig.appId not be null");

        // The credential and luck checks run before applyConfig copies anything into ConfigHolder.
        checkLuckConfig(config);

        AppContext.setContext(context);

        applyConfig(config);

        initAppLog(context, config);

        LifecycleHelper.getInstance().register();

        VideoInitDelegate.INSTANCE.initVideo();

        InitProxyBridge.initProxy(context, config);
        LiveServiceBridge.INSTANCE.initLive(config.getLiveConfig(), context);

        // The rest of setup waits on the device-id check. When hasDid is false, post-init work and
        // token loading still run, just without storing a device id.
        AppLogDidUtils.getInstance().startCheck(new AppLogDidUtils.DidCallback() {
            @Override
            public void onResult(boolean hasDid) {
                if (hasDid) {
                    DeviceInfo.setDid(AppLog.getDid());
                }
                PostInitHelper.run();
                TokenManager.getInstance().loadLocalToken();
            }
        });
    }

    /**
     * Validates luck settings only when LuckyCat is present, Pangolin is not, and luck is not
     * explicitly disabled. A null LuckConfig does not count as disabled, so in that case it
     * reaches the not-null checks. Every listed field must then be set.
     */
    public static void checkLuckConfig(DPSdkConfig config) {
        final boolean hasLuckyCat = RedHelper.hasLuckyCat();
        Logger2.d("InitHelperBase", "red params has: " + hasLuckyCat);
        if (!hasLuckyCat) {
            return;
        }

        final boolean hasEmpower = RedHelper.hasPangolin();
        Logger2.d("InitHelperBase", "red params has empower: " + hasEmpower);
        if (hasEmpower) {
            return;
        }

        if (config.getLuckConfig() != null && !config.getLuckConfig().mEnableLuck) {
            Logger2.d("InitHelperBase", "red params enable: false");
            return;
        }

        DPSdkConfig.LuckConfig luckConfig = config.getLuckConfig();
        ArgumentChecker.checkNotNull(luckConfig, "LuckConfig not be null");
        ArgumentChecker.checkNotNull(luckConfig.mApplication, "LuckConfig.mApplication not be null");
        ArgumentChecker.checkNotNull(luckConfig.mLuckKey, "LuckConfig.mLuckKey not be null");
        ArgumentChecker.checkNotNull(luckConfig.mLicenseStr, "LuckConfig.mLicenseStr not be null");
        ArgumentChecker.checkNotNull(luckConfig.mAdCodeIdBox, "LuckConfig.mAdCodeIdBox not be null");
        ArgumentChecker.checkNotNull(luckConfig.mAdCodeIdMoney, "LuckConfig.mAdCodeIdMoney not be null");
        ArgumentChecker.checkNotNull(luckConfig.mAdCodeIdSignIn, "LuckConfig.mAdCodeIdSignIn not be null");
        ArgumentChecker.checkNotNull(luckConfig.mLoginCallback, "LuckConfig.mLoginCallback not be null");
    }

    /**
     * Skips setup when the config says the host initializes AppLog itself. Otherwise it starts
     * AppLog for the config's app id and "dpsdk", with auto start and A/B enabled, using the
     * stored AppContext rather than the context argument.
     */
    public static void initAppLog(Context context, DPSdkConfig config) {
        if (!config.isNeedInitAppLog()) {
            Logger2.d("InitHelperBase", "applog init by developer");
            return;
        }

        AppLogConfig appLogConfig = new AppLogConfig(
                config.getAppId(),
                "dpsdk"
        );
        appLogConfig.setUriConfig(0);
        appLogConfig.setAutoStart(true);
        appLogConfig.setAbEnabled(true);
        AppLog.init(AppContext.getContext(), appLogConfig);
    }

    /**
     * Copies the merged config into the ConfigHolder statics that the rest of the SDK reads;
     * fileConfig and user are not touched here. It also re-applies the debug logging flag.
     */
    public static void applyConfig(DPSdkConfig config) {
        ConfigHolder.debug = config.isDebug();
        ConfigHolder.partner = config.getPartner();
        ConfigHolder.secureKey = config.getSecureKey();
        ConfigHolder.appId = config.getAppId();
        ConfigHolder.preloadDraw = config.isPreloadDraw();
        ConfigHolder.initListener = config.getInitListener();
        ConfigHolder.privacyController = config.getPrivacyController();
        ConfigHolder.imageCacheSize = config.getImageCacheSize();
        ConfigHolder.liveConfig = config.getLiveConfig();
        ConfigHolder.toastController = config.getToastController();
        ConfigHolder.oldPartner = config.getOldPartner();
        ConfigHolder.oldUUID = config.getOldUUID();
        ConfigHolder.contentUUID = config.getContentUUID();
        ConfigHolder.luckConfig = config.getLuckConfig();

        Logger2.debug = config.isDebug();
    }
}
