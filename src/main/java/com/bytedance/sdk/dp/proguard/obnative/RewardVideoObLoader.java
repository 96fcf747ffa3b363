/*
 * Requests a reward video creative. load builds a slot from buildSlotBuilder and passes it to
 * loadRewardVideoOb, whose listener has separate callbacks for load and cache.
 */
package com.bytedance.sdk.dp.proguard.obnative;

import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.TTRewardVideoAd;
import com.ttshell.sdk.api.model.TTObSlot;

import app.storage.AppContext;

import app.support.DisplayUtils;

import ad.AdSlot;

public class RewardVideoObLoader extends AbstractObLoader {


    public RewardVideoObLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        // buildSlotBuilder returns the builder unbuilt, so callers can add settings before build.
        // Here it is built as is, once per load call.
        TTObSlot obSlot = buildSlotBuilder().build();

        ttAdNative.loadRewardVideoOb(obSlot, new TTObNative.RewardVideoObListener() {

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {

            }
        });
    }

    /**
     * 构建 Builder
     */
    public TTObSlot.Builder buildSlotBuilder() {
        TTObSlot.Builder builder;
        int imageAcceptedWidth = 0;
        int imageAcceptedHeight = 0;
        // The full-screen size in dp is used only when the slot gives 0 by 0. Any other pair, even
        // 0 by 500, is passed through unchanged.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            imageAcceptedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext
                    .getContext()));
            imageAcceptedHeight = DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext
                    .getContext()));
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }
        // No count or image size is set here, unlike the feed and native-express loaders.
        builder = new TTObSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(imageAcceptedWidth, imageAcceptedHeight);
        return builder;
    }


}
