/*
 * Binds the footer that shows pull progress while more cards load. bindView stores the footer text
 * and refresh view in fields and re-registers progressListener with the EventBus. The listener
 * then updates those views from each ProgressEvent, so it depends on a bind having set the fields
 * first.
 */
package com.bytedance.sdk.dp.proguard.videocard;

import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.videocard.DPRVideoCardRefreshView;
import com.bytedance.sdk.dp.proguard.adapter.ViewHolder;

import binder.ItemBinder;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import events.ProgressEvent;
import app.feed.FeedBanner;

public class VideoCardFooter extends ItemBinder {
    public TextView footerText;
    public DPRVideoCardRefreshView loadView;

    public boolean refreshing;

    /**
     * Progress is capped at 1 before it reaches the view, and 0.5 is the point where the load text
     * switches to the refresh text.
     */
    public EventListener progressListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof ProgressEvent) {
                float progress = ((ProgressEvent) event).getProgress();
                progress = progress > 1f ? 1f : progress;
                loadView.setProgress(progress);
                if (progress >= 0.5f) {
                    footerText.setText(R.string.ttdp_video_card_refresh_text);
                    // The refreshing flag lets the scale animation play once per rise past 0.5.
                    // For example, 0.4 → 0.6 → 0.8 plays it once, and a drop to 0.3 rearms it.
                    if (!refreshing) {
                        playScaleAnimation();
                        refreshing = true;
                    }
                } else {
                    footerText.setText(R.string.ttdp_video_card_load_text);
                    refreshing = false;
                }
            }
        }
    };

    @Override
    public Object createView() {
        return R.layout.ttdp_video_card_item_footer;
    }

    @Override
    public void bindView(ViewHolder holder, Object obj, int position) {
        if (holder == null) {
            return;
        }
        footerText = (TextView) holder.getView(R.id.ttdp_video_card_footer_text);
        loadView = (DPRVideoCardRefreshView) holder.getView(R.id.ttdp_video_card_footer_load_view);
        // drop a previous registration so the listener is registered only once
        EventBus.getInstance().unregister(progressListener);
        EventBus.getInstance().register(progressListener);
    }

    @Override
    public boolean accepts(Object o, int position) {
        return o instanceof FeedBanner;
    }

    /**
     * Scales the text from 1 to 1.1 about its centre over 200 ms with linear timing; the centre
     * comes from the view's current size.
     */
    public final void playScaleAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1f, 1.1f, 1f, 1.1f,
                footerText.getWidth() / 2f, footerText.getHeight() / 2f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setInterpolator(new LinearInterpolator());
        footerText.startAnimation(scaleAnimation);
    }
}
