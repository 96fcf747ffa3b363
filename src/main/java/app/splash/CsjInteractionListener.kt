/*
 * Forwards splash interaction callbacks to the owning CsjSplashAd's report methods with the "csj"
 * tag and logs each one. Skipping and running out of time both count as a dismissal, and the view
 * and type arguments are ignored.
 */
package app.splash

import android.view.View
import app.common.Logger2
import com.bytedance.sdk.openadsdk.TTSplashAd

class CsjInteractionListener(val csjSplashAd: CsjSplashAd) :
    TTSplashAd.AdInteractionListener {

    override fun onAdClicked(view: View, type: Int) {
        Logger2.debug("TT SplashAd onAdClicked")
        csjSplashAd.reportClick("csj")
    }

    override fun onAdShow(view: View, type: Int) {
        Logger2.debug("TT SplashAd onAdShow")
        csjSplashAd.reportShow("csj")
    }

    override fun onAdSkip() {
        Logger2.debug("TT SplashAd onAdSkip")
        csjSplashAd.reportDismiss("csj")
    }

    override fun onAdTimeOver() {
        Logger2.debug("TT SplashAd onAdTimeOver")
        csjSplashAd.reportDismiss("csj")
    }
}
