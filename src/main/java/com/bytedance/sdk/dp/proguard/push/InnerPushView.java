/*
 * Renders a single push banner for one feed item, styled from the caller's parameters.
 * Construction inflates the layout. bind stores the item, parameters and source, then bindViews
 * applies the background, cover, title and watch count and leaves the view hidden. show makes the
 * banner visible and schedules it to hide after the configured duration. A tap opens the draw
 * player, reports a click and an activation, and hides the banner. bind must run before show or a
 * tap, because both read the stored parameters.
 */
package com.bytedance.sdk.dp.proguard.push;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetInnerPushParams;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.core.view.DPRoundImageView;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;

import app.config.DrawConfig;
import app.feed.FeedItem;
import app.reporter.EventReporter;
import app.storage.AppContext;
import app.storage.ReportHelper;
import app.support.DisplayUtils;
import app.support.NumberFormatUtils;

class InnerPushView extends FrameLayout {
    public FeedItem item;
    public DPWidgetInnerPushParams params;
    public String source;
    public ReportHelper reporter;

    public InnerPushView(@NonNull Context context) {
        super(context);
        inflateLayout();
    }

    public static InnerPushView create(DPWidgetInnerPushParams params, FeedItem item, String source) {
        InnerPushView view = new InnerPushView(AppContext.getContext());
        view.bind(item, params, source);
        return view;
    }

    public void show() {
        setVisibility(VISIBLE);
        // postDelayed takes milliseconds, so a duration of 3000 hides the banner three seconds
        // after it appears.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                clearAnimation();
                setVisibility(GONE);
            }
        }, params.mShowDuration);
    }

    public void bind(FeedItem it, DPWidgetInnerPushParams ps, String from) {
        item = it;
        params = ps;
        source = from;
        reporter = new ReportHelper(null, from, "inapp_push", null);
        bindViews();
    }

    public final void inflateLayout() {
        // Attaches the inflated layout as children of this frame, which bindViews then looks up by
        // id.
        View.inflate(AppContext.getContext(), R.layout.ttdp_push_view, this);
    }

    public final void bindViews() {
        RelativeLayout pushLayout = findViewById(R.id.ttdp_push_layout);
        try {
            // The cast fails when the background is not a GradientDrawable, and the catch then
            // leaves the layout's own background untouched.
            GradientDrawable drawable = (GradientDrawable) pushLayout.getBackground();
            float[] radius = new float[params.mBackgroundRadius.length];
            for (int i = 0; i < params.mBackgroundRadius.length; i++) {
                radius[i] = DisplayUtils.dpToPx(params.mBackgroundRadius[i]);
            }
            // setCornerRadii reads values in x,y pairs for the top-left, top-right, bottom-right
            // and bottom-left corners, so eight entries give one pair per corner.
            drawable.setCornerRadii(radius);
            drawable.setColor(params.mBackgroundColor);
        } catch (Exception e) {
            // if background is not GradientDrawable then cancel
        }

        DPRoundImageView coverView = findViewById(R.id.ttdp_push_cover);
        String coverUrl = null;
        if (item.getCover() != null) {
            coverUrl = item.getCover().getUrl();
        }

        // Falls back to the first cover-list entry only when the main cover gives no URL; if both
        // are missing, the loader gets null.
        if (coverUrl == null
                && item.getCoverList() != null
                && !item.getCoverList().isEmpty()) {
            coverUrl = item.getCoverList().get(0);
        }
        // RGB_565 stores each pixel in two bytes instead of four and has no alpha channel.
        ImageLoader.with(AppContext.getContext())
                .load(coverUrl)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .centerCrop()
                .fit()
                .into(coverView);
        try {
            // Reads the first value of each x,y pair, at indices 0, 2, 4 and 6, and truncates it
            // to int, so 12.7 becomes 12; these values are not converted from dp.
            coverView.setCornerTopLeftRadius((int) params.mImageRadius[0]);
            coverView.setCornerTopRightRadius((int) params.mImageRadius[2]);
            coverView.setCornerBottomRightRadius((int) params.mImageRadius[4]);
            coverView.setCornerBottomLeftRadius((int) params.mImageRadius[6]);
        } catch (Exception e) {
            // missing or too short image radius values are ignored
        }

        TextView titleView = findViewById(R.id.ttdp_push_title);
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        titleView.setLayoutParams(p);
        titleView.setText(item.getTitle());
        titleView.setTextSize(params.mTitleTextSize);
        titleView.setTextColor(params.mTitleTextColor);
        if (params.mTitleTypeface != null) {
            titleView.setTypeface(params.mTitleTypeface);
        }

        TextView watchView = findViewById(R.id.ttdp_push_watch_text);
        watchView.setText(NumberFormatUtils.formatCount(item.getWatchCount(), 2) + "人看过");
        watchView.setTextSize(params.mWatchTextSize);
        watchView.setTextColor(params.mWatchTextColor);
        if (params.mWatchTypeface != null) {
            watchView.setTypeface(params.mWatchTypeface);
        }
        // The watch line is still filled and styled when hidden, so toggling its visibility later
        // needs no rebinding.
        watchView.setVisibility(params.mShowWatch ? VISIBLE : GONE);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                DPDrawPlayActivity.launch(
                        item,
                        DrawConfig.getInstance().getAdCodeId(),
                        DrawConfig.getInstance().getNativeAdCodeId(),
                        params.mScene,
                        params.mListener,
                        params.mAdListener
                );

                // The click is reported before the activation, and then the banner hides, so it
                // can open the player again only after a new show.
                EventReporter.reportComponentClick("video_inner_push", params.mComponentPosition, params.mScene, item, null);
                reportClose();
                clearAnimation();
                setVisibility(GONE);
            }
        });
        // Starts hidden, and only show makes it visible.
        setVisibility(GONE);
    }

    public final void reportClose() {
        if (reporter != null) {
            // The activation is reported through the ReportHelper built in bind, keyed by the
            // source passed there.
            reporter.reportActivate(params.mScene);
        }
    }
}
