package app.news;

import common.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

public class SmallImageHolder extends com.bytedance.sdk.dp.proguard.ab.f_2 {
    public SmallImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int a() {
        return R.layout.ttdp_item_news_small_image;
    }

    @Override
    public void c(com.bytedance.sdk.dp.proguard.ax.b holder) {
        super.c(holder);
        Object item = this.a;
        if (item == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) item;
        String cover = feedItem.getImages() != null && !feedItem.getImages().isEmpty() ? feedItem.getImages().get(0).getUrl() : null;

        DPRoundImageView coverView = (DPRoundImageView) holder.a(R.id.ttdp_news_small_image);
        coverView.setCornerRadius(SettingsManager.getInstance().getImageCornerRadius());
        holder.g(R.id.ttdp_news_small_image, cover, AppContext.get().getResources().getDimensionPixelSize(R.dimen.ttdp_news_small_image_width) / 2, AppContext.get().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2);
    }
}
