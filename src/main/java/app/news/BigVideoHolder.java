package app.news;

import common.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import utils.DisplayUtils;
import utils.NumberFormatUtils;

public class BigVideoHolder extends com.bytedance.sdk.dp.proguard.ab.f_2 {
    public BigVideoHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int a() {
        return R.layout.ttdp_item_news_video;
    }

    @Override
    public void c(com.bytedance.sdk.dp.proguard.ax.b holder) {
        super.c(holder);
        Object item = this.a;
        if (item == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) item;

        holder.f(R.id.ttdp_news_tv_video_duration, NumberFormatUtils.formatDuration(feedItem.getVideoDuration()));

        String cover = null;
        if (feedItem.getVideoCover() != null) {
            cover = feedItem.getVideoCover().getUrl();
        }
        if (cover == null && feedItem.getImages() != null && !feedItem.getImages().isEmpty()) {
            cover = feedItem.getImages().get(0).getUrl();
        }
        DPRoundImageView imageView = ((DPRoundImageView) holder.a(R.id.ttdp_news_video_image));
        imageView.setCornerRadius(SettingsManager.getInstance().getImageCornerRadius());
        holder.g(R.id.ttdp_news_video_image, cover, DisplayUtils.getScreenWidth(AppContext.get()) / 2, AppContext.get().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
