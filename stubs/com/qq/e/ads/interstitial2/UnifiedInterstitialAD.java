// Stand-in for the Tencent GDT ad SDK (com.qq.e): an interstitial that loads at once and shows an ad screen with a close button.
package com.qq.e.ads.interstitial2;

import android.app.Activity;

import com.qq.e.comm.util.StandInAd;

public class UnifiedInterstitialAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void loadAD() {
        StandInAd.post(() -> {
            listener.onRenderSuccess();
            listener.onADReceive();
        });
    }

    public void show() {
        StandInAd.screen(activity, v -> listener.onADClicked(), listener::onADClosed);
        listener.onADOpened();
        listener.onADExposure();
    }
}
