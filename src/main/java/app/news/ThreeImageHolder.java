/*
 * Binds a news item with a row of three cover images. After the base binding it reads the first
 * three cover-list entries and rounds the outer corners of the row with the configured radius. It
 * then loads all three at the same size.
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

public class ThreeImageHolder extends NewsArticleItem {
    public ThreeImageHolder(FeedItem item) {
        super(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_three_image;
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        super.bindView(holder);
        Object item = this.data;
        if (item == null) {
            return;
        }
        FeedItem feedItem = (FeedItem) item;

        String image1 = null;
        String image2 = null;
        String image3 = null;
        // All three URLs stay null unless the list has at least three entries, so with two covers
        // every view gets null; entries past the third are ignored.
        if (feedItem.getCoverList() != null && feedItem.getCoverList().size() >= 3) {
            image1 = feedItem.getCoverList().get(0);
            image2 = feedItem.getCoverList().get(1);
            image3 = feedItem.getCoverList().get(2);
        }
        // Only the first view's left corners and the third slot's view's right corners are rounded
        // here; the middle view gets no radius.
        DPRoundImageView imageView1 = (DPRoundImageView) holder.getView(R.id.ttdp_news_three_image1);
        imageView1.setCornerTopLeftRadius(SettingsManager.getInstance().getImageCornerRadius());
        imageView1.setCornerBottomLeftRadius(SettingsManager.getInstance().getImageCornerRadius());
        DPRoundImageView imageView2 = (DPRoundImageView) holder.getView(R.id.ttdp_news_three_image3);
        imageView2.setCornerTopRightRadius(SettingsManager.getInstance().getImageCornerRadius());
        imageView2.setCornerBottomRightRadius(SettingsManager.getInstance().getImageCornerRadius());

        // Each image width is a third of the screen width, halved with integer division; a 1080 px
        // screen gives 1080 / 3 / 2 = 180.
        int width = DisplayUtils.getScreenWidth(AppContext.getContext()) / 3 / 2;
        int height = AppContext.getContext().getResources().getDimensionPixelSize(R.dimen.ttdp_news_three_image_height) / 2;

        holder.loadImage(R.id.ttdp_news_three_image1, image1, width, height);
        holder.loadImage(R.id.ttdp_news_three_image2, image2, width, height);
        holder.loadImage(R.id.ttdp_news_three_image3, image3, width, height);
    }
}
