/*
 * Shows a one-tab news feed from the DPSdk content SDK inside this fragment's layout. When the
 * view is created, createNewsWidget destroys any earlier widget and builds a new one wired to the
 * news and ad listeners below. The new widget's fragment is then placed into R.id.container
 * through the child fragment manager. Pause, resume, hidden and user-visible-hint calls on this
 * host are passed on to that child, and the widget is destroyed in onDestroy. Most feed events are
 * dropped, while every ad event is written to the debug log.
 */
package com.brarelor.lib_ad.newapi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSecondaryPageType
import com.bytedance.sdk.dp.DPWidgetNewsParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener
import com.bytedance.sdk.dp.IDPWidget
import com.brarelor.lib_ad.R
import com.brarelor.lib_base.base.BaseFragment
import app.common.Logger2

class TTNewListFragment : BaseFragment() {

    companion object {
        /**
         * Writes at debug level under the fixed tag "VideoFullAdFragment"; every ad callback goes
         * through it.
         */
        private fun log(s: String) {
            Logger2.debugWithTag("VideoFullAdFragment", s)
        }
    }

    /**
     * Owned by this fragment: destroyed by createNewsWidget before it is replaced, and in
     * onDestroy.
     */
    private var widget: IDPWidget? = null
    /**
     * Stays null until onViewCreated attaches the widget's fragment, so the forwarding overrides
     * do nothing before then.
     */
    private var fragment: Fragment? = null

    private fun createNewsWidget() {
        // Releasing the previous widget here means each call leaves exactly one live widget, even
        // when a recreated view runs onViewCreated again.
        widget?.destroy()
        val params = DPWidgetNewsParams.obtain()
        // Both listeners are property initialisers that run at construction, so they are already
        // set when this is reached from onViewCreated.
        widget = DPSdk.factory()
            .createNewsOneTab(
                params
                    .allowDetailScreenOn(true)
                    .allowDetailShowLock(true)
                    .offscreenPageLimit(8)
                    .channelCategory("__all__")
                    .padding(12)
                    .scene("新闻信息流")
                    .listener(newsListener)
                    .adListener(adListener)
            )
    }

    /**
     * Inflates with an inflater built from context rather than the argument; attachToRoot is false
     * because the fragment manager adds the view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? =
        LayoutInflater.from(context).inflate(R.layout.fragment_news_ad_tt, container, false)

    /**
     * Runs when the fragment is destroyed, not when only its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (widget != null) {
            widget?.destroy()
        }
    }

    /**
     * The embedded child learns of host visibility only through these forwarders, each skipped
     * while no child exists.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        fragment?.onHiddenChanged(hidden)
    }

    override fun onPause() {
        super.onPause()
        fragment?.onPause()
    }

    override fun onResume() {
        super.onResume()
        fragment?.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createNewsWidget()

        fragment = widget?.fragment
        // With no fragment from the widget, the container stays as inflated and forwarding stays
        // off.
        if (fragment == null) return

        // replace clears whatever R.id.container holds, and commitNow attaches the child before
        // this method returns.
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment!!)
            .commitNow()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        fragment?.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Of the 21 callbacks, four defer to super, onDPNewsFilter returns null and the rest discard
     * their events, so none changes fragment state.
     */
    private val newsListener: IDPNewsListener = object : IDPNewsListener() {
        override fun onDPRequestSuccess(data: List<Map<String, Any?>?>) {}

        override fun onDPRequestFail(errorCode: Int, errorMsg: String, data: Map<String, Any?>?) {

        }

        override fun onDPVideoPlay(data: Map<String, Any?>) {}

        override fun onDPVideoPause(data: Map<String, Any?>) {}

        override fun onDPVideoContinue(data: Map<String, Any?>) {}

        override fun onDPVideoOver(data: Map<String, Any?>) {}

        override fun onDPNewsItemClick(data: Map<String, Any?>) {
            super.onDPNewsItemClick(data)
        }

        override fun onDPRelatedNewsClick(data: Map<String, Any?>) {

        }

        override fun onDPOtherView(
            type: DPSecondaryPageType,
            data: Map<String, Any?>
        ): View {
            return super.onDPOtherView(type, data)
        }

        override fun onDPNewsDetailLoad() {

        }

        override fun onDPNewsDetailEnter(data: Map<String, Any?>) {}

        override fun onDPNewsDetailExit(data: Map<String, Any?>) {}

        override fun onDPNewsDetailExitOnce(data: Map<String, Any?>) {}

        override fun onDPNewsLike(
            data: Map<String, Any?>?,
            news: IDPNativeData?
        ) {

        }

        override fun onDPNewsFavor(
            data: Map<String, Any?>?,
            news: IDPNativeData?
        ) {

        }

        override fun onDPRequestStart(data: Map<String, Any?>?) {}

        override fun onDPRefreshStart() {
            super.onDPRefreshStart()
        }

        override fun onDPRefreshFinish() {
            super.onDPRefreshFinish()
        }

        override fun onDPNewsScrollTop(data: Map<String, Any?>?) {

        }

        // Returns null for every batch, so no item IDs go back to the SDK.
        override fun onDPNewsFilter(dataList: List<Map<String, Any?>?>): List<Long>? {
            return null
        }

        override fun onDPNewsVideoDetailOrientation(data: Map<String, Any?>) {

        }
    }

    /**
     * onDPAdRequestFail logs only the map, not errorCode or errorMsg.
     */
    private val adListener: IDPAdListener = object : IDPAdListener() {
        override fun onDPAdRequestSuccess(data: Map<String, Any?>) {
            log("onDPAdRequestSuccess map = $data")
        }

        override fun onDPAdRequestFail(
            errorCode: Int,
            errorMsg: String,
            data: Map<String, Any?>
        ) {
            log("onDPAdRequestFail map = $data")
        }

        override fun onDPAdRequest(data: Map<String, Any?>) {
            log("onDPAdRequest map =  $data")
        }

        override fun onDPAdShow(data: Map<String, Any?>) {
            log("onDPAdShow map = $data")
        }

        override fun onDPAdClicked(data: Map<String, Any?>) {
            log("onDPAdClicked map = $data")
        }

        override fun onDPAdPlayStart(data: Map<String, Any?>) {
            log("onDPAdPlayStart map = $data")
        }

        override fun onDPAdPlayPause(data: Map<String, Any?>) {
            log("onDPAdPlayPause map = $data")
        }

        override fun onDPAdPlayContinue(data: Map<String, Any?>) {
            log("onDPAdPlayContinue map = $data")
        }

        override fun onDPAdPlayComplete(data: Map<String, Any?>) {
            log("onDPAdPlayComplete map = $data")
        }

        override fun onDPAdFillFail(data: Map<String, Any?>) {
            log("onDPAdFillFail map = $data")
        }
    }
}
