/*
 * Requests feed creatives through ttAdNative. The image size comes from the slot, or falls back to
 * a fixed 375 by 211 when the slot has no size.
 */
package com.bytedance.sdk.dp.proguard.obnative;

import com.ttshell.sdk.api.TTFeedAd;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

import ad.AdSlot;

public class FeedObLoader extends AbstractObLoader {

    public FeedObLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        int imageAcceptedWidth = 0;
        int imageAcceptedHeight = 0;
        // The fallback applies only when both dimensions are 0. A slot of 0 by 200 keeps 0 by 200
        // rather than taking the default.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            imageAcceptedWidth = 375;
            imageAcceptedHeight = 211;
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }

        // Unlike the express loaders, this sets the image accepted size rather than the express
        // view size, and asks for a count of 3.
        TTObSlot obSlot = new TTObSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .setObCount(3)
                .build();

        ttAdNative.loadFeedOb(obSlot, new TTObNative.FeedObListener() {

            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {

            }
        });
    }
}
