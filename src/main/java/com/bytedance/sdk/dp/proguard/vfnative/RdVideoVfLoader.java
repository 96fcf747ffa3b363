/*
 * Requests an Rd video creative through the inherited ttAdNative. load builds a slot from
 * buildSlotBuilder and hands it to loadRdVideoVr, whose listener has separate callbacks for load
 * and cache.
 */
package com.bytedance.sdk.dp.proguard.vfnative;

import com.bykv.vk.openvk.TTRdVideoObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import app.storage.AppContext;

import app.support.DisplayUtils;

import ad.AdSlot;

public class RdVideoVfLoader extends AbstractVfLoader {

    public RdVideoVfLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        // The slot is built once per load call, so each call sends exactly one request.
        VfSlot vfSlot = buildSlotBuilder().build();

        ttAdNative.loadRdVideoVr(vfSlot, new TTVfNative.RdVideoVfListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onRdVideoVrLoad(TTRdVideoObject ad) {

            }

            @Override
            public void onRdVideoCached(TTRdVideoObject ad) {

            }
        });
    }

    /**
     * 构建 Builder
     */
    public VfSlot.Builder buildSlotBuilder() {
        VfSlot.Builder builder;
        int imageAcceptedWidth = 0;
        int imageAcceptedHeight = 0;
        // The screen size in dp replaces the slot size only when both dimensions are 0. A slot of
        // 0 by 640 is kept as 0 by 640.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            imageAcceptedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext
                    .getContext()));
            imageAcceptedHeight = DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext
                    .getContext()));
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }
        // Only the code id, deep-link support and express view size are set. No count or image
        // size is set, unlike the list loaders.
        builder = new VfSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(imageAcceptedWidth, imageAcceptedHeight);
        return builder;
    }


}
