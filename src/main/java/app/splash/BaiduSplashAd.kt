/*
 * Shows a splash ad through the imported SplashAd SDK class inside the provider's container and
 * turns its callbacks into AdProvider report calls tagged "baidu". showSplash returns silently
 * when the activity is missing or finishing or no container is set. It reports a failure when
 * adId() yields null, and otherwise builds the ad and calls loadAndShow.
 */
package app.splash

import android.app.Activity
import app.common.Logger2
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.SplashAd
import com.baidu.mobads.sdk.api.SplashInteractionListener
import com.brarelor.lib_base.data.ADDataBean
import app.ad.AdProvider

class BaiduSplashAd(ad: ADDataBean.ListAd) : AdProvider(ad) {

    var splashAd: SplashAd? = null

    override fun showSplash(activity: Activity?) {
        if (activity == null || activity.isFinishing) return
        val container = container ?: return
        // Requests a 1080 by 1920 slot, the same size CsjSplashAd asks for.
        val builder = RequestParameters.Builder()
            .setHeight(1920)
            .setWidth(1080)
        val params: RequestParameters = builder.build()
        val id = adId() ?: return reportFailure()
        splashAd = SplashAd(activity, id, params, object : SplashInteractionListener {
            override fun onAdPresent() {
                Logger2.debugWithTag("BaiduSplash", "onAdPresent")
                reportShow("baidu")
            }

            override fun onAdClick() {
                Logger2.debugWithTag("BaiduSplash", "onAdClick")
                reportClick("baidu")
            }

            override fun onAdDismissed() {
                Logger2.debugWithTag("BaiduSplash", "onAdDismissed")
                reportDismiss("baidu")
            }

            override fun onAdFailed(reason: String) {
                Logger2.debugWithTag("BaiduSplash", "onAdFailed")
                reportFailure()
            }

            // onLpClosed is mapped to reportDismiss just like onAdDismissed, so both callbacks
            // produce the same report.
            override fun onLpClosed() {
                Logger2.debugWithTag("BaiduSplash", "lp页面关闭")
                reportDismiss("baidu")
            }

            override fun onADLoaded() {
                Logger2.debugWithTag("BaiduSplash", "onADLoaded")
            }

            override fun onAdCacheSuccess() {

            }

            override fun onAdCacheFailed() {

            }
        })
        // The instance is kept in splashAd, which stays referenced while it loads; the non-null
        // assertion holds because it was assigned on the line above.
        splashAd!!.loadAndShow(container)
    }
}
