/*
 * Shows a DP SDK text-chain widget inside the item's ad container, or hides the container,
 * depending on whether TTAdSdk reports a successful init and NewsManager holds an ad bean. The
 * same two-part check runs once at construction and again at every bind. Only bind, when the check
 * passes, pads the container and starts an asynchronous load through DPSdk.factory(). The load's
 * result callback swaps the returned element's view into the container and reports it shown, while
 * both event listeners only forward SDK events to a debug log under one fixed tag.
 */
package com.brarelor.module_calendar.adapter.viewholder

import app.ads.NewsManager
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.Logger2
import com.bytedance.sdk.dp.DPArticleLevel
import com.bytedance.sdk.dp.DPComponentPosition
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetTextChainParams
import com.bytedance.sdk.dp.IDPAdListener
import com.bytedance.sdk.dp.IDPElement
import com.bytedance.sdk.dp.IDPTextChainListener
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.brarelor.lib_base.databinding.ItemAdBinding
import com.brarelor.module_calendar.data.CalendarUiData

class CalendarHotViewHolder(private val binding: ItemAdBinding) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Sets a visibility before any bind happens, so a freshly created holder whose conditions fail
     * is collapsed with GONE instead of taking layout space.
     */
    init {
        if (TTAdSdk.isInitSuccess() && NewsManager.getInstance()?.getAdBean() != null) {
            binding.frameAdContainer.visibility = View.VISIBLE
        } else {
            binding.frameAdContainer.visibility = View.GONE
        }
    }

    /**
     * The check is repeated on every bind, so visibility follows the SDK and ad-bean state at bind
     * time rather than at creation. Each passing bind issues a new widget load, and the container
     * content changes only when that load succeeds.
     */
    fun bind(data: CalendarUiData) {
        if (TTAdSdk.isInitSuccess() && NewsManager.getInstance()?.getAdBean() != null ) {
            binding.frameAdContainer.visibility = View.VISIBLE
            binding.frameAdContainer.setContentPadding(20, 30, 20, 30)
            loadTextChainWidget()
        } else {
            binding.frameAdContainer.visibility = View.GONE
        }
    }
    /**
     * Builds the text-chain parameters in a single builder chain: article level, component
     * position, timing, colours, icon and text styling, plus the content and ad listeners. It then
     * hands them to the SDK factory together with a result callback. The call returns at once, and
     * the widget view arrives later through onSuccess.
     */
    private fun loadTextChainWidget() {
        DPSdk.factory().loadTextChain(
            DPWidgetTextChainParams.obtain()
                .articleLevel(DPArticleLevel.LEVEL_3)
                .componentPosition(DPComponentPosition.TAB2)
                .animationDuration(1500)
                .backgroundColor(Color.WHITE)
                .iconHeight(16)
                .iconWidth(16)
                .showDuration(5000)
                .showIcon(true)
                .showWatch(true)
                .titleTextColor(-14540254)
                .titleTextSize(14f)
                .titleTypeface(Typeface.DEFAULT)
                .watchTextColor(-14540254)
                .watchTextSize(14f)
                .watchTypeface(Typeface.DEFAULT)
                .listener(object : IDPTextChainListener() {
                    // Every click, close, refresh, report and video callback in this listener only
                    // writes its arguments to the log. None of them changes the holder or the
                    // container.
                    override fun onDPClickAuthorName(data: Map<String, Any>) {
                        log("onDPClickAuthorName map = $data")
                    }

                    override fun onDPClickAvatar(data: Map<String, Any>) {
                        log("onDPClickAvatar map = $data")
                    }

                    override fun onDPClickComment(data: Map<String, Any>) {
                        log("onDPClickComment map = $data")
                    }

                    override fun onDPClickLike(isLike: Boolean, data: Map<String, Any>) {
                        log("onDPClickLike isLike = $isLike, map = $data")
                    }

                    override fun onDPClose() {
                        log("onDPClose")
                    }

                    override fun onDPPageChange(position: Int) {
                        log("onDPPageChange: $position")
                    }

                    override fun onDPRefreshFinish() {
                        log("onDPRefreshFinish")
                    }

                    override fun onDPReportResult(isSuccess: Boolean) {
                        log("onDPReportResult isSucceed = $isSuccess")
                    }

                    // A null data map is accepted here, and the early return picks the shorter log
                    // line, so the map is printed only when it is present.
                    override fun onDPRequestFail(errorCode: Int, msg: String, data: Map<String, Any>?) {
                        if (data == null) {
                            log("onDPRequestFail code = $errorCode, msg = $msg")
                            return
                        }
                        log("onDPRequestFail  code = $errorCode, msg = $msg, map = $data")
                    }

                    override fun onDPRequestStart(data: Map<String, Any>?) {
                        log("onDPRequestStart")
                    }

                    // A null list ends the callback without logging. Otherwise each article map is
                    // logged with its index, so a two-item list gives lines for i = 0 and i = 1.
                    override fun onDPRequestSuccess(articleList: List<Map<String, Any>>?) {
                        val dataList = articleList ?: return
                        for (i in 0 until dataList.size) {
                            log("onDPRequestSuccess i = $i, map = ${dataList[i]}")
                        }
                    }

                    override fun onDPVideoCompletion(articleMap: Map<String, Any>) {
                        log("onDPVideoCompletion map = $articleMap")
                    }

                    override fun onDPVideoContinue(articleMap: Map<String, Any>) {
                        log("onDPVideoContinue map = $articleMap")
                    }

                    override fun onDPVideoOver(articleMap: Map<String, Any>) {
                        log("onDPVideoOver map = $articleMap")
                    }

                    override fun onDPVideoPause(articleMap: Map<String, Any>) {
                        log("onDPVideoPause map = $articleMap")
                    }

                    override fun onDPVideoPlay(articleMap: Map<String, Any>) {
                        log("onDPVideoPlay map = $articleMap")
                    }

                    // Unlike the single-argument onDPPageChange above, this overload logs nothing
                    // at all when the map is null.
                    override fun onDPPageChange(position: Int, data: Map<String, Any>?) {
                        val map = data ?: return
                        log("onDPPageChange: $position, map = $map")
                    }

                    override fun onDPReportResult(isSucceed: Boolean, data: Map<String, Any>) {
                        log("onDPReportResult isSucceed = $isSucceed, map = $data")
                    }
                }
                )
                .adListener(object : IDPAdListener() {
                    // As in the content listener, each ad callback only logs. onDPAdRequestFail
                    // logs the map but not its error code or message.
                    override fun onDPAdClicked(data: Map<String, Any>) {
                        log("onDPAdClicked map = $data")
                    }

                    override fun onDPAdFillFail(data: Map<String, Any>) {
                        log("onDPAdFillFail map = $data")
                    }

                    override fun onDPAdPlayComplete(data: Map<String, Any>) {
                        log("onDPAdPlayComplete map = $data")
                    }

                    override fun onDPAdPlayContinue(data: Map<String, Any>) {
                        log("onDPAdPlayContinue map = $data")
                    }

                    override fun onDPAdPlayPause(data: Map<String, Any>) {
                        log("onDPAdPlayPause map = $data")
                    }

                    override fun onDPAdPlayStart(data: Map<String, Any>) {
                        log("onDPAdPlayStart map = $data")
                    }

                    override fun onDPAdRequest(data: Map<String, Any>) {
                        log("onDPAdRequest map =  $data")
                    }

                    override fun onDPAdRequestFail(errorCode: Int, msg: String, data: Map<String, Any>) {
                        log("onDPAdRequestFail map = $data")
                    }

                    override fun onDPAdRequestSuccess(data: Map<String, Any>) {
                        log("onDPAdRequestSuccess map = $data")
                    }

                    override fun onDPAdShow(data: Map<String, Any>) {
                        log("onDPAdShow map = $data")
                    }
                }),
            object : IDPWidgetFactory.Callback {
                // A null element ends the callback with nothing shown. The container is cleared
                // before adding, so repeated binds, each starting its own load, leave one widget
                // view instead of stacking several. reportShow runs only after a view is actually
                // added, so a null view is neither shown nor reported.
                override fun onSuccess(dpElement: IDPElement?) {
                    dpElement?: return
                    val view: View? = dpElement.view
                    if (view != null) {
                        binding.frameAdContainer.removeAllViews()
                        binding.frameAdContainer.addView(view)
                        dpElement.reportShow()
                    }
                }
                override fun onError(errorCode: Int, errorMsg: String) {
                }
            }
        )
    }
    /**
     * All messages from this holder go to Logger2 under the same fixed tag, so they can be
     * filtered together.
     */
    private fun log(message: String) {
        Logger2.debugWithTag("CalendarHotViewHolder", message)
    }
}
