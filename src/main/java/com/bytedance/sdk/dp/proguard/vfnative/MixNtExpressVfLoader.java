/*
 * Loads native-express creatives in bidding mode. load and loadAd do nothing in this class, so a
 * request goes out only through loadBid, which adds the request's adm to the slot from the
 * inherited buildSlotBuilder. A missing adm and SDK errors both go to notifyAdLoadFail, which
 * tells the caller's listener, the event tracker and any IDPAdListener registered for this slot
 * id. bidToken reads a bidding token for a slot with the same settings.
 */
package com.bytedance.sdk.dp.proguard.vfnative;

import android.text.TextUtils;

import com.bykv.vk.openvk.TTNtExpressVfObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfSdk;
import com.bykv.vk.openvk.VfSlot;
import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.AdManager;
import ad.AdEventTracker;
import ad.AdRequest;
import ad.AdSlot;

import app.support.Logger2;

/**
 * 竞价模式的 NtExpress 加载器
 */
public class MixNtExpressVfLoader extends NtExpressVfLoader {


    public MixNtExpressVfLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {

    }


    @Override
    public void loadBid(AdRequest request, AdLoadListener adLoadListener) {
        // A null request or an empty adm ends the load here. The listener gets code 0 before any
        // SDK call is made.
        if (request == null || TextUtils.isEmpty(request.adm)) {
            notifyAdLoadFail(adLoadListener, 0, "");
            Logger2.error("AdLog-LoaderMix4VfNativeExpress", "load ad error rit: " + mAdSlot.getCodeId() + ", code = 0, msg = adm is null");
            return;
        }
        // withBid adds the adm string to a slot that otherwise follows the parent's size, count
        // and image-size rules.
        VfSlot vfSlot = buildSlotBuilder().withBid(request.adm).build();
        ttAdNative.loadNtExpressVn(vfSlot, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {
                // SDK errors take the same reporting path as a missing adm, passing the SDK's code
                // and message along.
                notifyAdLoadFail(adLoadListener, code, message);
            }

            @Override
            public void onNntExpressVfLoad(List<TTNtExpressVfObject> ads) {

            }
        });
    }

    @Override
    public void loadAd() {

    }

    @Override
    public String bidToken() {
        // prepare runs first. The token is then requested for a slot from the same
        // buildSlotBuilder that loadBid uses, but without any adm.
        prepare();
        return TTVfSdk.getVfManager().getBiddingToken(buildSlotBuilder().build(), true, 5);
    }

    /**
     * Reports a failure to the given listener when it is non-null, to AdEventTracker in every
     * case, and to the IDPAdListener that AdManager maps to this slot's slot id, which also
     * receives the code id in an extra map.
     */
    public final void notifyAdLoadFail(AdLoadListener adLoadListener, int code, String message) {
        if (adLoadListener != null) {
            adLoadListener.onError(code, message);
        }
        AdEventTracker.getInstance().track(mAdSlot, code, message);
        // A null listener map, or a map with no entry for this slot id, skips the last callback.
        if (AdManager.getInstance().listeners != null) {
            Map<String, Object> extra = new HashMap<>();
            String name = "";
            extra.put(name, mAdSlot.getCodeId());
            IDPAdListener listener = AdManager.getInstance().listeners.get(mAdSlot.getSlotId());
            if (listener != null) {
                listener.onDPAdRequestFail(code, message, extra);
            }
        }
    }
}
