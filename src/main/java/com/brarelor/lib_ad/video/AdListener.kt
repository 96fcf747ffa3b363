/*
 * Turns each ad lifecycle callback that the SDK's draw widget raises (request, fill, show, play,
 * pause, continue, complete, click) into a debug log line with the callback name and its payload
 * map. Nothing is stored or acted on, and the only output goes through VideoFullAdFragment's
 * tagged logger.
 */
package com.brarelor.lib_ad.video

import com.bytedance.sdk.dp.IDPAdListener
import com.brarelor.lib_ad.video.VideoFullAdFragment.Companion.log

internal class AdListener : IDPAdListener(){
    override fun onDPAdPlayStart(map: Map<String, Any>) {
        log("onDPAdPlayStart map = $map")
    }

    override fun onDPAdPlayPause(map: Map<String, Any>) {
        log("onDPAdPlayPause map = $map")
    }

    override fun onDPAdPlayContinue(map: Map<String, Any>) {
        log("onDPAdPlayContinue map = $map")
    }

    override fun onDPAdPlayComplete(map: Map<String, Any>) {
        log("onDPAdPlayComplete map = $map")

    }

    override fun onDPAdRequest(map: Map<String, Any>) {
        log("onDPAdRequest map =  $map")
    }

    override fun onDPAdRequestSuccess(map: Map<String, Any>) {
        log("onDPAdRequestSuccess map = $map")
    }

    /**
     * Only the map is written to the log here, while code and msg are received but not included in
     * the line.
     */
    override fun onDPAdRequestFail(code: Int, msg: String, map: Map<String, Any>) {
        log("onDPAdRequestFail map = $map")
    }

    override fun onDPAdShow(map: Map<String, Any>) {
        log("onDPAdShow map = $map")
    }

    override fun onDPAdClicked(map: Map<String, Any>) {
        log("onDPAdClicked map = $map")
    }

    override fun onDPAdFillFail(map: Map<String, Any>) {
        log("onDPAdFillFail map = $map")
    }
}
