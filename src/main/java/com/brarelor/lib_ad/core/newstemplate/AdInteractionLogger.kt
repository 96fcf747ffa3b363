/*
 * Interaction listener for a Baidu native ad whose callbacks only write the exposure, exposure
 * failure code, status change and click events to the debug log under one shared tag;
 * BaiduTemplateView registers a new one for each ad view it adds.
 */
package com.brarelor.lib_ad.core.newstemplate

import app.common.Logger2
import com.baidu.mobads.sdk.api.NativeResponse

class AdInteractionLogger : NativeResponse.AdInteractionListener {

    override fun onADExposed() {
        Logger2.debugWithTag("Baidu TempateAd","onADExposed")
    }

    override fun onADExposureFailed(code: Int) {
        Logger2.debugWithTag("Baidu TempateAd","onADExposureFailed:$code")
    }

    override fun onADStatusChanged() {
        Logger2.debugWithTag("Baidu TempateAd","onADStatusChanged")
    }

    override fun onAdClick() {
        Logger2.debugWithTag("Baidu TempateAd","onAdClick")
    }

    override fun onAdUnionClick() {
        Logger2.debugWithTag("Baidu TempateAd","onAdUnionClick")
    }
}
