/*
 * Requests a list of draw creatives through the inherited ttAdNative. load builds its slot from
 * buildSlotBuilder, which sizes the express view from the slot or from the full screen.
 */
package com.bytedance.sdk.dp.proguard.vfnative;

import com.bykv.vk.openvk.TTDrawVfObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.storage.AppContext;

import app.support.DisplayUtils;

import ad.AdSlot;

public class DrawVfListLoader extends AbstractVfLoader {

    public DrawVfListLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        // The slot is built once per load call, so each call sends exactly one request.
        VfSlot vfSlot = buildSlotBuilder().build();

        ttAdNative.loadDrawVfList(vfSlot, new TTVfNative.DrawVfListListener() {


            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onDrawVfAdLoad(List<TTDrawVfObject> ads) {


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

        // The screen width and height, converted from px to dp, replace the slot size only when
        // both are 0. A slot of 360 by 0 is kept as 360 by 0.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            imageAcceptedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext
                    .getContext()));
            imageAcceptedHeight = DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext
                    .getContext()));
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }
        // The count is fixed at 3 here and ignores the slot's own count. The builder is returned
        // unbuilt so callers can add settings first.
        builder = new VfSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .setAdCount(3);
        return builder;
    }
}
