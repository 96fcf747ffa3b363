// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a native feed ad.
package com.baidu.mobads.sdk.api;

import android.view.View;

public interface NativeResponse {
    interface AdInteractionListener {
        void onADExposed();

        void onADExposureFailed(int code);

        void onADStatusChanged();

        void onAdClick();

        void onAdUnionClick();
    }

    void handleClick(View view);

    void registerViewForInteraction(View view, AdInteractionListener listener);
}
