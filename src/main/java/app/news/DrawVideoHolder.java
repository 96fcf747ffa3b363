package app.news;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import common.AppContext;
import app.feed.FeedItem;
import app.settings.SettingsManager;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.bg.s_2;
import com.bytedance.sdk.dp.proguard.bg.z_2;

import utils.NumberFormatUtils;

public class DrawVideoHolder extends com.bytedance.sdk.dp.proguard.ab.f_2 {
    public DrawVideoHolder(FeedItem item) {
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

        if (TextUtils.isEmpty(feedItem.getTitle())) {
            holder.f(R.id.ttdp_news_title, AppContext.get().getString(R.string.ttdp_news_draw_video_text));
        }

        StringBuilder builder = new StringBuilder();
        builder.append("小视频").append("  ");
        if (feedItem.getUserInfo() != null && !TextUtils.isEmpty(feedItem.getUserInfo().getName())) {
            builder.append(NumberFormatUtils.truncate(feedItem.getUserInfo().getName(), 12));
        }
        holder.f(R.id.ttdp_news_source, builder.toString());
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
        z_2 request = s_2.a(AppContext.get()).d(cover).f("draw_video").e(Bitmap.Config.RGB_565).b();
        if (SettingsManager.getInstance().isDrawCoverFitCenter()) {
            request.k();
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imageView.setCornerRadius(0);
            imageView.setBackgroundColor(Color.parseColor(SettingsManager.getInstance().getDrawCoverBackgroundColor()));
        } else {
            request.j();
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        request.g(imageView);
    }
}
