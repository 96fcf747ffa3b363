/*
 * Loads a Baidu feed ad into the provider's container by building a BaiduNativeManager for the
 * activity and ad id, then passing a listener to loadFeedAd. When a non-empty list arrives, the
 * first response goes into a new BaiduTemplateView, which replaces whatever the container held.
 * The close button on that view hides the container. Clicks, landing-page closes and close-button
 * presses are reported under the "baidu" tag.
 */
package ads.nativetemplate

import app.ad.AdProvider
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.common.Logger2
import com.baidu.mobads.sdk.api.BaiduNativeManager
import com.baidu.mobads.sdk.api.NativeResponse
import com.baidu.mobads.sdk.api.RequestParameters
import com.baidu.mobads.sdk.api.XAdNativeResponse
import com.brarelor.lib_ad.core.newstemplate.BaiduTemplateView
import com.brarelor.lib_base.data.ADDataBean

class BaiduTemplateAdapter(ad: ADDataBean.ListAd?) : AdProvider(ad) {
    /**
     * Holds the view built on the latest successful load, and each load replaces it with a fresh
     * instance.
     */
    var templateView: BaiduTemplateView? = null

    override fun loadAd(mActivity: Activity?) {
        // A missing or finishing activity, or a null container, ends the call without
        // reportFailure, so the caller hears neither success nor failure.
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        if (container == null) {
            return
        }

        val baiduNativeManager = BaiduNativeManager(mActivity, adId())
        val builder = RequestParameters.Builder()
        val requestParameters = builder.downloadAppConfirmPolicy(1).build()

        baiduNativeManager.loadFeedAd(requestParameters, object : BaiduNativeManager.PortraitVideoAdListener {
            override fun onAdClick() {
                reportClick("baidu")
            }

            override fun onLpClosed() {
                reportDismiss("baidu")
            }

            override fun onNativeLoad(list: MutableList<out NativeResponse>?) {
                if (list != null && list.isNotEmpty()) {
                    Logger2.debugWithTag("Baidu TemplateAd", "load ad")
                    // Show is reported as soon as a non-empty list arrives, before the view is
                    // built or attached.
                    reportShow("baidu")
                    try {
                        templateView = BaiduTemplateView(mActivity)
                        if (templateView == null) return
                        templateView!!.setOnCloseClickListener(object : BaiduTemplateView.OnCloseClickListener {
                            override fun onClose(view: View) {
                                if (container != null) {
                                    // Closing hides the container but leaves the template view
                                    // inside it.
                                    container?.visibility = View.GONE
                                }
                                reportDismiss("baidu")
                            }
                        })
                        // Detaching from any earlier parent first keeps addView below from
                        // throwing for a child that already has a parent.
                        if (templateView!!.parent != null) {
                            (templateView!!.parent as ViewGroup).removeView(templateView)
                        }
                        // Only the first response is used, and a cast failure for another
                        // NativeResponse type is caught below, where its stack trace is printed.
                        templateView!!.setAdData(list[0] as XAdNativeResponse?)
                        container?.visibility = View.VISIBLE
                        container?.removeAllViews()
                        container?.addView(templateView)
                        onRendered(templateView)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    Logger2.debugWithTag("Baidu TemplateAd", "no ad")
                    reportFailure()
                }
            }

            // No-fill is reported as a failure, as are onNativeFail and an empty list.
            override fun onNoAd(code: Int, msg: String) {
                reportFailure()
            }

            override fun onNativeFail(code: Int, msg: String) {
                Logger2.debugWithTag("Baidu TemplateAd", "error:$msg,code=$code")
                reportFailure()
            }

            override fun onVideoDownloadFailed() {
            }

            override fun onVideoDownloadSuccess() {
            }
        })
    }
}
