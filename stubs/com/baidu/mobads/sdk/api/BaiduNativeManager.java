// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a feed ad loader handing back one plain ad; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeManager {
    public interface PortraitVideoAdListener {
        void onAdClick();

        void onLpClosed();

        void onNativeLoad(List<? extends NativeResponse> list);

        void onNoAd(int code, String message);

        void onNativeFail(int code, String message);

        void onVideoDownloadFailed();

        void onVideoDownloadSuccess();
    }

    public BaiduNativeManager(Context context, String adPlaceId) {}

    public void loadFeedAd(RequestParameters params, PortraitVideoAdListener listener) {
        StandInAd.post(() -> {
            List<XAdNativeResponse> list = new ArrayList<>();
            list.add(new XAdNativeResponse(listener));
            listener.onNativeLoad(list);
        });
    }
}
