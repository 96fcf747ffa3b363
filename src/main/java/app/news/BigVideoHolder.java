/*
 * Binds a large video item. After the base binding it shows the formatted duration, picks a cover
 * and loads it into a rounded view with the configured corner radius. The size arguments are half
 * the screen width and half the big-image height dimension.
 */
package app.news;

import app.storage.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.news.NewsArticleItem;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import app.support.DisplayUtils;
import app.support.NumberFormatUtils;

public class BigVideoHolder extends NewsArticleItem {
    public BigVideoHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        Object item = this.data;
        if (item == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) item;

        holder.setText(R.id.ttdp_news_tv_video_duration, NumberFormatUtils.formatDuration(feedItem.getVideoDuration()));

        // The video cover's URL is preferred. The first cover-list entry is used only when the
        // video cover is absent or its URL is null. With neither, null is passed on.
        String cover = null;
        if (feedItem.getVideoCover() != null) {
            cover = feedItem.getVideoCover().getUrl();
        }
        if (cover == null && feedItem.getCoverList() != null && !feedItem.getCoverList().isEmpty()) {
            cover = feedItem.getCoverList().get(0);
        }
        DPRoundImageView imageView = ((DPRoundImageView) holder.getView(R.id.ttdp_news_video_image));
        imageView.setCornerRadius(SettingsManager.getInstance().getImageCornerRadius());
        holder.loadImage(R.id.ttdp_news_video_image, cover, DisplayUtils.getScreenWidth(AppContext.getContext()) / 2, AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
