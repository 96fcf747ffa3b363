// Stand-in for the Tencent GDT ad SDK (com.qq.e): an express ad view showing "广告" with a close button.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.util.StandInAd;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        StandInAd.fill(this, "×", v -> listener.onADClicked(this), v -> listener.onADClosed(this));
    }

    public void render() {
        StandInAd.post(() -> {
            listener.onRenderSuccess(this);
            listener.onADExposure(this);
        });
    }

    public String getECPMLevel() { return ""; }

    public void destroy() {}
}
