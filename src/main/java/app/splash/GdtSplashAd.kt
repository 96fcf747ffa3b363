/*
 * Fetches and shows a splash ad through the imported SplashAD SDK class directly in the provider's
 * container and maps its callbacks to AdProvider reports tagged "gdt". A missing or finishing
 * activity, or a missing container, ends the call without any report. A failure is reported only
 * from onNoAD.
 */
package app.splash

import android.app.Activity
import app.common.Logger2
import com.brarelor.lib_base.data.ADDataBean
import com.qq.e.ads.splash.SplashAD
import com.qq.e.ads.splash.SplashADListener
import com.qq.e.comm.util.AdError
import app.ad.AdProvider

class GdtSplashAd(ad: ADDataBean.ListAd) : AdProvider(ad) {

    override fun showSplash(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val container = container ?: return
        // adId() is passed as it is, and 3000 is the fetch time limit in milliseconds given to the
        // SDK.
        SplashAD(activity, adId(), object : SplashADListener {
            override fun onADLoaded(time: Long) {
                Logger2.debug("TX SplashAd onADLoaded")
            }

            override fun onADExposure() {
                Logger2.debug("TX SplashAd onADExposure")
                reportShow("gdt")
            }

            override fun onADClicked() {
                Logger2.debug("TX SplashAd onADClicked")
                reportClick("gdt")
            }

            override fun onADDismissed() {
                Logger2.debug("TX SplashAd onADDismissed")
                reportDismiss("gdt")
            }

            // Both onADPresent and onADExposure report a show, while tick and load events are only
            // logged.
            override fun onADPresent() {
                Logger2.debug("TX SplashAd onADPresent")
                reportShow("gdt")
            }

            override fun onADTick(remaining: Long) {
                Logger2.debug("TX SplashAd onADTick")
            }

            override fun onNoAD(adError: AdError) {
                Logger2.debug("TX SplashAd onNoAD : ${adError.errorMsg}")
                reportFailure()
            }
        }, 3000).fetchAndShowIn(container)
    }
}
