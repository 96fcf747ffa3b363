/*
 * Ad listener for the news widget that writes each ad request, request result, fill failure, show,
 * play state and click event to the debug log through TTNewActivity.log, together with the map the
 * SDK passes with the event.
 */
package com.brarelor.lib_ad.newapi

import com.bytedance.sdk.dp.IDPAdListener

/**
 * TTNewActivity creates one instance per activity and passes it to DPWidgetNewsParams.adListener
 * when it builds the news tabs.
 */
class AdEventListener : IDPAdListener() {
    override fun onDPAdPlayPause(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdPlayPause map = " + map)
    }

    override fun onDPAdPlayContinue(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdPlayContinue map = " + map)
    }

    override fun onDPAdPlayStart(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdPlayStart map = " + map)
    }

    override fun onDPAdPlayComplete(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdPlayComplete map = " + map)
    }

    override fun onDPAdClicked(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdClicked map = " + map)
    }

    override fun onDPAdShow(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdShow map = " + map)
    }

    override fun onDPAdRequest(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdRequest map =  " + map)
    }

    override fun onDPAdRequestSuccess(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdRequestSuccess map = " + map)
    }

    override fun onDPAdRequestFail(code: Int, msg: String, map: Map<String, Any>) {
        TTNewActivity.log("onDPAdRequestFail map = " + map)
    }

    override fun onDPAdFillFail(map: Map<String, Any>) {
        TTNewActivity.log("onDPAdFillFail map = " + map)
    }
}
