/*
 * Maps each network source ("csj", "gdt" or "baidu") to its splash class, skips any other source
 * and lets AdDispatch try them in order. A request without an ad type uses the "splash" position.
 */
package ads

import adcore.AdListener
import adcore.AdRequest
import android.app.Activity
import app.splash.BaiduSplashAd
import app.splash.CsjSplashAd
import app.splash.GdtSplashAd

/** The launcher's splash ad: the "splash" networks in turn, shown in the request's container. */
class SplashAd {
    fun load(activity: Activity, request: AdRequest, listener: AdListener?) {
        AdDispatch(activity, listener, { ad ->
            when (ad.source) {
                "csj" -> CsjSplashAd(ad)
                "gdt" -> GdtSplashAd(ad)
                "baidu" -> BaiduSplashAd(ad)
                else -> null
            }
        }) { provider ->
            provider.container = request.container
            provider.showSplash(activity)
        }.run(request.adType ?: "splash")
    }
}
