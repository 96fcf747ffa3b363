/*
 * Shared base for article rows. It binds the title, sticky label, source and comment count using
 * sizes and colours from SettingsManager, shows or hides the dislike button, and on click opens
 * either the draw-video player or the news detail page. Read state is kept both on the FeedItem
 * and in the ClickHistory singleton; bindView reads both to colour the title, and onItemClick
 * writes both. When params carry a listener, every bind and every click reports a map of item
 * fields to it.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.graphics.Color;
import android.view.View;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.act.DPNewsDetailActivity;
import com.bytedance.sdk.dp.core.bunewsdetail.e_2;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

import app.feed.FeedItem;
import app.news.NewsLogger;
import app.settings.SettingsManager;
import app.storage.AppContext;
import support.ClickHistory;
import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.NumberFormatUtils;

import java.util.HashMap;
import java.util.Map;

public abstract class NewsArticleItem extends NewsItemBase<FeedItem> {
    public NewsArticleItem(FeedItem item) {
        super(item);
    }

    @Override
    public void bindView(ItemViewHolder holder) {
        if (holder == null) {
            return;
        }
        // data is the FeedItem given at construction. If it is null, nothing on the row is
        // changed.
        FeedItem item = (FeedItem) data;
        if (item == null) {
            return;
        }
        // The item is stored as the row layout's tag so it can be read back from that view.
        holder.setTag(R.id.ttdp_news_item_view_layout, item);
        holder.setText(R.id.ttdp_news_title, item.getTitle());
        holder.setTextSize(R.id.ttdp_news_title, SettingsManager.getInstance().getFeedTagSize());
        if (item.isSticky()) {
            holder.setVisible(R.id.ttdp_news_stick, true).setTextColor(R.id.ttdp_news_stick, Color.parseColor(SettingsManager.getInstance().getWarnColor()));
        } else {
            holder.setVisible(R.id.ttdp_news_stick, false);
        }

        // The source text is passed through ellipsize with a limit of 12 before it is shown.
        holder.setText(R.id.ttdp_news_source, NumberFormatUtils.ellipsize(item.getSource(), 12));
        holder.setTextSize(R.id.ttdp_news_source, SettingsManager.getInstance().getFeedFooterSize());
        holder.setTextColor(R.id.ttdp_news_source, Color.parseColor(SettingsManager.getInstance().getHintColor()));
        holder.setText(R.id.ttdp_news_comment_count, "" + item.getCommentCount());
        holder.setTextSize(R.id.ttdp_news_comment_count, SettingsManager.getInstance().getFeedIconSize());
        holder.setTextColor(R.id.ttdp_news_comment_count, Color.parseColor(SettingsManager.getInstance().getCaptionColor()));
        holder.setTextSize(R.id.ttdp_news_comment_text, SettingsManager.getInstance().getFeedIconSize());
        holder.setTextColor(R.id.ttdp_news_comment_text, Color.parseColor(SettingsManager.getInstance().getCaptionColor()));
        // Either flag gives the title the read colour. ClickHistory holds group ids clicked
        // earlier, so a new FeedItem for an article already opened still shows as read.
        if (item.isClicked() || ClickHistory.getInstance().contains(item.getGroupId())) {
            holder.setTextColor(R.id.ttdp_news_title, AppContext.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));
        } else {
            holder.setTextColor(R.id.ttdp_news_title , Color.parseColor(SettingsManager.getInstance().getSubTextColor()));
        }

        // This report fires on every bind, so the listener can receive the same group id many
        // times as rows scroll back into view.
        if (params != null && params.mListener != null) {
            Map<String, Object> otherMap = new HashMap<>();
            otherMap.put("group_id", item.getGroupId());
            otherMap.put("category_name", categoryName);
            otherMap.put("enter_from", NewsLogger.getEnterFrom(categoryName));
            params.mListener.onDPNewsOtherC(otherMap);
        }
        View dislikeView = holder.getView(R.id.ttdp_news_item_dislike);
        // Layouts without a dislike view stop here; every remaining step only concerns that
        // button.
        if (dislikeView == null) {
            return;
        }
        // The touch area is enlarged by 20dp, converted to pixels, around the dislike icon.
        DisplayUtils.expandTouchAreaUniform(dislikeView, DisplayUtils.dpToPx(20f));
        // Sticky items and items with dislike disabled hide the button. Otherwise, a click hands
        // the button view and the item to the adapter's listener.
        if (!item.isSticky() && !item.isDislikeDisabled()) {
            holder.setVisible(R.id.ttdp_news_item_dislike, true);
            holder.setOnClickListener(R.id.ttdp_news_item_dislike, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.onDislikeClick(dislikeView, data);
                    }
                }
            });
            return;
        }
        holder.setVisible(R.id.ttdp_news_item_dislike, false);
    }

    @Override
    public void onItemClick(ItemViewHolder holder, int position) {
        FeedItem item = (FeedItem) data;
        if (item == null) {
            return;
        }
        // Draw-video items open the player; all others, including video articles, open the detail
        // page.
        if (item.isDrawVideo()) {
            openDrawVideo(item);
        } else {
            openNewsDetail(item);
        }
        // The click report carries item metadata. author_name is added only when the item has an
        // author.
        if (params != null && params.mListener != null) {
            Map<String, Object> otherMap = new HashMap<>();
            otherMap.put("group_id", item.getGroupId());
            otherMap.put("category_name", categoryName);
            otherMap.put("enter_from", NewsLogger.getEnterFrom(categoryName));
            otherMap.put("content_type", item.isVideo() ? "video" : "text");
            otherMap.put("title", item.getTitle());
            otherMap.put("video_duration", item.getVideoDuration());
            otherMap.put("video_size", item.getSize());
            otherMap.put("category", item.getCategory());
            if (item.getAuthor() != null) {
                otherMap.put("author_name", item.getAuthor().getName());
            }
            otherMap.put("is_stick", item.isSticky());
            otherMap.put("cover_list", item.getCoverList());
            params.mListener.onDPNewsItemClick(otherMap);
        }
        // Marking the item read after opening updates the title colour at once. Recording the
        // group id keeps that colour when the row is bound again.
        item.setClicked(true);
        holder.setTextColor(R.id.ttdp_news_title, AppContext.getContext().getResources().getColor(R.color.ttdp_news_source_text_color));
        ClickHistory.getInstance().add(item.getGroupId());
    }

    public final void openDrawVideo(FeedItem item) {
        Logger2.debug("NewsItemView", "click news draw video item, start draw video page");
        // Without params, the player starts with empty ad code ids and scene, no listeners, a top
        // padding of 64 and no extras.
        if (params == null) {
            DPDrawPlayActivity.start(item, "", "", "", null, null, 64.0f, null);
            return;
        }

        Map<String, Object> otherMap = new HashMap<>();
        otherMap.put("end_type", params.mIsOutside ? "outside" : "inside");
        DPWidgetNewsParams params = this.params;
        DPDrawPlayActivity.start(item,
                params.mNewsDrawAdCodeId,
                params.mNewsDrawNativeAdCodeId,
                params.mScene,
                params.mListener,
                params.mAdListener,
                params.mReportTopPadding,
                otherMap);
    }

    public final void openNewsDetail(FeedItem item) {
        Logger2.debug("NewsItemView", "click news item, start news detail page");
        // Only the category name, the item and params come from this row; the remaining arguments
        // are fixed values.
        DPNewsDetailActivity.j(e_2.a()
                .f(false, 0L)
                .g(categoryName)
                .e(item)
                .c(params)
        );
    }
}
