/*
 * Banner widget inflated from a layout that shows either an empty placeholder or one item's cover,
 * its title over a gradient and an optional like count. bind() stores the item, params and source,
 * recreates the report helper and re-renders. It serves both the first binding through create()
 * and every later rebinding. Clicks open the draw play screen, report a component click and an
 * activation, and notify the params listener. Being attached to a window notifies the listener of
 * a show.
 */
package com.bytedance.sdk.dp.proguard.banner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetBannerParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;

import app.feed.FeedItem;

import app.config.DrawConfig;

import app.storage.AppContext;
import app.storage.ReportHelper;

import app.reporter.EventReporter;

import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.NumberFormatUtils;

import java.util.HashMap;
import java.util.Map;

class BannerView extends FrameLayout {
    public DPWidgetBannerParams params;
    @Nullable
    public FeedItem item;
    public String source;
    public ReportHelper reporter;

    public BannerView(@NonNull Context context) {
        super(context);
        initView();
    }

    public static BannerView create(DPWidgetBannerParams params, FeedItem item, String source) {
        // Uses the application context from AppContext rather than an activity context.
        BannerView view = new BannerView(AppContext.getContext());
        view.bind(item, params, source);
        return view;
    }

    public final void initView() {
        inflate(AppContext.getContext(), R.layout.ttdp_banner_view, this);
    }

    public void bind(FeedItem item, DPWidgetBannerParams params, String source) {
        this.item = item;
        this.params = params;
        this.source = source;
        // Recreated on every bind so that activation reports use the latest source.
        reporter = new ReportHelper(null, source, "banner", null);
        render();
    }

    /**
     * Looks up the views on each call, so it can run again after any bind.
     */
    public final void render() {
        DPCornerFrameLayout container = findViewById(R.id.ttdp_banner_layout);
        FrameLayout emptyView = findViewById(R.id.ttdp_banner_empty_view);
        RelativeLayout contentLayout = findViewById(R.id.ttdp_banner_content_container);
        try {
            // Corner radii are given in dp and converted to px one by one. Any exception here,
            // such as from a null radius array, is only printed and the rest still renders.
            float[] pxArray = new float[params.mRadius.length];
            for (int i = 0; i < params.mRadius.length; i++) {
                pxArray[i] = DisplayUtils.dpToPx(params.mRadius[i]);
            }
            container.setRadius(pxArray);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (item == null) {
            emptyView.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            // The placeholder opens the draw play screen with no item and reports a click without
            // one. handleClick() then skips the listener call because item is null.
            emptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    DPDrawPlayActivity.start(null, DrawConfig.getInstance().getAdCodeId(),
                            DrawConfig.getInstance().getNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                    handleClick();
                    EventReporter.reportComponentClick("video_banner", params.mComponentPosition, params.mScene, null, null);
                }
            });
        } else {
            emptyView.setVisibility(GONE);
            contentLayout.setVisibility(VISIBLE);

            // bind cover.
            ImageView coverView = findViewById(R.id.ttdp_banner_cover);
            // Falls back to the first cover list entry when the item has no cover url; if both are
            // missing, the loader gets null.
            String cover = item.getCover() == null ? null : item.getCover().getUrl();
            if (cover == null && item.getCoverList() != null && !item.getCoverList().isEmpty()) {
                cover = item.getCoverList().get(0);
            }
            ImageLoader.with(AppContext.getContext()).load(cover)
                    .tag("draw_video")
                    .config(Bitmap.Config.RGB_565)
                    .centerCrop()
                    .fadeIn()
                    .into(coverView);

            // bind title mask.
            LinearLayout titleLayout = findViewById(R.id.ttdp_banner_title_layout);
            RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            int[] colors = {0xB3000000, Color.TRANSPARENT};
            // A title gravity of 2 pins the title bar to the bottom, with the gradient rising from
            // there; any other value pins it to the top.
            if (params.mTitleGravity == 2) {
                titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                titleLayout.setBackgroundDrawable(drawable);
            } else {
                titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
                drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                titleLayout.setBackgroundDrawable(drawable);
            }

            // bind title.
            TextView title = findViewById(R.id.ttdp_banner_title);
            LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            titleParams.setMargins(DisplayUtils.dpToPx(params.mTitleLeftMargin), 0, 0, 0);
            title.setLayoutParams(titleParams);
            title.setText(item.getTitle());
            title.setTextSize(params.mTitleTextSize);
            title.setTextColor(params.mTitleTextColor);
            if (params.mTitleTypeface != null) {
                title.setTypeface(params.mTitleTypeface);
            }

            // bind up number.
            TextView upText = findViewById(R.id.ttdp_banner_up_text);
            LinearLayout.LayoutParams upParams = (LinearLayout.LayoutParams) upText.getLayoutParams();
            // A fixed 16 dp gap separates the like count from the title, and the right margin
            // comes from params.
            upParams.setMargins(DisplayUtils.dpToPx(16.0F), 0,
                    DisplayUtils.dpToPx(params.mTitleRightMargin), 0);
            upText.setLayoutParams(upParams);
            // The like count is formatted by NumberFormatUtils with argument 2 and followed by a
            // fixed text suffix.
            upText.setText(NumberFormatUtils.formatCount(item.getLikeCount(), 2) + "人点赞");
            upText.setTextSize(params.mUpTextSize);
            upText.setTextColor(params.mUpTextColor);
            if (params.mUpTypeface != null) {
                upText.setTypeface(params.mUpTypeface);
            }
            upText.setVisibility(params.mShowUp ? VISIBLE : GONE);
            // The listener is set on the whole banner, not on a child view.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is read when the click happens, so it reflects the latest bind.
                    DPDrawPlayActivity.start(item, DrawConfig.getInstance().getAdCodeId(),
                            DrawConfig.getInstance().getNativeAdCodeId(), params.mScene, params.mListener, params.mAdListener);
                    EventReporter.reportComponentClick("video_banner", params.mComponentPosition,params.mScene, item, null);
                    handleClick();
                }
            });
        }
    }

    public final void handleClick() {
        if (reporter != null) {
            // The activation is reported even when no item is bound.
            reporter.reportActivate(params.mScene);
        }
        if (params != null && params.mListener != null && item != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", item.getGroupId());
            params.mListener.onDPClick(map);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.log("onAttachedToWindow");
        // Fires on every attach, so a view that is detached and reattached reports a show each
        // time.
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
