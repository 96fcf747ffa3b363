/*
 * Maps an ad request to a concrete loader: createAd branches first on isDraw and then on the
 * numeric adCountType, wraps the given AdSlot in an adapter, and returns null for any pair it does
 * not know.
 */
package ads.bridge;

import com.bytedance.sdk.dp.IDPAdListener;

import ads.model.AdLoader;
import ads.model.AdProvider;
import ads.model.AdSlot;

public class AdFactory implements AdProvider {

    @Override
    public AdLoader createAd(boolean isDraw, int adCountType, AdSlot adSlot, IDPAdListener dpAdListener) {
        // The same code means different formats in the two branches; for example, 4 gives a
        // SplashVideoAdapter when isDraw is true but an ExpressFeedAdAdapter otherwise.
        if (isDraw) {
            if (adCountType == 1) {
                return new FullScreenVideoAdapter(adSlot);
            } else if (adCountType == 4) {
                return new SplashVideoAdapter(adSlot);
            } else if (adCountType == 2) {
                return new InteractionVideoAdapter(adSlot);
            } else if (adCountType == 6) {
                return new ExpressBannerVideoAdapter(adSlot);
            }
        } else {
            if (adCountType == 1) {
                return new SplashAdAdapter(adSlot);
            } else if (adCountType == 2) {
                return new BannerAdAdapter(adSlot);
            } else if (adCountType == 3) {
                return new InterstitialAdAdapter(adSlot);
            } else if (adCountType == 4) {
                return new ExpressFeedAdAdapter(adSlot);
            } else if (adCountType == 5) {
                return new ExpressInterstitialAdAdapter(adSlot);
            }
        }
        // Reached for unknown codes, such as 3 or 5 with isDraw true, so callers must handle null.
        return null;
    }
}
