/*
 * Application entry point that supplies fixed build values to BaseApplication, default WorkManager
 * settings and an SDK setup of six startup modules. In onCreate it registers app-open tracking:
 * when a tracked activity starts, an interstitial ad of type "table" is loaded into it, and a
 * dismissal is logged as an analytics event. Baidu action stats are initialised only for the "bd"
 * or "baidu" channels.
 */
package com.brarelor.wnl

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.work.Configuration
import app.base.BaseApplication
import app.common.ChannelProvider
import app.common.Logger2
import com.baidu.mobads.action.BaiduAction
import com.brarelor.wnl.ui.LauncherActivity
import loader.InterstitialAdLoader
import app.ads3.AppOpenAdManager
import adcore.AdRequest
import analytics.AnalyticsManager
import sdk.LogConfig
import sdk.SdkConfig
import app.alralin.bridge.SdkContext
import sdk.SdkInitializer
import startup.FifthModule
import startup.FirstModule
import startup.FourthModule
import startup.SecondModule
import startup.SixthModule
import startup.ThirdModule

class MyApplication : BaseApplication(), Configuration.Provider {
    override val channel: String
        get() = "1.1.1"

    override val versionCodeStr: Int
        get() = 8

    override fun isDebug(): Boolean = false

    /**
     * Created on the first splash load and reused for every later one.
     */
    private var adLoader: InterstitialAdLoader? = null

    // WorkManager starts on demand with this configuration (BaseApplication enqueues its works in onCreate)
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun initSdk() {
        // These timestamps bracket the initializer call, so the two log lines show how long SDK
        // setup took in milliseconds.
        Logger2.debug("START : " + System.currentTimeMillis())
        // Modules are added in the order First to Sixth. init() is called last, after the config
        // with dcSdk off, the log settings, the options from the SdkContext singleton and this
        // application have been set.
        SdkInitializer.Builder()
            .addModule(FirstModule())
            .addModule(SecondModule())
            .addModule(ThirdModule())
            .addModule(FourthModule())
            .addModule(FifthModule())
            .addModule(SixthModule())
            .setConfig(
            SdkConfig().apply { dcSdk = false }
        )
            .setLogConfig(
                LogConfig("Logger-base", false)
            )
            .setOptions(SdkContext.getInstance().options)
            .setApplication(this)
            .init()
        Logger2.debug("END : " + System.currentTimeMillis())
        afterInit()
    }

    private fun afterInit() {

    }

    private fun initBaiduStats() {
        // Read at runtime from ChannelProvider, separately from the channel property above.
        val channel = ChannelProvider.getChannel(this)
        // Any other channel value skips Baidu setup entirely.
        if (channel == "bd" || channel == "baidu") {
            BaiduAction.setPrintLog(false)
            BaiduAction.init(this, 0L, "YOUR_BAIDU_SECRET_KEY")
            BaiduAction.setActivateInterval(this, 7)
        }
    }

    private fun initActivityTracking() {
        // The "table" key here matches the ad type requested in loadSplashAd.
        AppOpenAdManager().init("table", object : AppOpenAdManager.Listener {
            override fun onStarted(activity: Activity?) {
                // A null activity is ignored, so no ad load starts without a host.
                activity?.let { loadSplashAd(it) }
            }

            override fun getExcludedActivities(): List<String> {
                return mutableListOf<String>().apply {
                    // Exclusion is by simple class name, so the launcher screen never triggers a
                    // splash ad.
                    add(LauncherActivity::class.java.simpleName)
                }
            }

            override fun onCreated(activity: Activity, savedInstanceState: Bundle?) {

            }

            override fun onStopped(activity: Activity?) {

            }
        })
    }

    private fun loadSplashAd(activity: Activity) {
        if (adLoader == null) {
            adLoader = InterstitialAdLoader()
        }
        val adRequest = AdRequest.AdRequestBuilder()
            .setAdType("table")
            .build()
        // Each load gets a fresh AdListener bound to the activity that triggered it, so a dismiss
        // event is reported against the right screen.
        adLoader?.load(activity, adRequest, AdListener(activity))
    }


    override fun onCreate() {
        super.onCreate()
        // Tracking is registered after super.onCreate and before Baidu stats.
        initActivityTracking()
        initBaiduStats()
    }

    class AdListener(val activity: Activity) : adcore.AdListener {
        override fun onRenderView(view: View?) {
        }

        override fun onClick(error: String?) {
        }

        /**
         * The only callback that acts. It sends an "ad_template" event with the dismissed position
         * and the action "dismiss".
         */
        override fun onDismiss(pos: String?) {
            AnalyticsManager.getInstance().onEvent(activity, "ad_template", pos, "dismiss")
        }

        override fun onShow(timeout: String?) {

        }

        override fun onError() {

        }
    }

}
