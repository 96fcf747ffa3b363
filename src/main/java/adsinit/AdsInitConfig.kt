/*
 * Maps each network of the request's position to its template ad class, and AdDispatch tries these
 * in order, loading each into the request's container.
 */
package adsinit

import adcore.AdListener
import adcore.AdRequest
import ads.AdDispatch
import ads.nativetemplate.BaiduTemplateAdapter
import ads.nativetemplate.CsjTemplateAd
import ads.nativetemplate.GdtTemplateAd
import android.app.Activity

/** A card's native template ad: the position's networks in turn, loaded into the request's container. */
class AdsInitConfig {
    fun show(activity: Activity, request: AdRequest, listener: AdListener?) {
        AdDispatch(activity, listener, { ad ->
            when (ad.source) {
                "csj" -> CsjTemplateAd(ad)
                "gdt" -> GdtTemplateAd(ad)
                "baidu" -> BaiduTemplateAdapter(ad)
                else -> null
            }
        }) { provider ->
            provider.container = request.container
            // A size of 0, the builder's default, leaves the provider's own size unchanged.
            if (request.width > 0) provider.width = request.width
            if (request.height > 0) provider.height = request.height
            provider.loadAd(activity)
        }.run(request.adType)
    }
}
