package app.news;

import common.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;

import utils.DisplayUtils;

public class ThreeImageHolder extends com.bytedance.sdk.dp.proguard.ab.f_2 {
    public ThreeImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int a() {
        return R.layout.ttdp_item_news_three_image;
    }

    @Override
    public void c(com.bytedance.sdk.dp.proguard.ax.b holder) {
        super.c(holder);
        Object item = this.a;
        if (item == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) item;

        String image1 = null;
        String image2 = null;
        String image3 = null;
        if (feedItem.getImages() != null && feedItem.getImages().size() >= 3) {
            image1 = feedItem.getImages().get(0).getUrl();
            image2 = feedItem.getImages().get(1).getUrl();
            image3 = feedItem.getImages().get(2).getUrl();
        }
        DPRoundImageView imageView1 = (DPRoundImageView) holder.a(R.id.ttdp_news_three_image1);
        imageView1.setCornerTopLeftRadius(SettingsManager.getInstance().getImageCornerRadius());
        imageView1.setCornerBottomLeftRadius(SettingsManager.getInstance().getImageCornerRadius());
        DPRoundImageView imageView2 = (DPRoundImageView) holder.a(R.id.ttdp_news_three_image3);
        imageView2.setCornerTopRightRadius(SettingsManager.getInstance().getImageCornerRadius());
        imageView2.setCornerBottomRightRadius(SettingsManager.getInstance().getImageCornerRadius());

        int width = DisplayUtils.getScreenWidth(AppContext.get()) / 3 / 2;
        int height = AppContext.get().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2;

        holder.g(R.id.ttdp_news_three_image1, image1, width, height);
        holder.g(R.id.ttdp_news_three_image2, image2, width, height);
        holder.g(R.id.ttdp_news_three_image3, image3, width, height);
    }
}
