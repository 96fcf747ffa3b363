/*
 * Wraps a TTRewardVideoAd so it can be shown from an Activity, with id and extra info taken from
 * AdInfoHelper.
 */
package ads.bridge;

import android.app.Activity;
import android.content.Context;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Map;

import ads.model.AdAdapter;
import ads.model.AdSlot;
import app.support.Logger2;

public class RewardAdAdapter extends AdAdapter {

    public TTRewardVideoAd rewardAd;

    public RewardAdAdapter(TTRewardVideoAd rewardAd, AdSlot slot) {
        this.rewardAd = rewardAd;
    }

    @Override
    public void show(Context ctx) {
        // Logs whether the context is an Activity before checking it; a non-Activity context or a
        // null ad means the ad is not shown.
        Logger2.log("AdLog-OpenRewardAd", "show reward: " + (ctx instanceof Activity));
        if (ctx instanceof Activity) {
            if (rewardAd != null) {
                rewardAd.showRewardVideoAd((Activity) ctx);
            }
        }
    }

    @Override
    public String getId() {
        return AdInfoHelper.getCreativeId(rewardAd);
    }

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdInfoHelper.getExtraInfo(rewardAd);
    }
}
