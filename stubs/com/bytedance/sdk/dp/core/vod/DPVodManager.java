// Stands in for the content SDK's video engine manager: starting it and preloading do nothing here.
package com.bytedance.sdk.dp.core.vod;

import app.bridge.VideoInitializer;
import app.feed.FeedItem;

public class DPVodManager implements VideoInitializer {
    @Override
    public void initVideo() {
    }

    public static void preload(FeedItem item, int size) {
    }
}
