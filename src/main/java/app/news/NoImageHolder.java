/*
 * Text-only news item: uses the no-image layout, and its bindView adds nothing beyond the base
 * class binding.
 */
package app.news;

import app.feed.FeedItem;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.news.NewsArticleItem;

public class NoImageHolder extends NewsArticleItem {
    public NoImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_no_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
    }
}
