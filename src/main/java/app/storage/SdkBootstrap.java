/*
 * Runs the SDK's setup steps and records when init has finished. init returns early once sInited
 * is true, but only onInitFinished sets that flag, and only on success. Until then, init repeats
 * its steps on each call.
 */
package app.storage;

import android.content.Context;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.act.DPGlobalReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ad.AdConfig;
import eventbus.EventBus;
import app.support.AdRequestBuilder;
import app.support.CrashHandler;
import app.support.Logger2;
import app.support.SupportInitializer;
import app.support.VersionChecker;
import digg.DiggInitializer;

public class SdkBootstrap {

    public static AtomicBoolean sInited = new AtomicBoolean(false);

    public static void init(Context context, DPSdkConfig config) {
        if (sInited.get()) {
            return;
        }

        AdRequestBuilder.init();
        AdRequestBuilder.start();

        VersionChecker.registerVersionCallbacks();
        CrashHandler.install();

        EventBus.init();

        DPGlobalReceiver.a();

        DiggInitializer.init();

        SupportInitializer.init();

        AdConfig.getInstance().init();
    }

    /**
     * Logs every result, then stops if a success was already recorded. A failure leaves the flag
     * clear, so later results still reach the host's init listener. Exceptions thrown by the
     * listener are printed and not rethrown.
     */
    public static void onInitFinished(boolean isInitSuccess) {
        Logger2.d("InitHelper", "dpsdk init complete: " + isInitSuccess);
        if (sInited.get()) {
            return;
        }

        if (isInitSuccess) {
            sInited.set(true);
        }

        if (ConfigHolder.initListener != null) {
            try {
                ConfigHolder.initListener.onInitComplete(isInitSuccess);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

}
