/*
 * Answers IDPLiveService's live-initialized query by forwarding it to the shared
 * LiveServiceBridge.
 */
package app.storage;

import com.bytedance.sdk.dp.IDPLiveService;

import app.bridge.LiveServiceBridge;

public class LiveServiceImpl implements IDPLiveService {

    public static LiveServiceImpl INSTANCE = new LiveServiceImpl();

    @Override
    public boolean isLiveInited() {
        return LiveServiceBridge.INSTANCE.isLiveInited();
    }
}
