/*
 * News-feed listener that TTNewActivity passes to the news widget. Most callbacks have empty
 * bodies. The item click, refresh start and finish, and secondary-page view callbacks defer to the
 * base class. Only a successful request writes anything, one log line per returned item with its
 * index.
 */
package com.brarelor.lib_ad.newapi

import android.view.View
import com.bytedance.sdk.dp.DPSecondaryPageType
import com.bytedance.sdk.dp.IDPNativeData
import com.bytedance.sdk.dp.IDPNewsListener

class NewsEventListener : IDPNewsListener() {
    override fun onDPVideoPlay(map: Map<String, Any>) {
    }

    override fun onDPVideoPause(map: Map<String, Any>) {
    }

    override fun onDPVideoContinue(map: Map<String, Any>) {
    }

    override fun onDPVideoOver(map: Map<String, Any>) {
    }

    override fun onDPNewsDetailEnter(map: Map<String, Any>) {
    }

    override fun onDPNewsDetailExit(map: Map<String, Any>) {
    }

    override fun onDPNewsDetailExitOnce(map: Map<String, Any>) {
    }

    override fun onDPNewsDetailLoad() {
    }

    override fun onDPNewsScrollTop(map: Map<String, Any>?) {
    }

    /**
     * Returns null for every batch, whatever the list holds.
     */
    override fun onDPNewsFilter(list: List<Map<String, Any>>): List<Long>? {
        return null
    }

    override fun onDPNewsLike(map: Map<String, Any>?, iDPNativeData: IDPNativeData?) {
    }

    override fun onDPNewsFavor(map: Map<String, Any>?, iDPNativeData: IDPNativeData?) {
    }

    override fun onDPNewsItemClick(map: Map<String, Any>) {
        super.onDPNewsItemClick(map)
    }

    override fun onDPRelatedNewsClick(map: Map<String, Any>) {
    }

    override fun onDPRequestStart(map: Map<String, Any>?) {
    }

    override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
        // Iterating by index puts each item's position in its log line, for example "i = 0" and "i
        // = 1" for a two-item list; an empty list writes nothing.
        for (i in list.indices) {
            TTNewActivity.log("onDPRequestSuccess i = $i, map = ${list[i]}")
        }

    }

    override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
    }

    override fun onDPNewsVideoDetailOrientation(map: Map<String, Any>) {
    }

    override fun onDPRefreshStart() {

        super.onDPRefreshStart()
    }

    override fun onDPRefreshFinish() {

        super.onDPRefreshFinish()
    }

    override fun onDPOtherView(
        dpSecondaryPageType: DPSecondaryPageType,
        map: Map<String, Any>
    ): View {
        // The base class's view is returned unchanged, so whatever it builds for the given
        // secondary page type is what the SDK receives.
        val view = super.onDPOtherView(dpSecondaryPageType, map)
        return view
    }
}
