package app.bridge;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;

import config.ConfigHolder;
import draw.DrawView;
import app.support.Logger2;
import util.ReflectionHelper;

public class RedHelper {

    public static int pangolinState = -1;

    public static int luckyCatState = -1;

    public static boolean initialized = false;

    public static DrawView getDrawView(Context context) {
        if (!isInitialized()) {
            return null;
        }
        try {
            return (DrawView) ReflectionHelper.forClass("com.bytedance.sdk.dp.DPRedBridge")
                    .method("getDrawView", Context.class).invoke(context);
        } catch (Throwable th) {
            return null;
        }
    }

    public static boolean canEnableRed() {
        boolean hasLuckyCat = hasLuckyCat();
        boolean hasPangolin = hasPangolin();
        DPSdkConfig.LuckConfig luckConfig = ConfigHolder.luckConfig;
        boolean enableLuckFlag = luckConfig != null && luckConfig.mEnableLuck;
        return hasLuckyCat && !hasPangolin && enableLuckFlag;
    }

    public static boolean hasLuckyCat() {
        if (luckyCatState < 0) {
            try {
                Class.forName("com.bytedance.ug.product.luckycat.api.LuckyCatToBSDK");
                luckyCatState = 0;
            } catch (ClassNotFoundException e) {
                luckyCatState = 1;
            }
        }
        return luckyCatState == 0;
    }

    public static boolean hasPangolin() {
        if (pangolinState < 0) {
            try {
                Class.forName("com.bytedance.pangolin.empower.EPManager");
                pangolinState = 0;
            } catch (ClassNotFoundException e) {
                pangolinState = 1;
            }
        }
        return pangolinState == 0;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initRed() {
        boolean hasLuckyCat = hasLuckyCat();
        boolean hasPangolin = hasPangolin();
        DPSdkConfig.LuckConfig luckConfig = ConfigHolder.luckConfig;
        boolean enableLuckFlag = luckConfig != null && luckConfig.mEnableLuck;
        Logger2.debug("RRedHelper", "red init start: " + hasLuckyCat + ", " + hasPangolin + ", " + enableLuckFlag);
        if (hasLuckyCat && !hasPangolin && enableLuckFlag) {
            try {
                ReflectionHelper.forClass("com.bytedance.sdk.dp.DPRedBridge").method("init").invoke();
                initialized = true;
            } catch (Throwable th) {
                Logger2.warn("RRedHelper", "red init error: ", th);
            }
        }
        Logger2.debug("RRedHelper", "red init: " + initialized);
    }

    public static void notifyUserInfo() {
        if (isInitialized()) {
            try {
                ReflectionHelper.forClass("com.bytedance.sdk.dp.DPRedBridge").method("notifyUserInfo").invoke();
            } catch (Throwable th) {
                // ignore
            }
        }
    }

}
