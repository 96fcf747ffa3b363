// Stand-in for the content SDK's public API: IDPNativeData, one feed item handed to the host.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPNativeData {
    void enterDetail();

    interface Image {
    }

    interface DPNativeDataListener {
        void onDPSuccess(List<IDPNativeData> list);
        void onDPError(int code, String msg);
    }
}
