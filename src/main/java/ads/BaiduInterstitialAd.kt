/*
 * Loads and shows a Baidu express interstitial ad for an AdProvider entry and reports what happens
 * to it through the base class. Each loadAd call builds a new ExpressInterstitialAd, attaches a
 * listener and then calls load. The listener shows the ad once onADLoaded finds it ready.
 * Exposure, click and close go to reportShow, reportClick and reportDismiss with the tag "baidu",
 * and failure callbacks go to reportFailure.
 */
package ads

import app.ad.AdProvider
import android.app.Activity
import app.common.Logger2
import com.baidu.mobads.sdk.api.ExpressInterstitialAd
import com.baidu.mobads.sdk.api.ExpressInterstitialListener
import com.brarelor.lib_base.data.ADDataBean

class BaiduInterstitialAd(listAd: ADDataBean.ListAd) : AdProvider(listAd) {
    override fun loadAd(activity: Activity?) {

        // A null or finishing activity ends the call before any ad object is built, so no event of
        // any kind is reported.
        if (activity == null || activity.isFinishing)
            return
        // Without an ad id no request is made, and no failure is reported for it either.
        if (adId() == null) return
        val ad = ExpressInterstitialAd(activity, adId())

        ad.setLoadListener(object : ExpressInterstitialListener {
            override fun onADExposed() {
                Logger2.debugWithTag("BaiduTable", "onADExposed")

                reportShow("baidu")
            }

            // A failed exposure and a failed load both count as a failure. onNoAd reports one too.
            override fun onADExposureFailed() {
                Logger2.debugWithTag("BaiduTable", "onAdFailed")
                reportFailure()
            }

            override fun onADLoaded() {
                Logger2.debugWithTag("BaiduTable", "onADLoaded")
                // If the ad is not ready when this fires, it is neither shown nor reported as
                // failed.
                if (ad.isReady) {
                    ad.show()
                }
            }

            override fun onAdClick() {
                Logger2.debugWithTag("BaiduTable", "onAdClick")
                reportClick("baidu")
            }

            override fun onAdClose() {
                Logger2.debugWithTag("BaiduTable", "onAdDismissed")
                reportDismiss("baidu")
            }

            override fun onAdFailed(i: Int, s: String) {
                Logger2.debugWithTag("BaiduTable", "onAdFailed" + s)
                reportFailure()
            }

            override fun onLpClosed() {
            }

            override fun onNoAd(i: Int, s: String) {
                Logger2.debugWithTag("BaiduTable", "onNoAd" + s)
                reportFailure()
            }

            override fun onVideoDownloadFailed() {
            }

            override fun onVideoDownloadSuccess() {
            }
        })
        ad.load()
        Logger2.debugWithTag("BaiduTable", "onLoadAd")
    }
}
