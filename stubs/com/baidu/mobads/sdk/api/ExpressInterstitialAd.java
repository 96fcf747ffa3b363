// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): an interstitial that loads at once and shows an ad screen with a close button.
package com.baidu.mobads.sdk.api;

import android.app.Activity;
import android.content.Context;

public class ExpressInterstitialAd {
    private final Context context;
    private ExpressInterstitialListener listener;
    private boolean ready;

    public ExpressInterstitialAd(Context context, String adPlaceId) { this.context = context; }

    public void setLoadListener(ExpressInterstitialListener listener) { this.listener = listener; }

    public boolean isReady() { return ready; }

    public void load() {
        StandInAd.post(() -> {
            ready = true;
            if (listener != null) listener.onADLoaded();
        });
    }

    public void show() {
        StandInAd.screen((Activity) context, v -> listener.onAdClick(), listener::onAdClose);
        listener.onADExposed();
    }
}
