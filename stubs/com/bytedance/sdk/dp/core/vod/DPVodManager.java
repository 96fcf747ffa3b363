// Stands in for the content SDK's video engine manager: it makes the engines and their play models; starting it and preloading do nothing here.
package com.bytedance.sdk.dp.core.vod;

import app.bridge.VideoInitializer;
import app.feed.FeedItem;

public class DPVodManager implements VideoInitializer {
    @Override
    public void initVideo() {
    }

    public static void preload(FeedItem item, int size) {
    }

    public static com.ss.ttvideoengine.TTVideoEngine newPlayer() {
        return new com.ss.ttvideoengine.TTVideoEngine();
    }

    public static com.ss.ttvideoengine.model.VideoModel convert2VM(app.feed.VideoMeta meta) {
        return new com.ss.ttvideoengine.model.VideoModel(meta.getUrl(), meta.getWidth(), meta.getHeight(), meta.getDuration());
    }
}
