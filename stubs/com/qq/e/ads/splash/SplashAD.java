// Stand-in for the Tencent GDT ad SDK (com.qq.e): a splash showing "广告" with a skip button in the container; it ends after 3 s.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandInAd;

public class SplashAD {
    private final Context context;
    private final SplashADListener listener;
    private boolean over;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.context = context;
        this.listener = listener;
    }

    private void dismiss() {
        if (over) return;
        over = true;
        listener.onADDismissed();
    }

    public void fetchAndShowIn(ViewGroup container) {
        StandInAd.post(() -> {
            listener.onADLoaded(System.currentTimeMillis() + 60_000);
            FrameLayout view = StandInAd.fill(new FrameLayout(context), "跳过", v -> listener.onADClicked(), v -> dismiss());
            container.addView(view);
            listener.onADPresent();
            listener.onADExposure();
        });
        StandInAd.postDelayed(this::dismiss, 3000);
    }
}
