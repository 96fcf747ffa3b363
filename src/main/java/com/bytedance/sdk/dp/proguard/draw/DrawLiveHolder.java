/*
 * Shows a live room inside a draw list item and reports how long it was watched. onItemSelected
 * creates one VideoItemViewer for the item, asks it for a view under a page key chosen by scene
 * and entry point, adds that view to the frame and starts it. onVisible and onResume start
 * playback and record a start time, while onHide and onDetach stop playback and report the elapsed
 * time through reportWatchDuration. onRecycle releases the viewer so the next selection builds a
 * new one.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.R;

import java.util.Map;

import draw.BaseDrawHolder;
import draw.VideoItemViewer;
import app.feed.FeedItem;
import event.EventBuilder;
import app.support.Logger2;

public class DrawLiveHolder extends BaseDrawHolder<FeedItem> {

    public FrameLayout frame;
    public FeedItem model;
    /**
     * A value of 100 selects the LIVE_CHANNEL page key and the live_preview_feed show scene; every
     * other value takes the home-page path and live_video_feed.
     */
    public int scene = 0;
    public DrawCommentAdapter.AdapterHost clickListener;
    public VideoItemViewer liveRoom;

    /**
     * Set by onVisible and cleared once a duration is reported; 0 means no show is being timed,
     * and resumeTime follows the same rule for onResume.
     */
    public long showStartTime = 0L;
    public long resumeTime = 0L;

    /**
     * Holds the adCodeId constructor argument and is passed with source and extras to
     * EventBuilder.create for the duration event.
     */
    public String category;
    public String source;
    public Map<String, Object> extras;

    public DrawLiveHolder(int scene, DrawCommentAdapter.AdapterHost clickListener, DPWidgetDrawParams params, int feedType, String adCodeId, String source, Map<String, Object> map) {
        this.scene = scene;
        this.clickListener = clickListener;
        this.category = adCodeId;
        this.source = source;
        this.extras = map;
    }

    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    public void onRecycle() {
        // Releasing and nulling the viewer makes initLiveRoom create a new one on the next
        // selection.
        if (liveRoom != null) {
            liveRoom.release();
            liveRoom = null;
        }
        if (frame != null) {
            frame.removeAllViews();
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        if (liveRoom != null) {
            liveRoom.play();
            if (clickListener != null) {
                clickListener.onItemUpdated((Object) model);
            }
        }
        // The show timer starts even when no viewer exists.
        showStartTime = System.currentTimeMillis();
        Logger2.debug("DrawHolderLive", "show");
    }

    @Override
    public void onHide() {
        super.onHide();
        if (liveRoom != null) {
            liveRoom.stop();
        }
        // showStartTime takes precedence, and only one duration is reported per call. Both
        // timestamps are zeroed so neither is reported twice. Shown at 1000 ms and paused at 4000 ms reports 3000.
        if (showStartTime != 0) {
            long time = System.currentTimeMillis() - showStartTime;
            reportWatchDuration(time);
            showStartTime = 0;
            resumeTime = 0;
        } else if (resumeTime != 0) {
            long time = System.currentTimeMillis() - resumeTime;
            reportWatchDuration(time);
            resumeTime = 0;
        }
        Logger2.debug("DrawHolderLive", "pause");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (liveRoom != null) {
            liveRoom.stop();
        }
        // Same rule as onPause: one duration reported, show time first, both timestamps cleared.
        if (showStartTime != 0) {
            long time = System.currentTimeMillis() - showStartTime;
            reportWatchDuration(time);
            showStartTime = 0;
            resumeTime = 0;
        } else if (resumeTime != 0) {
            long time = System.currentTimeMillis() - resumeTime;
            reportWatchDuration(time);
            resumeTime = 0;
        }
        Logger2.debug("DrawHolderLive", "stop");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveRoom != null) {
            liveRoom.play();
        }
        // Only resumeTime is set, so while showStartTime is still non-zero the next hide measures
        // from the show time instead.
        resumeTime = System.currentTimeMillis();
        Logger2.debug("DrawHolderLive", "resume");
    }

    public final void reportWatchDuration(long time) {
        // Durations under 10 ms are dropped; model must be set, since its category is added to the
        // event.
        if (time >= 10) {
            EventBuilder.create(source, "live_preview_over", category, extras).put("duration", String.valueOf(time))
                    .put("show_scene", scene == 100 ? "live_preview_feed" : "live_video_feed")
                    .put("category_server", model.getCategory()).send();
        }
    }

    @Override
    public void bindItem(FeedItem model, int position, @NonNull View root) {
        this.model = model;
        frame = root.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    public final void initLiveRoom(Context context, FeedItem liveModel) {
        // An existing viewer is kept even when a different liveModel is passed, until onRecycle
        // clears it.
        if (liveRoom == null) {
            liveRoom = VideoItemViewer.create(context, liveModel);
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onItemSelected(boolean isPreload, FeedItem model, int position, @NonNull View root) {
        this.model = model;
        initLiveRoom(root.getContext(), this.model);
        View view = null;
        if (liveRoom != null) {
            // Scene 100 uses LIVE_CHANNEL; otherwise HOMEPAGE_HOT is used, or HOMEPAGE_HOT_TASK
            // when the item was entered from homepage_hot_task, and both paths use the LIVE_CELL
            // scene key.
            if (scene == 100) {
                String pageKey = "LIVE_CHANNEL";
                Logger2.debug("DrawHolderLive", "from live entrance: " + pageKey);
                view = liveRoom.getView(pageKey, "LIVE_CELL");
            } else {
                String pageKey = "HOMEPAGE_HOT";
                if ("homepage_hot_task".equals(model.getEnterFrom())) {
                    pageKey = "HOMEPAGE_HOT_TASK";
                }
                String sceneKey = "LIVE_CELL";
                // the cell type is read but does not change the scene key
                "live_cell".equals(model.getCellType());
                Logger2.debug("DrawHolderLive", "from default: " + pageKey + ", " + sceneKey);
                view = liveRoom.getView(pageKey, sceneKey);
            }
            // A null view leaves the frame empty and the viewer is not started.
            if (view != null) {
                frame.addView(view);
                liveRoom.start();
            }
        }
    }

}
