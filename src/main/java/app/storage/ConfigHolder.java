/*
 * Holds SDK settings as process-wide static fields, so other code can read them without passing
 * the config around. SdkInitHelper.applyConfig copies them from the DPSdkConfig during init, and
 * fileConfig holds the parsed config file. Until init runs, reads see null, false or 0.
 */
package app.storage;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DPUser;
import com.bytedance.sdk.dp.IDPPrivacyController;
import com.bytedance.sdk.dp.IDPToastController;

import app.feed.FileConfig;

public final class ConfigHolder {

    public static String     partner;
    public static String     secureKey;
    public static String     appId;
    public static boolean    preloadDraw;
    public static int        imageCacheSize;
    public static boolean    debug;
    public static FileConfig fileConfig;
    public static String     oldUUID;
    public static String     oldPartner;
    public static String     contentUUID;
    public static DPUser     user;

    public static IDPPrivacyController                  privacyController;
    public static DPSdkConfig.InitListener              initListener;
    public static IDPToastController                    toastController;
    public static DPSdkConfig.LiveConfig                liveConfig;
    public static DPSdkConfig.LuckConfig                luckConfig;

    /**
     * Never hands back null: when the host supplied no controller, it falls back to the shared
     * default instance.
     */
    @NonNull
    public static IDPPrivacyController getPrivacyController() {
        return null == privacyController ? DefaultPrivacyController.getInstance() : privacyController;
    }

    /**
     * Fallback controller that adds nothing to IDPPrivacyController; getInstance creates it on
     * first use and reuses it after that.
     */
    public static class DefaultPrivacyController extends IDPPrivacyController {
        public static DefaultPrivacyController instance;

        public static DefaultPrivacyController getInstance() {
            if (instance == null) {
                instance = new DefaultPrivacyController();
            }
            return instance;
        }
    }

}
