// Stand-in for the content SDK's news-detail page arguments (item, group id, category, params).
package com.bytedance.sdk.dp.core.bunewsdetail;

import com.bytedance.sdk.dp.DPWidgetNewsParams;

import app.feed.FeedItem;

public final class e_2 {
    public boolean fromPush;
    public long enterTime;
    public FeedItem item;
    public String category;
    public String groupId;
    public DPWidgetNewsParams params;

    public static e_2 a() {
        return new e_2();
    }

    public e_2 f(boolean fromPush, long enterTime) {
        this.fromPush = fromPush;
        this.enterTime = enterTime;
        return this;
    }

    public e_2 e(FeedItem item) {
        this.item = item;
        return this;
    }

    public e_2 g(String category) {
        this.category = category;
        return this;
    }

    public e_2 d(String groupId) {
        this.groupId = groupId;
        return this;
    }

    public e_2 c(DPWidgetNewsParams params) {
        this.params = params;
        return this;
    }
}
