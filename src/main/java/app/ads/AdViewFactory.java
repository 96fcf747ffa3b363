/*
 * Picks a concrete ad loader from a numeric type and builds it around the given slot: 1 gives a
 * banner loader, 2 splash, 3 reward and 5 draw. The create flag and the listener are accepted but
 * not passed on.
 */
package app.ads;

import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.proguard.n.BannerAdLoader;
import com.bytedance.sdk.dp.proguard.n.DrawAdLoader;
import com.bytedance.sdk.dp.proguard.n.RewardAdLoader;
import com.bytedance.sdk.dp.proguard.n.SplashAdLoader;

import app.loader.AdLoader;
import app.loader.AdLoaderFactory;
import app.loader.AdSlot;

/**
 * 基础 AdLoader 工厂
 */
public class AdViewFactory implements AdLoaderFactory {

    @Override
    public AdLoader create(boolean create, int type, AdSlot slot, IDPAdListener listener) {
        if (type == 1) {
            return new BannerAdLoader(slot);
        } else if (type == 2) {
            return new SplashAdLoader(slot);
        } else if (type == 3) {
            return new RewardAdLoader(slot);
        } else if (type == 5) {
            return new DrawAdLoader(slot);
        }
        // Any other type, 4 included, yields null, so callers must check the result.
        return null;
    }

}
