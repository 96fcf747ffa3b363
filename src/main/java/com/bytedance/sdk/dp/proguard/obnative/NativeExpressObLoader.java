/*
 * Sends one native-express request for each unit of the slot's count. Each request builds a fresh
 * slot whose express view width comes from the slot or from the screen, with a fixed 640 by 320
 * image size.
 */
package com.bytedance.sdk.dp.proguard.obnative;

import com.ttshell.sdk.api.TTNativeExpressAd;
import com.ttshell.sdk.api.TTObNative;
import com.ttshell.sdk.api.model.TTObSlot;

import java.util.List;

import app.storage.AppContext;

import app.support.DisplayUtils;

import ad.AdSlot;

public class NativeExpressObLoader extends AbstractObLoader {

    public NativeExpressObLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        // A slot count of 2 sends two separate requests, each asking for a count of 3. A count of
        // 0 or less sends none.
        for (int i = 0; i < mAdSlot.getCount(); i++) {
            loadNativeExpress();
        }
    }

    public final void loadNativeExpress() {
        TTObSlot.Builder builder;
        int imageAcceptedWidth = 0;
        int imageAcceptedHeight = 0;
        // When both slot dimensions are 0, only the width falls back to the screen width in dp.
        // The height stays 0.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            imageAcceptedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext
                    .getContext()));
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }
        // Both the express view size and the image size are set. The image size is 640 by 320
        // whatever size the slot gives.
        builder = new TTObSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setObCount(3)
                .setExpressViewAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .setImageAcceptedSize(640, 320);
        TTObSlot codeId = builder.build();


        ttAdNative.loadNativeExpressOb(codeId, new TTObNative.NativeExpressObListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {

            }
        });
    }
}
