/*
 * Loads an interstitial on the activity through AdDispatch. Its factory maps each ad's source to
 * that network's ad, or null for an unknown source, and the last lambda loads a made ad on the
 * activity.
 */
package loader

import adcore.AdListener
import adcore.AdRequest
import ads.BaiduInterstitialAd
import ads.CsjTableAd
import ads.GdtInterstitialAd
import android.app.Activity
import ads.AdDispatch

/** The interstitial ("table") ad on an activity: the position's networks in turn. */
class InterstitialAdLoader {
    fun load(activity: Activity, request: AdRequest, listener: AdListener?) {
        AdDispatch(activity, listener, { ad ->
            when (ad.source) {
                "csj" -> CsjTableAd(ad)
                "gdt" -> GdtInterstitialAd(ad)
                "baidu" -> BaiduInterstitialAd(ad)
                else -> null
            }
        }) { provider -> provider.loadAd(activity) }.run(request.adType ?: "table")
    }
}
