/*
 * Loads one express feed ad through TTAdSdk and shows it in the provider's container once it has
 * rendered. loadAd checks SDK init, the activity and the container, and can size the container. It
 * then requests a single ad sized by width and height. The load callback stores the ad in ttAd,
 * attaches interaction and dislike listeners and calls render(). Only onRenderSuccess puts the
 * view into the container. Choosing a dislike option clears and hides the container, and all
 * events are reported under the "csj" tag.
 */
package ads.nativetemplate

import app.ad.AdProvider
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.common.Logger2
import app.common.ToastHelper
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdDislike
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brarelor.lib_base.data.ADDataBean

class CsjTemplateAd(ad: ADDataBean.ListAd?) : AdProvider(ad) {

    private var ttAd: TTNativeExpressAd? = null

    override fun loadAd(mActivity: Activity?) {
        // An uninitialised SDK is reported as a failure, while a missing activity or container
        // below returns without reporting anything.
        if (!TTAdSdk.isInitSuccess()) {
            reportFailure()
            return
        }
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        if (container == null) {
            return
        }

        val ttan = TTAdSdk.getAdManager().createAdNative(mActivity)
        // With a fixed size and a LinearLayout parent, the container's existing LayoutParams
        // object is changed in place to the dp size converted to pixels, and toInt() truncates, so
        // 337.5 becomes 337.
        if (hasFixedSize()) {
            if (container?.parent != null && container?.parent is LinearLayout) {
                val params = container?.getLayoutParams() as LinearLayout.LayoutParams
                params.width = ToastHelper.dpToPx(mActivity, width).toInt()
                params.height = ToastHelper.dpToPx(mActivity, height).toInt()
            }
        }
        Logger2.debug("TT NewsTemplate  mWidth:$width, mHeight: $height")
        // The accepted express size takes width and height as given, without the pixel conversion
        // used for the layout params above.
        val slot = AdSlot.Builder().setCodeId(adId())
            .setSupportDeepLink(true).setAdCount(1).setExpressViewAcceptedSize(width.toFloat(), height.toFloat()).build()

        ttan.loadNativeExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
            override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {
                if (ads != null && ads.isNotEmpty()) {
                    // Only the first ad is kept, and ttAd holds it so the listeners and render()
                    // below act on the same instance.
                    ttAd = ads[0]
                    if (ttAd == null) return
                    ttAd?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                        override fun onAdClicked(view: View, type: Int) {
                            Logger2.debug("TT NewsTemplate onAdClicked")
                            reportClick("csj")
                        }

                        override fun onAdShow(view: View, type: Int) {
                            Logger2.debug("TT NewsTemplate onAdShow")
                            reportShow("csj")
                        }

                        override fun onRenderFail(view: View, message: String, code: Int) {
                            Logger2.debug("TT NewsTemplate onRenderFail")
                            reportFailure()
                        }

                        override fun onRenderSuccess(view: View, adWidth: Float, adHeight: Float) {
                            Logger2.debug("TT NewsTemplate onRenderSuccess")
                            // onRendered is called before the view is moved into the container.
                            onRendered(view)
                            try {
                                // removeAllViews clears every child of the view's former parent,
                                // not just this view, so the addView below does not fail on a
                                // child that still has a parent.
                                if (view.parent != null) {
                                    (view.parent as ViewGroup).removeAllViews()
                                }
                                if (container == null) return
                                container!!.visibility = View.VISIBLE
                                container!!.removeAllViews()
                                container!!.addView(view)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    })
                    ttAd?.setDislikeCallback(mActivity, object : TTAdDislike.DislikeInteractionCallback {
                        override fun onShow() {
                        }

                        // Any dislike choice empties and hides the container and counts as a
                        // dismiss, and the position, value and enforce flag are ignored.
                        override fun onSelected(position: Int, value: String, enforce: Boolean) {
                            if (container != null) {
                                container?.removeAllViews()
                                container?.visibility = View.GONE
                            }
                            reportDismiss("csj")
                        }

                        override fun onCancel() {
                        }

                    })
                    // The outcome of render() comes back through onRenderSuccess or onRenderFail
                    // in the listener set above.
                    ttAd?.render()
                } else {
                    // A null or empty list is reported as a failure, the same as onError.
                    reportFailure()
                }
            }

            override fun onError(code: Int, message: String) {
                Logger2.debug("TT NewsTemplate onError code:$code, message: $message")
                reportFailure()
            }
        })
    }
}
