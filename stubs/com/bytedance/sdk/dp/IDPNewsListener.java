// Stand-in for the content SDK's public API: IDPNewsListener, the news feed's listener.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.List;
import java.util.Map;

public abstract class IDPNewsListener extends IDPWidgetListener {
    public void onDPNewsItemClick(Map<String, Object> map) {}
    public void onDPNewsScrollTop(Map<String, Object> map) {}
    public List<Long> onDPNewsFilter(List<Map<String, Object>> list) { return null; }
    public void onDPNewsOtherC(Map<String, Object> map) {}
    public void onDPNewsDetailEnter(Map<String, Object> map) {}
    public void onDPNewsDetailExit(Map<String, Object> map) {}
    public void onDPNewsDetailExitOnce(Map<String, Object> map) {}
    public void onDPNewsDetailLoad() {}
    public void onDPNewsLike(Map<String, Object> map, IDPNativeData data) {}
    public void onDPNewsFavor(Map<String, Object> map, IDPNativeData data) {}
    public void onDPRelatedNewsClick(Map<String, Object> map) {}
    public void onDPNewsVideoDetailOrientation(Map<String, Object> map) {}
    public void onDPRefreshStart() {}
    public void onDPVideoPlay(Map<String, Object> map) {}
    public void onDPVideoPause(Map<String, Object> map) {}
    public void onDPVideoContinue(Map<String, Object> map) {}
    public void onDPVideoOver(Map<String, Object> map) {}
    public void onDPVideoCompletion(Map<String, Object> map) {}
    public View onDPOtherView(DPSecondaryPageType type, Map<String, Object> data) { return null; }
}
