// Stand-in for the content SDK's public API: DPPageState, the draw page state told to the host.
package com.bytedance.sdk.dp;

public enum DPPageState {
    RESUME, PAUSE
}
