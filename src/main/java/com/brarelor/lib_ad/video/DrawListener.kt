/*
 * Logs the draw feed widget's callbacks through VideoFullAdFragment's tagged logger and keeps no
 * state of its own. These cover requests, video playback, page changes, refresh, taps on author,
 * avatar, like and comment, and report results. The fragment passes one instance to the widget
 * params, so every feed event the widget reports to its draw listener lands in these methods.
 */
package com.brarelor.lib_ad.video

import com.bytedance.sdk.dp.DPPageState
import com.bytedance.sdk.dp.IDPDrawListener
import com.brarelor.lib_ad.video.VideoFullAdFragment.Companion.log

internal class DrawListener: IDPDrawListener() {
    override fun onDPClose() {
        log("onDPClose")
    }

    override fun onDPRequestSuccess(list: List<Map<String, Any>>?) {
        // A null list ends the callback before the loop, and an empty list also logs nothing. Each
        // entry is logged with its index, so three feed items give lines for i = 0, 1 and 2.
        if (list == null) return
        val size = list.size
        for (i in 0 until size) {
            log("onDPRequestSuccess i = $i, map = ${list[i]}")
        }
    }

    override fun onDPRequestStart(map: Map<String, Any>?) {
        log("onDPRequestStart")
    }

    override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
        // The map is nullable here, so when it is absent the failure is logged with only code and
        // msg instead of printing null.
        if (map == null) {
            log("onDPRequestFail code = $code, msg = $msg")
            return
        }
        log("onDPRequestFail  code = $code, msg = $msg, map = $map")
    }

    override fun onDPVideoPlay(map: Map<String, Any>) {
        log("onDPVideoPlay map = $map")
    }

    override fun onDPVideoPause(map: Map<String, Any>) {
        log("onDPVideoPause map = $map")
    }

    override fun onDPVideoContinue(map: Map<String, Any>) {
        log("onDPVideoContinue map = $map")
    }

    override fun onDPVideoCompletion(map: Map<String, Any>) {
        log("onDPVideoCompletion map = $map")

    }

    override fun onDPVideoOver(map: Map<String, Any>) {
        log("onDPVideoOver map = $map")
    }

    override fun onDPPageChange(position: Int, map: Map<String, Any>) {
        log("onDPPageChange: $position, map = $map")
    }

    override fun onDPPageChange(position: Int) {
        log("onDPPageChange: $position")
    }

    /**
     * Unlike the other callbacks, this one writes no log line and only defers to the base
     * implementation.
     */
    override fun onDPPageStateChanged(dpPageState: DPPageState) {
        super.onDPPageStateChanged(dpPageState)
    }

    override fun onDPRefreshFinish() {
        log("onDPRefreshFinish")
    }

    override fun onDPClickAuthorName(map: Map<String, Any>) {
        log("onDPClickAuthorName map = $map")
    }

    override fun onDPClickAvatar(map: Map<String, Any>) {
        log("onDPClickAvatar map = $map")
    }

    override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
        log("onDPClickLike isLike = $isLike, map = $map")
    }

    override fun onDPClickComment(map: Map<String, Any>) {
        log("onDPClickComment map = $map")
    }

    override fun onDPReportResult(isSucceed: Boolean) {
        log("onDPReportResult isSucceed = $isSucceed")
    }

    override fun onDPReportResult(isSucceed: Boolean, map: Map<String, Any>) {
        log("onDPReportResult isSucceed = $isSucceed, map = $map")
    }
}
