/*
 * Requests one ad from the TTAdSdk for the slot id that adId() returns and reports its outcome
 * through the AdProvider callbacks reportShow, reportClick, reportDismiss and reportFailure.
 * loadAd first checks that the SDK is initialized and that the activity is usable, then builds a
 * single square AdSlot sized from the screen's usable height. isFullScreen picks one of two paths.
 * The full-screen video path keeps the loaded ad in fullScreenAd and shows it once the video is
 * cached. The express path keeps the first ad in expressAd, renders it and shows it as an
 * interaction ad after rendering succeeds.
 */
package ads

import app.ad.AdProvider
import android.app.Activity
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brarelor.lib_base.data.ADDataBean
import app.common.Logger2
import screen.ScreenUtil

class CsjTableAd(ad: ADDataBean.ListAd) : AdProvider(ad) {
    /**
     * Set by onFullScreenVideoAdLoad and cleared right after the ad is shown, so it is non-null
     * only between load and cache.
     */
    private var fullScreenAd: TTFullScreenVideoAd? = null
    private var expressAd: TTNativeExpressAd? = null

    override fun loadAd(activity: Activity?) {
        Logger2.debug("TT tableAd ID1111111111:${adId()}")
        // An uninitialized SDK is reported as a failure before the activity is examined, so this
        // path reports even when activity is null.
        if (!TTAdSdk.isInitSuccess()) {
            reportFailure()
            return
        }
        Logger2.debug("TT tableAd ID222222222222:${adId()}")
        // Unlike the check above, this path returns without calling reportFailure, so no callback
        // fires.
        if (activity == null || activity.isFinishing) return
        val statusBarHeight = ScreenUtil.getStatusBarHeight(activity)
        // The accepted size below is square: for example, a usable height of 800 gives 760 by 760.
        val usableHeight = ScreenUtil.getUsableHeight(activity, statusBarHeight) - 40
        val mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity)
        Logger2.debug("TT tableAd ID:${adId()}")
        val slot = AdSlot.Builder()
            .setCodeId(adId())
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .setExpressViewAcceptedSize(
                usableHeight.toFloat(), usableHeight.toFloat()
            )
            .setAdLoadType(TTAdLoadType.LOAD)//用于标注此次的广告请求用途为预加载（当做缓存）还是实时加载
            .build()
        // isFullScreen comes from AdProvider and decides which load call and listener handle the
        // whole request.
        if (isFullScreen) {
            mTTAdNative.loadFullScreenVideoAd(slot, object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String) {
                    Logger2.debug("TT tableAd onError code:${code}, message: ${message}")
                    reportFailure()
                }

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd) {
                    Logger2.debug("TT TableAd onFullScreenVideoAdLoad")
                    // Only stores the ad; showing waits for onFullScreenVideoCached, so the video
                    // is not shown before it is cached.
                    fullScreenAd = ad
                }

                override fun onFullScreenVideoCached() {
                    Logger2.debug("TT TableAd onFullScreenVideoCached")
                    // A cached callback with no stored ad, for example a second callback after the
                    // field was cleared, is reported as a failure.
                    if (fullScreenAd != null) {
                        fullScreenAd?.setFullScreenVideoAdInteractionListener(object :
                            TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            override fun onAdShow() {}

                            override fun onAdVideoBarClick() {
                                Logger2.debug("TT TableAd onAdVideoBarClick")
                                reportClick("csj")
                            }

                            override fun onAdClose() {
                                Logger2.debug("TT TableAd onAdClose")
                                reportDismiss("csj")
                            }

                            override fun onVideoComplete() {}

                            override fun onSkippedVideo() {}
                        })
                        fullScreenAd?.showFullScreenVideoAd(
                            activity, TTAdConstant.RitScenes.HOME_OPEN_BONUS, null
                        )
                        // The field is cleared so that the same ad is never shown twice. On this
                        // path a show is reported right after showFullScreenVideoAd is requested,
                        // because the onAdShow callback above is empty.
                        fullScreenAd = null
                        reportShow("csj")
                    } else reportFailure()
                }

                // This overload is empty; showing happens only in the no-argument
                // onFullScreenVideoCached above.
                override fun onFullScreenVideoCached(ttFullScreenVideoAd: TTFullScreenVideoAd) {

                }
            })
        } else {
            mTTAdNative.loadInteractionExpressAd(slot, object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, message: String) {
                    Logger2.debug("TT tableAd onError code:${code}, message: ${message}")
                    reportFailure()
                }

                override fun onNativeExpressAdLoad(list: MutableList<TTNativeExpressAd>?) {
                    if (list != null && list.isNotEmpty()) {
                        // The slot asks for one ad, so only the first element is used and any
                        // others are ignored.
                        expressAd = list[0]
                        expressAd?.render()
                        expressAd?.setExpressInteractionListener(object :
                            TTNativeExpressAd.AdInteractionListener {

                            override fun onAdClicked(view: View, i: Int) {
                                Logger2.debug("TT TableAd onAdClicked")
                                reportClick("csj")
                            }

                            override fun onAdDismiss() {
                                Logger2.debug("TT TableAd onAdDismiss")
                                reportDismiss("csj")
                            }

                            override fun onAdShow(view: View, i: Int) {
                                Logger2.debug("TT TableAd onAdShow")
                                // On this path a show is reported only when the SDK confirms it,
                                // unlike the full-screen path.
                                reportShow("csj")
                            }

                            override fun onRenderFail(view: View, msg: String, i: Int) {
                                Logger2.debug("TT TableAd onRenderFail")
                                reportFailure()
                            }

                            override fun onRenderSuccess(view: View, v1: Float, v2: Float) {
                                Logger2.debug("TT TableAd onRenderSuccess")
                                // The ad is shown only after rendering succeeds; a failed render
                                // ends in reportFailure instead.
                                expressAd?.showInteractionExpressAd(activity)
                            }
                        })
                    } else {
                        Logger2.debug("TT TableAd onNoAd")
                        reportFailure()
                    }
                }

            })
        }
    }
}
