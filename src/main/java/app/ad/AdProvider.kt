package app.ad

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.brarelor.lib_base.data.ADDataBean

/**
 * One ad network's ad for one configured entry (network, ad id, size). The dispatcher sets the
 * container and callback, then calls showSplash (splash) or loadAd (interstitial, template); the
 * network's callbacks come back through the report functions.
 */
abstract class AdProvider(val listAd: ADDataBean.ListAd?) {

    var container: ViewGroup? = null
    var topView: View? = null
    var bottomView: View? = null
    var isFullScreen: Boolean = false
    var width: Int = listAd?.width ?: 0
    var height: Int = listAd?.height ?: 0
    var callback: Callback? = null

    fun adId(): String? = listAd?.advertKey

    fun hasFixedSize(): Boolean = width > 0 && height > 0

    open fun showSplash(activity: Activity?) {}

    open fun loadAd(activity: Activity?) {}

    fun onRendered(view: View?) {
        callback?.onRendered(view)
    }

    fun reportShow(source: String) {
        callback?.onShow(source)
    }

    fun reportClick(source: String) {
        callback?.onClick(source)
    }

    fun reportDismiss(source: String) {
        callback?.onDismiss(source)
    }

    fun reportFailure() {
        callback?.onFailure()
    }

    interface Callback {
        fun onRendered(view: View?)
        fun onShow(source: String)
        fun onClick(source: String)
        fun onDismiss(source: String)
        fun onFailure()
    }
}
