/*
 * Loads a GDT native express ad sized to the provider's width with wrap-content height, and places
 * the first returned view in the container. onADLoaded destroys the view held from before and
 * keeps the first of the new list in expressView. It destroys the rest, calls render() and
 * attaches the view at once. onRendered is only called later, from onRenderSuccess. Exposure,
 * click and close are reported under the "gdt" tag, and no fill or a render failure calls
 * reportFailure.
 */
package ads.nativetemplate

import app.ad.AdProvider
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.common.Logger2
import com.brarelor.lib_base.data.ADDataBean
import com.qq.e.ads.nativ.ADSize
import com.qq.e.ads.nativ.NativeExpressAD
import com.qq.e.ads.nativ.NativeExpressADView
import com.qq.e.comm.util.AdError

class GdtTemplateAd(ad: ADDataBean.ListAd?) : AdProvider(ad) {
    /**
     * The currently shown view, destroyed at the start of the next onADLoaded.
     */
    private var expressView: NativeExpressADView? = null

    override fun loadAd(mActivity: Activity?) {
        // A missing or finishing activity, or a null container, ends the call silently.
        if (mActivity == null || mActivity.isFinishing) {
            return
        }
        if (container == null) {
            return
        }
        Logger2.debug("GDT TEMPLATE")

        // Width is truncated to an Int, so 340.8 becomes 340, and the height wraps the content.
        val adSize = ADSize(width.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        val gdtAd = NativeExpressAD(mActivity, adSize, adId(), object : NativeExpressAD.NativeExpressADListener {
            override fun onADLoaded(adList: MutableList<out NativeExpressADView>?) {
                Logger2.debug("GDT TEMPLATE onADLoaded")
                // The old view is destroyed even when the new list is empty, and a null or empty
                // list reports nothing.
                expressView?.destroy()
                //这里取第一个ad对象
                if (adList != null && adList.isNotEmpty()) {
                    val view: NativeExpressADView? = adList.get(0)
                    expressView = view
                    // Views after the first are destroyed because only one is shown.
                    adList.drop(1).forEach { it.destroy() }
                    expressView!!.render()
                    try {
                        // Clearing the former parent lets the container take the view without an
                        // already-has-parent error.
                        if (expressView!!.parent != null) {
                            (expressView!!.parent as ViewGroup).removeAllViews()
                        }
                        if (container != null) {
                            container!!.removeAllViews()
                            container!!.visibility = View.VISIBLE
                            container!!.addView(view)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

            override fun onNoAD(adError: AdError) {
                //模板广告没有填充
                reportFailure()
                Logger2.debug("GDT TEMPLATE onNoAD error: ${adError.errorMsg}")
            }

            override fun onADExposure(nativeExpressADView: NativeExpressADView) {
                //报告腾讯展示
                reportShow("gdt")
                Logger2.debug("GDT TEMPLATE onADExposure")
            }

            override fun onADClicked(nativeExpressADView: NativeExpressADView) {
                reportClick("gdt")
                Logger2.debug("GDT TEMPLATE onADClicked")
            }

            override fun onRenderSuccess(nativeExpressADView: NativeExpressADView) {
                onRendered(nativeExpressADView)
                Logger2.debug("GDT TEMPLATE onRenderSuccess")
            }

            override fun onADClosed(nativeExpressADView: NativeExpressADView) {
                reportDismiss("gdt")
                //通知做view隐藏
                if (container != null) {
                    container!!.removeAllViews()
                    // Closing both empties and hides the container, so a later load has to add a
                    // view again.
                    container!!.visibility = View.GONE
                }
                Logger2.debug("GDT TEMPLATE onADClosed")
            }

            override fun onRenderFail(nativeExpressADView: NativeExpressADView) {
                reportFailure()
                Logger2.debug("GDT TEMPLATE onRenderFail error: ${nativeExpressADView.getECPMLevel()}")
            }

            override fun onADLeftApplication(nativeExpressADView: NativeExpressADView) {
            }
        })
        // Starts the request, and every result arrives through the listener above.
        gdtAd.loadAD(2)
    }
}
