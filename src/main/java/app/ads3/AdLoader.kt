/*
 * Shows an ad through a lazily created AdsInitConfig and ties the ad's callbacks to view
 * visibility and analytics. trackAdShow returns at once when disabled or when the activity or
 * request is null, reads the channel once, then passes a listener whose show, click and dismiss
 * callbacks each send an "ad_template" event tagged with position, action and channel. Render and
 * show make the views visible, while an error hides both the request's container and the ad view.
 */
package app.ads3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import adsinit.AdsInitConfig
import app.common.ChannelProvider
import analytics.AnalyticsManager
import adcore.AdRequest
import adcore.AdListener
import app.base.BaseApplication

class AdLoader {

    /**
     * Created on the first accepted trackAdShow call and reused by later calls on this instance.
     */
    private var loader: AdsInitConfig? = null

    private var disabled = false

    fun trackAdShow(activity: Activity?, adView: View?, adRequest: AdRequest?, position: String?) {

        if (disabled) return
        if (activity == null || adRequest == null) return

        if (loader == null) {
            loader = AdsInitConfig()
        }
        // Resolved once per call and captured by the listener, so every event from this ad reports
        // the same channel.
        val ch = ChannelProvider.getChannel(activity)
        var start = System.currentTimeMillis()
        loader?.show(activity, adRequest, object: AdListener {
            override fun onRenderView(view: View?) {
                if (adView != null) {
                    adView.visibility = View.VISIBLE
                }
            }

            // The container is made visible even when adView is null, but the show event is only
            // logged when adView is non-null.
            override fun onShow(adId: String?) {
                val container: ViewGroup? = adRequest.container
                container?.visibility = View.VISIBLE
                if (adView != null) {
                    adView.visibility = View.VISIBLE
                    val m = String.format("位置: %s ; 动作: %s ; 渠道: %s", position, "show", ch)
                    AnalyticsManager.getInstance().onEvent(BaseApplication.getInstance(),"ad_template", adId, m)
                }
            }

            override fun onClick(adId: String?) {
                val m = String.format("位置: %s ; 动作: %s ; 渠道: %s", position, "click", ch)
                AnalyticsManager.getInstance().onEvent(BaseApplication.getInstance(),"ad_template", adId, m)
            }

            override fun onDismiss(adId: String?) {
                val m = String.format("位置: %s ; 动作: %s ; 渠道: %s", position, "dismiss", ch)
                AnalyticsManager.getInstance().onEvent(BaseApplication.getInstance(),"ad_template", adId, m)
            }

            // Reverses the visibility set by onRenderView and onShow, so a failed ad leaves
            // neither its container nor its view on screen.
            override fun onError() {
                val container: ViewGroup? = adRequest.container
                container?.visibility = View.GONE
                adView?.visibility = View.GONE
            }
        })
    }
}
