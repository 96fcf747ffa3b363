/*
 * Binds a draw-style short video item into the shared video layout. It fills a fallback title and
 * builds a source line from a fixed label plus the author name. It shows the duration and loads
 * the cover through its own image request rather than loadImage, decoding as RGB_565. Whether the
 * cover is fitted or cropped follows the settings.
 */
package app.news;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import app.storage.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;
import com.bytedance.sdk.dp.proguard.news.NewsArticleItem;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;

import app.support.NumberFormatUtils;

public class DrawVideoHolder extends NewsArticleItem {
    public DrawVideoHolder(FeedItem item) {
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

        // The title is overridden only when the feed's own title is empty; otherwise the title
        // view is left as is.
        if (TextUtils.isEmpty(feedItem.getTitle())) {
            holder.setText(R.id.ttdp_news_title, AppContext.getContext().getString(R.string.ttdp_news_draw_video_text));
        }

        StringBuilder builder = new StringBuilder();
        builder.append("小视频").append("  ");
        // The author name is shortened by ellipsize with a bound of 12. With no author or an empty
        // name, the line is just the label and two spaces.
        if (feedItem.getAuthor() != null && !TextUtils.isEmpty(feedItem.getAuthor().getName())) {
            builder.append(NumberFormatUtils.ellipsize(feedItem.getAuthor().getName(), 12));
        }
        holder.setText(R.id.ttdp_news_source, builder.toString());
        holder.setText(R.id.ttdp_news_tv_video_duration, NumberFormatUtils.formatDuration(feedItem.getVideoDuration()));
        String cover = null;
        if (feedItem.getVideoCover() != null) {
            cover = feedItem.getVideoCover().getUrl();
        }
        if (cover == null && feedItem.getCoverList() != null && !feedItem.getCoverList().isEmpty()) {
            cover = feedItem.getCoverList().get(0);
        }
        DPRoundImageView imageView = ((DPRoundImageView) holder.getView(R.id.ttdp_news_video_image));
        imageView.setCornerRadius(SettingsManager.getInstance().getImageCornerRadius());
        ImageRequest request = ImageLoader.with(AppContext.getContext()).load(cover).tag("draw_video").config(Bitmap.Config.RGB_565).build();
        // Center-inside mode replaces the radius set above with 0 and fills the space around the
        // image with the configured color. Color.parseColor throws if that string is not a color
        // it accepts. Otherwise the image is center-cropped and keeps the rounded corners.
        if (SettingsManager.getInstance().isCoverCenterInside()) {
            request.centerInside();
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setCornerRadius(0);
            imageView.setBackgroundColor(Color.parseColor(SettingsManager.getInstance().getDrawCoverBackgroundColor()));
        } else {
            request.centerCrop();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        request.into(imageView);
    }
}
