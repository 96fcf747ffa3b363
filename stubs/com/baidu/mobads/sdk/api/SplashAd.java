// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a splash showing "广告" with a skip button in the container; it ends after 3 s.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SplashAd {
    private final Context context;
    private final SplashInteractionListener listener;
    private boolean over;

    public SplashAd(Context context, String adPlaceId, RequestParameters params, SplashInteractionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private void dismiss() {
        if (over) return;
        over = true;
        listener.onAdDismissed();
    }

    public void loadAndShow(ViewGroup container) {
        StandInAd.post(() -> {
            listener.onADLoaded();
            container.addView(StandInAd.fill(new FrameLayout(context), "跳过", v -> listener.onAdClick(), v -> dismiss()));
            listener.onAdPresent();
        });
        StandInAd.postDelayed(this::dismiss, 3000);
    }
}
