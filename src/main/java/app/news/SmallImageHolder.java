/*
 * Binds a news item with one small cover image. After the base binding it takes the first
 * cover-list entry, or null when the list is missing or empty. It then sets the configured corner
 * radius and loads the image.
 */
package app.news;

import app.storage.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.news.NewsArticleItem;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

public class SmallImageHolder extends NewsArticleItem {
    public SmallImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_small_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        Object item = this.data;
        if (item == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) item;
        String cover = feedItem.getCoverList() != null && !feedItem.getCoverList().isEmpty() ? feedItem.getCoverList().get(0) : null;

        DPRoundImageView coverView = (DPRoundImageView) holder.getView(R.id.ttdp_news_small_image);
        coverView.setCornerRadius(SettingsManager.getInstance().getImageCornerRadius());
        // The size arguments are the small-image width and three-image height dimensions, each
        // halved with integer division.
        holder.loadImage(R.id.ttdp_news_small_image, cover, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
    }
}
