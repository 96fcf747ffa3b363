// Stand-in for the Tencent GDT ad SDK (com.qq.e): an express ad loader handing back one plain ad view; no network.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.StandInAd;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    public interface NativeExpressADListener {
        void onADLoaded(List<? extends NativeExpressADView> list);

        void onNoAD(AdError error);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADClosed(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);
    }

    private final Context context;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Ignores count. It always posts one view to onADLoaded and never calls onNoAD, where the SDK
     * can return several ads or none.
     */
    public void loadAD(int count) {
        StandInAd.post(() -> {
            List<NativeExpressADView> list = new ArrayList<>();
            list.add(new NativeExpressADView(context, listener));
            listener.onADLoaded(list);
        });
    }
}
