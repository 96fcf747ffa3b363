/*
 * Android frame layout that renders one card for a feed item and opens the full-screen player when
 * tapped. bind stores the card type, item, params and page id, then refresh rebuilds the children.
 * Card type 1 inflates a news-style layout with cover, title, duration and a bottom info line; any
 * other type inflates a video-style layout with cover and title. A null item shows an empty
 * placeholder in either style. The report helper is created once, on the first refresh. Clicks
 * start the player activity, send a component click report and notify the params listener;
 * attaching to a window notifies the listener of a client show.
 */
package com.bytedance.sdk.dp.proguard.singlecard;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetVideoSingleCardParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

import app.feed.FeedItem;
import app.settings.SettingsManager;

import app.storage.AppContext;
import app.storage.ReportHelper;

import app.reporter.EventReporter;

import app.support.Logger2;
import app.support.NumberFormatUtils;

/**
 * 卡片视图
 */
class SingleCardView extends FrameLayout {

    /**
     * Marked non-null, but bind stores whatever it is given, and the inflate and attach paths
     * still check it for null.
     */
    @NonNull
    public DPWidgetVideoSingleCardParams params;
    public FeedItem item;
    public int cardType = 0;
    public ReportHelper statHelper;
    public String pageId;

    public static SingleCardView create(DPWidgetVideoSingleCardParams params, FeedItem item, int cardType, String pageId) {
        // Built from the application context, not from an activity.
        SingleCardView cardView = new SingleCardView(AppContext.getContext());
        cardView.bind(cardType, item, params, pageId);
        return cardView;
    }

    public SingleCardView(@NonNull Context context) {
        super(context);
    }

    /**
     * Children are rebuilt before the stat helper is checked; every bind runs both.
     */
    public final void refresh() {
        inflateLayout();
        initStatHelper();
    }

    public void bind(int cardType, FeedItem item, @NonNull DPWidgetVideoSingleCardParams params, String pageId) {
        this.cardType = cardType;
        this.item = item;
        this.params = params;
        this.pageId = pageId;

        refresh();
    }


    /*
     * View 相关
     * */

    // cardType 为 1 时使用信息流样式，其余使用弹窗样式
    public final void inflateLayout() {
        if (cardType == 1) {
            inflateNewsView();
        } else {
            inflateVideoView();
        }
    }

    public final void initStatHelper() {
        // Created only on the first refresh, so later binds with a different card type or page id
        // keep the first type. A helper created for type 1 stays "inflow_single_card" after
        // rebinding with 0.
        if (statHelper == null) {
            String type = "";
            // Type 0 and every type other than 1 share the pop label.
            if (cardType == 0) {
                type = "pop_single_card";
            } else if (cardType == 1) {
                type = "inflow_single_card";
            } else {
                type = "pop_single_card";
            }
            statHelper = new ReportHelper(null, pageId, type, null);
        }
    }

