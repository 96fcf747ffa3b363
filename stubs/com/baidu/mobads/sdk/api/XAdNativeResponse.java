// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the native feed ad the manager hands back; a click reaches the load listener.
package com.baidu.mobads.sdk.api;

import android.view.View;

public class XAdNativeResponse implements NativeResponse {
    private final BaiduNativeManager.PortraitVideoAdListener loadListener;
    private AdInteractionListener listener;

    XAdNativeResponse(BaiduNativeManager.PortraitVideoAdListener loadListener) { this.loadListener = loadListener; }

    @Override
    public void handleClick(View view) {
        if (listener != null) listener.onAdClick();
        loadListener.onAdClick();
    }

    @Override
    public void registerViewForInteraction(View view, AdInteractionListener listener) {
        this.listener = listener;
        StandInAd.post(listener::onADExposed);
    }
}
