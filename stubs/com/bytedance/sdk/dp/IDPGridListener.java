// Stand-in for the content SDK's public API: IDPGridListener, the grid feed's listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPGridListener extends IDPWidgetListener {
    public void onDPGridItemClick(Map<String, Object> map) {}
}
