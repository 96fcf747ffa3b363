/*
 * Loads a GDT unified interstitial ad and shows it as soon as it is received, reporting events
 * through AdProvider with the tag "gdt". loadAd builds the ad with an inline listener, keeps it in
 * interstitialAd and then calls loadAD. No-ad and render failures go to reportFailure. Exposure,
 * click and close go to reportShow, reportClick and reportDismiss.
 */
package ads

import app.ad.AdProvider
import android.app.Activity
import app.common.Logger2
import com.brarelor.lib_base.data.ADDataBean
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener
import com.qq.e.comm.util.AdError

class GdtInterstitialAd(listAd: ADDataBean.ListAd) : AdProvider(listAd) {
    /**
     * Holds the ad most recently built, so the listener can reach it to show it; each loadAd call
     * replaces it.
     */
    private var interstitialAd: UnifiedInterstitialAD? = null
    override fun loadAd(activity: Activity?) {
        if (activity == null || activity.isFinishing) {
            return
        }
        Logger2.debug("GDT TABLE AD")
        val ua = UnifiedInterstitialAD(activity, adId(), object : UnifiedInterstitialADListener {
            override fun onADReceive() {
                Logger2.debug("GDT TABLE onADReceive")
                // Shown as soon as it is received; exposure is reported from onADExposure.
                interstitialAd!!.show()
            }

            override fun onVideoCached() {
                Logger2.debug("GDT TABLE onVideoCached")
            }

            override fun onNoAD(adError: AdError) {
                reportFailure()
                Logger2.debug("GDT TABLE onNoAD error: " + adError.errorMsg)
            }

            override fun onADOpened() {
                Logger2.debug("GDT TABLE onADOpened")
            }

            override fun onADExposure() {
                reportShow("gdt")

            }

            override fun onADClicked() {
                reportClick("gdt")
                Logger2.debug("GDT TABLE onADClicked")
            }

            override fun onADLeftApplication() {
            }

            override fun onADClosed() {
                reportDismiss("gdt")
            }

            override fun onRenderSuccess() {
            }

            override fun onRenderFail() {
                reportFailure()
            }

        })
        // Stored before loadAD is called, so the field is already set when onADReceive
        // dereferences it.
        interstitialAd = ua
        ua.loadAD()
    }
}
