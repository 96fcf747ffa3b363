package app.news;

import app.feed.FeedItem;

import com.bytedance.sdk.dp.R;

public class NoImageHolder extends com.bytedance.sdk.dp.proguard.ab.f_2 {
    public NoImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int a() {
        return R.layout.ttdp_item_news_no_image;
    }

    @Override
    public void c(com.bytedance.sdk.dp.proguard.ax.b holder) {
        super.c(holder);
    }
}
