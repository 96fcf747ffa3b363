/*
 * Minimal AdAdapter around a TTNativeAd that supplies only the creative id and extra info, both
 * obtained from AdInfoHelper; FeedAdAdapter.registerView creates one per interaction event.
 */
package ads.bridge;

import com.bytedance.sdk.openadsdk.TTNativeAd;

import java.util.Map;

import ads.model.AdAdapter;

public class NativeAdAdapter extends AdAdapter {

    public TTNativeAd nativeAd;

    public NativeAdAdapter(TTNativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public String getId() {
        return AdInfoHelper.getCreativeId(nativeAd);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdInfoHelper.getExtraInfo(nativeAd);
    }
}
