/*
 * Binds the header row for FeedDivider items; the view is a fixed layout given by resource id, and
 * binding leaves it unchanged.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import binder.ItemBinder;
import app.feed.FeedDivider;

public class VideoCardHeader extends ItemBinder {

    @Override
    public Object createView() {
        return R.layout.ttdp_video_card_item_header;
    }

    @Override
    public boolean accepts(Object o, int i) {
        return o instanceof FeedDivider;
    }

    @Override
    public void bindView(ViewHolder holder, Object o, int i) {

    }
}
