// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a splash showing "广告" with a skip button; it times out after 3 s.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

public class TTSplashAd {
    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View splashView;
    private AdInteractionListener listener;
    private boolean over;

    TTSplashAd(Context context) {
        splashView = StandInAd.view(context, "跳过",
                v -> { if (listener != null) listener.onAdClicked(v, 0); },
                v -> { if (!over && listener != null) { over = true; listener.onAdSkip(); } });
    }

    public View getSplashView() { return splashView; }

    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
        // Setting the listener here posts onAdShow at once and starts a fixed 3000 ms timer to
        // onAdTimeOver, where Pangle reports these from its own display and countdown.
        StandInAd.post(() -> l.onAdShow(splashView, 0));
        StandInAd.postDelayed(() -> { if (!over) { over = true; l.onAdTimeOver(); } }, 3000);
    }
}
