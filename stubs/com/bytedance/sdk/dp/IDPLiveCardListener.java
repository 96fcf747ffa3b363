// Stand-in for the content SDK's public API: IDPLiveCardListener, the live-card list's listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPLiveCardListener extends IDPWidgetListener {
    public void onDPLiveCardScrollTop(Map<String, Object> map) {}
}
