// Stand-in for the content SDK's public API: IDPLiveService, the live-room service switch.
package com.bytedance.sdk.dp;

public interface IDPLiveService {
    boolean isLiveInited();
}
