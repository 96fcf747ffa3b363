/*
 * Loads a splash ad through the imported TTAdSdk and places its view into the provider's
 * container, with interaction events handled by CsjInteractionListener. showSplash reports a
 * failure when the SDK is not initialised, no container exists or adId() is null. It returns
 * silently for a missing or finishing activity. Loading errors, a timeout and a null result also
 * report a failure.
 */
package app.splash

import android.app.Activity
import app.common.Logger2
import app.common.adjust
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.brarelor.lib_base.data.ADDataBean
import app.ad.AdProvider

class CsjSplashAd(ad: ADDataBean.ListAd) : AdProvider(ad) {

    override fun showSplash(activity: Activity?) {
        if (!TTAdSdk.isInitSuccess()) {
            return reportFailure()
        }
        if (activity == null || activity.isFinishing) return
        if (container == null) return reportFailure()
        val id = adId() ?: return reportFailure()
        activity.adjust(topView)
        activity.adjust(bottomView)
        val adSlot = AdSlot.Builder()
            .setCodeId(id)
            .setExpressViewAcceptedSize(1080f, 1920f)
            .setAdLoadType(TTAdLoadType.LOAD)
            .build()
        val ttAdNative: TTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        Logger2.debug("TT SplashAd load : $id")
        // The trailing 4000 is the load time limit in milliseconds passed to loadSplashAd;
        // onTimeout handles the case where it passes.
        ttAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(code: Int, message: String) {
                Logger2.debug("TT SplashAd onError code : $code message: $message")
                reportFailure()
            }

            override fun onTimeout() {
                Logger2.debug("TT SplashAd onTimeout")
                reportFailure()
            }

            override fun onSplashAdLoad(ad: TTSplashAd?) {
                Logger2.debug("TT SplashAd onSplashAdLoad")
                ad ?: return reportFailure()
                val splashView = ad.splashView
                // The container and activity are checked again because this callback arrives
                // later, after either may have changed.
                if (splashView == null || container == null || activity.isFinishing) {
                    reportFailure()
                } else {
                    container?.removeAllViews()
                    container?.addView(splashView)
                }
                // Interaction events go to CsjInteractionListener, which calls back into this
                // provider's report methods.
                ad.setSplashInteractionListener(CsjInteractionListener(this@CsjSplashAd))
            }
        }, 4000)
    }
}
