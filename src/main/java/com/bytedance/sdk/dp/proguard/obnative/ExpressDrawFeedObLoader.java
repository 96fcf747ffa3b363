/*
 * Requests express draw-feed creatives through the shared ttAdNative. The express view is sized
 * from the slot, or from the full screen in dp when the slot gives no size.
 */
package com.bytedance.sdk.dp.proguard.obnative;

import com.ttshell.sdk.api.TTNativeExpressAd;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

import app.storage.AppContext;

import app.support.DisplayUtils;

import ad.AdSlot;

public class ExpressDrawFeedObLoader extends AbstractObLoader {

    public ExpressDrawFeedObLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        int imageAcceptedWidth = 0;
        int imageAcceptedHeight = 0;
        // The screen size is used only when both width and height are 0. A slot of 300 by 0 is not
        // 0 by 0, so it is sent unchanged as 300 by 0.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            // The screen is measured in pixels and converted to dp before it is used as the
            // express view size.
            imageAcceptedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext
                    .getContext()));
            imageAcceptedHeight = DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext
                    .getContext()));
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }

        // The count is fixed at 3 and ignores the slot's own count.
        TTObSlot obSlot = new TTObSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .setObCount(3)
                .build();

        ttAdNative.loadExpressDrawFeedOb(obSlot, new TTObNative.NativeExpressObListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            }
        });


    }
}
