/*
 * Sends native-express requests through the inherited ttAdNative, one per unit of the slot's
 * count. buildSlotBuilder sets a count of 3, a fixed 640 by 320 image size, and an express view
 * size taken from the slot or the screen width. MixNtExpressVfLoader reuses this builder for its
 * bidding path.
 */
package com.bytedance.sdk.dp.proguard.vfnative;

import com.bykv.vk.openvk.TTNtExpressVfObject;
import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import app.storage.AppContext;

import app.support.DisplayUtils;

import ad.AdSlot;

public class NtExpressVfLoader extends AbstractVfLoader {

    public NtExpressVfLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        // A slot count of 3 sends three requests, each with a newly built slot. A count of 0 sends
        // none.
        for (int i = 0; i < mAdSlot.getCount(); i++) {
            loadNtExpress();
        }
    }

    public VfSlot.Builder buildSlotBuilder() {
        VfSlot.Builder builder;
        int imageAcceptedWidth = 0;
        int imageAcceptedHeight = 0;

        // For a 0 by 0 slot, only the width falls back to the screen width in dp. The height stays
        // 0.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            imageAcceptedWidth = DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext
                    .getContext()));
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }
        // The image size is 640 by 320 whatever the slot says. Subclasses inherit this builder, so
        // changes here also reach the bidding loader.
        builder = new VfSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setAdCount(3)
                .setExpressViewAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .setImageAcceptedSize(640, 320);
        return builder;
    }

    /**
     * Builds a fresh slot on each call, so repeated calls from load never share a slot object.
     */
    public final void loadNtExpress() {
        VfSlot codeId = buildSlotBuilder().build();
        ttAdNative.loadNtExpressVn(codeId, new TTVfNative.NtExpressVfListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNntExpressVfLoad(List<TTNtExpressVfObject> ads) {

            }
        });
    }
}
