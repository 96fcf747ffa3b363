/*
 * Requests a list of creatives through the inherited ttAdNative. The image size comes from the
 * slot, or a fixed 375 by 211 when the slot has no size, and the count is 3.
 */
package com.bytedance.sdk.dp.proguard.vfnative;

import com.bykv.vk.openvk.TTVfNative;
import com.bykv.vk.openvk.TTVfObject;
import com.bykv.vk.openvk.VfSlot;

import java.util.List;

import ad.AdSlot;

public class VfListLoader extends AbstractVfLoader {

    public VfListLoader(AdSlot adSlot) {
        super(adSlot);
    }

    @Override
    public void load() {
        int imageAcceptedWidth = 0;
        int imageAcceptedHeight = 0;
        // The fallback applies only when both dimensions are 0. A slot of 375 by 0 is sent as 375
        // by 0.
        if (mAdSlot.getWidth() == 0 && mAdSlot.getHeight() == 0) {
            imageAcceptedWidth = 375;
            imageAcceptedHeight = 211;
        } else {
            imageAcceptedWidth = mAdSlot.getWidth();
            imageAcceptedHeight = mAdSlot.getHeight();
        }

        // This sets the image accepted size rather than an express view size. The count of 3
        // ignores the slot's own count.
        VfSlot vfSlot = new VfSlot.Builder()
                .setCodeId(mAdSlot.getCodeId())
                .setSupportDeepLink(true)
                .setImageAcceptedSize(imageAcceptedWidth, imageAcceptedHeight)
                .setAdCount(3)
                .build();

        ttAdNative.loadVfList(vfSlot, new TTVfNative.VfListListener() {
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onVfAdLoad(List<TTVfObject> ads) {

            }
        });
    }
}
