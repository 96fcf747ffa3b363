package app.news;

import common.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import utils.DisplayUtils;

public class BigImageHolder extends com.bytedance.sdk.dp.proguard.ab.f_2 {
    public BigImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int a() {
        return R.layout.ttdp_item_news_big_image;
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

        DPRoundImageView coverView = (DPRoundImageView) holder.a(R.id.ttdp_news_big_image);
        coverView.setCornerRadius(SettingsManager.getInstance().getImageCornerRadius());
        holder.g(R.id.ttdp_news_big_image, cover, DisplayUtils.getScreenWidth(AppContext.get()) / 2, AppContext.get().getResources().getDimensionPixelSize(R.dimen.ttdp_news_big_image_height) / 2);
    }
}
