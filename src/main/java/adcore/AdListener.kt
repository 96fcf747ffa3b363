package adcore

import android.view.View

/** What a dispatcher reports back for one request; the String is the network that served the ad. */
interface AdListener {
    fun onRenderView(adNativeView: View?)
    fun onClick(message: String?)
    fun onDismiss(message: String?)
    fun onShow(message: String?)
    fun onError()
}