    /**
     * 小视频样式
     */
    public final void inflateNewsView() {
        // Clearing children first keeps repeated binds from stacking layouts inside the frame.
        removeAllViews();
        View.inflate(AppContext.getContext(), R.layout.ttdp_video_single_card_news_view, this);
        FrameLayout emptyView = findViewById(R.id.ttdp_video_single_card_empty_view);
        LinearLayout contentView = findViewById(R.id.ttdp_video_single_card_content_container);
        if (item == null) {
            emptyView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
            // The placeholder click only opens the player; it sends no activation report and no
            // listener click.
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCardClick();
                }
            });
            return;
        }

        emptyView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);

        DPRoundImageView cover = findViewById(R.id.ttdp_video_single_card_news_cover);
        ImageView play = findViewById(R.id.ttdp_video_single_card_news_play);
        TextView title = findViewById(R.id.ttdp_video_single_card_news_title);
        TextView duration = findViewById(R.id.ttdp_video_single_card_news_duration);
        TextView other = findViewById(R.id.ttdp_video_single_card_news_other);

        if (item == null) {
            return;
        }

        String coverUrl = null;
        if (item.getCover() != null) {
            coverUrl = item.getCover().getUrl();
        }
        // The main cover's URL is preferred, then the first cover-list entry; the URL stays null
        // if neither exists.
        if (coverUrl == null && item.getCoverList() != null && !item.getCoverList().isEmpty()) {
            coverUrl = item.getCoverList().get(0);
        }
        ImageRequest request = ImageLoader.with(AppContext.getContext())
                .load(coverUrl)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .build();
        // A setting picks the scale mode: center crop by default, center inside when the setting
        // is on. The image request and the ImageView use the same mode.
        if (!SettingsManager.getInstance().isCoverCenterInside()){
            request.centerCrop();
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }else {
            request.centerInside();
            cover.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        request.into(cover);
        cover.setCornerRadius(SettingsManager.getInstance().getCoverCornerRadius());

        // The hide flags only set GONE. A fresh inflate on every bind restores the layout's
        // default visibility when a flag is off.
        if (params != null && params.mIsHidePlay){
            play.setVisibility(GONE);
        }

        if ( params != null &&  params.mIsHideTitle){
            title.setVisibility(GONE);
        }
        title.setText(item.getTitle());

        // The duration is cast to int before formatting.
        duration.setText(NumberFormatUtils.formatDuration((int) item.getVideoDuration()));

        SimpleDateFormat ft = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        StringBuilder other1 = new StringBuilder();
        // The line holds a fixed label, the author name when non-empty, then the comment count
        // with a suffix, each followed by a space.
        other1.append("小视频").append(" ");

        if (item.getAuthor() != null && !TextUtils.isEmpty(item.getAuthor().getName())) {
            other1.append(item.getAuthor().getName()).append(" ");
        }

        other1
                .append(item.getCommentCount()).append("评论 ");

        if (params != null && params.mIsHideBottomInfo){
            other.setVisibility(GONE);
        }
        other.setText(other1.toString());

        // The listener is set on the whole frame, not only on the content container.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCardClick();
                if(getStatHelper() != null){
                    // The activation report uses the params scene.
                    getStatHelper().reportActivate(getParams().mScene);
                }

                if (getParams() != null && getParams().mListener != null) {
                    Map<String, Object> map = new HashMap<>();
                    // The click map carries only the group id.
                    map.put("group_id", getItem().getGroupId());
                    getParams().mListener.onDPClick(map);
                }
            }
        });
    }

    /**
     * 视频播放样式
     */
    public final void inflateVideoView() {
        removeAllViews();
        View.inflate(AppContext.getContext(), R.layout.ttdp_video_single_card_view, this);
        FrameLayout emptyView = findViewById(R.id.ttdp_video_single_card_empty_view);
        FrameLayout contentView = findViewById(R.id.ttdp_video_single_card_content_container);
        if (item == null) {
            emptyView.setVisibility(VISIBLE);
            contentView.setVisibility(GONE);
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCardClick();
                }
            });
            return;
        }

        emptyView.setVisibility(GONE);
        contentView.setVisibility(VISIBLE);

        ImageView ivImg = findViewById(R.id.ttdp_video_single_card_iv);
        TextView tvTitle = findViewById(R.id.ttdp_video_single_card_tv);
        RelativeLayout rlTvBg = findViewById(R.id.ttdp_video_single_card_tv_bg);
        ImageView ivPlay = findViewById(R.id.ttdp_video_single_card_play);
        if (item == null) {
            return;
        }

        String coverUrl = null;
        if (item.getCover() != null) {
            coverUrl = item.getCover().getUrl();
        }
        if (coverUrl == null && item.getCoverList() != null && !item.getCoverList().isEmpty()) {
            coverUrl = item.getCoverList().get(0);
        }
        // Unlike the news style, this style always uses center crop, whatever the setting says.
        ImageLoader.with(AppContext.getContext())
                .load(coverUrl)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .build()
                .centerCrop()
                .into(ivImg);

        if (params != null && params.mIsHidePlay){
            ivPlay.setVisibility(GONE);
        }

        // Hiding the title also hides its background strip.
        if (params != null && params.mIsHideTitle){
            tvTitle.setVisibility(GONE);
            rlTvBg.setVisibility(GONE);
        }
        tvTitle.setText(item.getTitle());

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCardClick();
                if(getStatHelper() != null){
                    getStatHelper().reportActivate(getParams().mScene);
                }

                if (getParams() != null && getParams().mListener != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", getItem().getGroupId());
                    getParams().mListener.onDPClick(map);
                }

            }
        });
    }

    private ReportHelper getStatHelper() {
        return statHelper;
    }

    private DPWidgetVideoSingleCardParams getParams() {
        return params;
    }

    private FeedItem getItem() {
        return item;
    }

    /*
     * 点击事件
     * */

    private void onCardClick() {
        openVideo();
    }

    /**
     * Type 0 opens the pop player, and every other type opens the single-card player. Both receive
     * the same ad code ids, scene, listeners and top padding.
     */
    public final void openVideo() {
        if (cardType == 0) {
            DPDrawPlayActivity.startPop(
                    item,
                    params.mVideoCardInnerAdCodeId,
                    params.mVideoCardInnerNativeAdCodeId,
                    params.mScene,
                    params.mListener,
                    params.mAdListener,
                    params.mReportTopPadding);
        } else {
            DPDrawPlayActivity.startSingleCard(
                    item,
                    params.mVideoCardInnerAdCodeId,
                    params.mVideoCardInnerNativeAdCodeId,
                    params.mScene,
                    params.mListener,
                    params.mAdListener,
                    params.mReportTopPadding);
        }
        // The click report is sent after the player has been started.
        reportClick();
    }

    public final void reportClick() {
        String eventType = cardType == 0 ? "video_pop" : "video_single_card";
        EventReporter.reportComponentClick(
                eventType,
                params.mComponentPosition,
                params.mScene,
                item,
                null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log("onAttachedToWindow");
        // Reported only when an item is present, so attaching the empty placeholder sends nothing.
        // It fires again on each re-attach.
        if (params != null && params.mListener != null && item != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getGroupId());
            params.mListener.onDPClientShow(map);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.log("onDetachedFromWindow");
    }
}
