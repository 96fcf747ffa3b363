/*
 * Binds one feed video into a full-screen swipe feed page and runs its playback, like, reporting
 * and ad behaviour. bindItem looks up the views and wires the seek bar. onItemSelected then resets
 * per-item state, fills text and images, sets click handlers and the player URL, and starts both
 * ad loads. videoStateListener turns player callbacks into the cover fade, watched-position
 * tracking, retries and progress-based ad triggers. The report methods build one event map and
 * send it to the host listener, the holder factory and a luck listener chosen by drawScene. The
 * view fields are assigned only in bindItem, so it has to run before onItemSelected; onRecycle
 * undoes onItemSelected's registrations.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.act.DPAuthorActivity;
import com.bytedance.sdk.dp.act.DPBrowserActivity;
import com.bytedance.sdk.dp.act.DPSearchActivity;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.core.view.DPDrawLineBar;
import com.bytedance.sdk.dp.core.view.DPDrawRingtoneView;
import com.bytedance.sdk.dp.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.core.view.DPErrorView;
import com.bytedance.sdk.dp.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.PlayerVideoListener;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;

import app.bridge.LiveServiceBridge;
import app.feed.FeedItem;
import app.feed.VideoMeta;
import app.settings.SettingsManager;
import app.view.SevenClickListener;
import like.OnLikeListener;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import event.LikeEvent;
import live.LiveCallback;
import event.EventBuilder;

import draw.BaseDrawHolder;
import draw.PlaybackControl;
import draw.RingtoneEventLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.AdEventTracker;
import ad.AdLoader;
import ad.AdManager;
import ad.AdModel;
import ad.AdRequest;
import ad.AdSlot;

import app.storage.AppContext;
import app.storage.LuckListeners;

import report.ReportHelper;

import api.DiggApi;
import app.api.FeedApi;
import app.api.RequestCallback;

import app.support.DisplayUtils;
import app.support.Logger2;
import app.support.NetworkUtils;
import app.support.NumberFormatUtils;
import app.support.StringUtils;
import app.support.ToastUtils;

import app.response.VideoResponse;

public class DrawVideoHolder extends BaseDrawHolder<FeedItem> {

    /**
     * Page mode that steers behaviour in several places. Values 1 and 11 pick the secondary luck
     * listener, 2 makes author taps finish the current activity, and 0 is one of the conditions
     * for isPreloadEnabled.
     */
    public int drawScene = 0;
    /**
     * Passed together with drawScene to ReportHelper to derive the category_name reported with
     * every event.
     */
    public int category;

    /**
     * Host callbacks used for titles, the selected index, the context, clicks and refresh
     * notifications; most uses are null-checked.
     */
    public DrawCommentAdapter.AdapterHost dataSource;
    public FeedItem currentItem;
    public int currentIndex;
    /**
     * Holds the constructor's componentName; it is used as the component for tracking, search and
     * digg requests.
     */
    public String sourcePage;
    /**
     * Holds the constructor's from value, or drawParams.mScene when that is empty.
     */
    public String scene;

    /**
     * Built lazily by getScaleInAnimation and reused for every play-icon pop.
     */
    public Animation scaleInAnim;
    /**
     * Built lazily by getFadeInAnimation and reused each time the cover is faded away on video
     * start.
     */
    public Animation fadeInAnim;

    /**
     * Counts URL refetches after a player error; onVideoError allows one per item, and bindItem
     * and onItemSelected reset it to 0.
     */
    public int errorRetryCount = 0;

    /**
     * True once the player reports prepared or started. It gates seeking on drag release,
     * tap-to-toggle playback and the delayed start of the loading bar.
     */
    public volatile boolean isReady = false;
    /**
     * Set by pausePlayer when the page hides and cleared by resumeOnShow. While it is set,
     * onVideoProgress pauses any playback that resumes by itself.
     */
    public volatile boolean isPaused = false;
    /**
     * Set by showPausedUi when it asks the player to start, and cleared by resumePlayerUi.
     * onVideoStart stops the player at once when this is false.
     */
    public boolean isPauseRequested = false;
    /**
     * Armed when buffering starts and cleared on video start; onBufferingChanged reports a
     * continue only while it is set.
     */
    public boolean isRetryPending = false;
    public DPErrorView errorView;
    public DPPlayerView playerView;
    public RelativeLayout controlLayout;
    public DPDrawLineBar progressBar;
    public ImageView playIcon;
    public DPDrawCoverView coverView;
    public DPCircleImage avatarView;
    public TextView nameView;
    public ImageView commentIcon;
    public TextView commentView;
    public ImageView shareIcon;
    public TextView shareView;
    public DPLikeButton likeButton;
    public TextView likeCountView;
    public TextView descView;
    public View copyLinkView;
    public DPDrawSeekLayout seekLayout;
    public DPMusicLayout musicLayout;
    public LinearLayout musicNameLayout;
    public DPMarqueeView marqueeView;
    public TextView ringtoneView;
    public ImageView ringtoneIcon;
    public DPDrawRingtoneView ringtoneTitleView;
    public DPLikeAnimLayout likeAnimLayout;
    public LinearLayout searchLayout;
    public TextView searchWordsView;
    public FrameLayout adContainer;
    public LinearLayout topLeftContainer;
    public ImageView liveIconView;
    public DPWidgetDrawParams drawParams;
    /**
     * Primary ad for the current item, loaded into primaryAdSlot and shown by showAdIfReady;
     * destroyed on detach and recycle.
     */
    public AdModel adObject;
    /**
     * Secondary ad whose view goes into adContainer; destroyed only in onRecycle.
     */
    public AdModel secondaryAdObject;
    /**
     * Per-page event logger. The constructor sets it up and onItemSelected sets it up again;
     * several report methods stop early when its log call returns false.
     */
    public RingtoneEventLogger eventTracker = new RingtoneEventLogger();
    /**
     * Furthest playback position seen for the current item. It rises with progress and is pinned
     * at Integer.MAX_VALUE after completion so the reported percent becomes 100.
     */
    public long watchedPosition = 0;
    /**
     * Watched-duration sample from the previous progress report; -1 means none yet, so the next
     * report sends the full watched duration instead of a delta.
     */
    public long lastWatchedDuration = -1L;

    public AdSlot primaryAdSlot;
    public AdSlot secondaryAdSlot;

    /**
     * True while the primary ad is on screen. It keeps the video paused in onVideoProgress, blocks
     * showAdIfReady and stops resumeOnShow from restarting playback.
     */
    public boolean isSeeking = false;
    /**
     * Set once the first ad's progress threshold has fired for this item, so checkFirstAdThreshold
     * acts at most once per selection.
     */
    public boolean isProgressReported = false;
    /**
     * Set once the second ad's threshold has fired, so checkSecondAdThreshold acts at most once
     * per selection.
     */
    public boolean isSecondProgressReported = false;
    /**
     * True while the user drags the seek bar; onVideoProgress skips the ad threshold checks during
     * a drag.
     */
    public boolean isTouching = false;
    public Map<String, Object> extraParams;
    /**
     * Computed in onItemSelected; when true, preloadCallback is registered with LiveServiceBridge.
     */
    public boolean isPreloadEnabled = false;

    /**
     * Both handlers do nothing; the object only gives LiveServiceBridge a callback to hold when
     * isPreloadEnabled is true.
     */
    public LiveCallback preloadCallback = new LiveCallback() {
        @Override
        public void onUpdateFinish() {
        }

        @Override
        public void onUpdateFailed(int code) {
        }
    };

    /**
     * Stores the page configuration and picks the reporting scene before the tracker is set up.
     * The adSlot1 and adSlot2 arguments become the primary and secondary ad slots.
     */
    public DrawVideoHolder(int scene, DrawCommentAdapter.AdapterHost dataSource,
                           DPWidgetDrawParams drawParams, int category, String from, String componentName,
                           AdSlot adSlot, AdSlot adSlot1, AdSlot adSlot2, Map<String, Object> extraParams) {
        this.drawScene = scene;
        this.scene = from;
        this.sourcePage = componentName;
        this.category = category;
        this.dataSource = dataSource;
        this.drawParams = drawParams;
        this.primaryAdSlot = adSlot1;
        this.secondaryAdSlot = adSlot2;
        this.extraParams = extraParams;
        // An empty from falls back to drawParams.mScene, or to "" with no drawParams. The resolved
        // scene, not the raw argument, is what the tracker receives.
        if (TextUtils.isEmpty(from)) {
            this.scene = (drawParams == null) ? "" : drawParams.mScene;
        }
        eventTracker.setup(this.scene, componentName, this.extraParams);
    }

    /**
     * Tells the host listener about a like or unlike of the current item with its group id and
     * category name; nothing is sent without a listener or a bound item.
     */
    public final void reportLikeClick(boolean isLiked) {
        if (drawParams != null && drawParams.mListener != null && currentItem != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("group_id", currentItem.getGroupId());
            if (eventTracker != null) {
                map.put("category_name", ReportHelper.getCategoryName(drawScene, category));
            }
            drawParams.mListener.onDPClickLike(isLiked, map);
            Logger2.debug("DrawHolder", "onDPClickLike isLike = " + isLiked + ", map = " + map.toString());
        }
    }

    /**
     * Reports that the current video started, passing the tracker a video type, cache key and
     * timestamp from dataSource. If the tracker declines, or there is no tracker, no listener
     * hears about it. Otherwise the same map goes to the host, the holder factory and the luck
     * listener for this scene.
     */
    public final void reportPlayStart() {
        // The title from dataSource acts as the video type; without a dataSource it is
        // "online_video".
        String videoType = dataSource != null ? dataSource.getTitle(currentItem) : "online_video";
        String cacheKey = "null";
        long cacheTime = 0;
        // The cache key stays the literal text "null" unless the type is "cache_video" and a
        // dataSource exists to supply the group id.
        if ("cache_video".equals(videoType) && dataSource != null) {
            cacheKey = dataSource.getGroupId();
        }
        if (dataSource != null) {
            cacheTime = dataSource.getTimestamp();
        }

        // logPlayStart decides whether this start counts, so repeated start callbacks for one
        // playback need not reach the listeners.
        if (eventTracker != null) {
            boolean shouldReport = eventTracker.logPlayStart(
                    currentItem, drawScene, currentIndex, category,
                    videoType, cacheKey, cacheTime);
            if (!shouldReport) {
                return;
            }
        } else {
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("group_id", currentItem.getGroupId());
        eventData.put("category_name", ReportHelper.getCategoryName(drawScene, category));
        eventData.put("extra", currentItem.getExtraJson());
        eventData.put("title", currentItem.getTitle());
        eventData.put("content_type", currentItem.getContentType());
        eventData.put("video_duration", currentItem.getDuration());
        eventData.put("video_size", currentItem.getVideoSize());
        eventData.put("category", currentItem.getCategory());
        if (currentItem.getAuthor() != null) {
            eventData.put("author_name", currentItem.getAuthor().getName());
        }
        eventData.put("is_stick", currentItem.isSticky());
        eventData.put("cover_list", currentItem.getCoverList());

        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPVideoPlay(eventData);
            Logger2.debug("DrawHolder", "onDPVideoPlay map = " + eventData.toString());
        }
        if (dataSource != null && dataSource.getHolderFactory() != null) {
            dataSource.getHolderFactory().reportVideoPlayStart(currentItem);
        }

        // Scenes 1 and 11 report to the secondary luck listener and every other scene to the
        // default one; a missing listener is skipped.
        IDPLuckListener secondaryLucky;
        if (drawScene == 1 || drawScene == 11) {
            secondaryLucky = LuckListeners.secondaryListener;
        } else {
            secondaryLucky = LuckListeners.defaultListener;
        }
        if (secondaryLucky != null) {
            secondaryLucky.onDPVideoPlay(eventData);
        }
    }

    /**
     * Reports how far and how long the current video was watched, then the same listeners as a
     * play start are told the video is over. Percent uses the furthest position, and duration is
     * the watch time added since the last report. This runs from pause, detach, errors and failed
     * URL refetches, so one item can report several segments.
     */
    public final void reportPlayProgress() {
        // Raises the furthest position from the player unless completion has pinned it at
        // Integer.MAX_VALUE.
        if (watchedPosition < playerView.getCurrentPosition() && watchedPosition != Integer.MAX_VALUE) {
            watchedPosition = playerView.getCurrentPosition();
        }
        long videoTotal = playerView != null ? playerView.getDuration() : 0;
        // Example: 7500 of 30000 gives 25. After completion MAX_VALUE over 30000 times 100 far
        // exceeds 100 and is capped at 100. An unknown total of 0 gives 0.
        int percent = videoTotal == 0 ?
                0 : Math.min(Float.valueOf(((float) watchedPosition / (float) videoTotal) * 100).intValue(), 100);
        long duration;
        long currentWatchDuration = playerView != null ? playerView.getWatchedDuration() : 0;
        // With an earlier sample and a positive current value, only the new part is sent: 4000
        // before and 10000 now reports 6000. A first report, where the sample is -1, sends the
        // whole current value. The current value becomes the sample either way.
        if (lastWatchedDuration > -1 && currentWatchDuration > 0) {
            duration = currentWatchDuration - lastWatchedDuration;
        } else {
            duration = currentWatchDuration;
        }
        lastWatchedDuration = currentWatchDuration;

        // When the player has no duration, the watch time is reported as 0 as well, though the
        // sample above was still updated.
        if (videoTotal == 0) {
            duration = 0;
        }
        String videoType = dataSource != null ? dataSource.getTitle(currentItem) : "online_video";
        String cacheKey = "null";
        long cacheTime = 0;
        if ("cache_video".equals(videoType) && dataSource != null) {
            cacheKey = dataSource.getGroupId();
        }
        if (dataSource != null) {
            cacheTime = dataSource.getTimestamp();
        }
        // logPlayOver decides whether this over event counts; the listeners hear nothing when it
        // returns false or there is no tracker.
        if (eventTracker != null) {
            boolean shouldReport = eventTracker.logPlayOver(currentItem, drawScene, currentIndex,
                    duration, percent, category, videoType, cacheKey, cacheTime);
            if (!shouldReport) {
                return;
            }
        } else {
            return;
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("group_id", currentItem.getGroupId());
        eventData.put("percent", percent);
        eventData.put("duration", duration);
        eventData.put("category_name", ReportHelper.getCategoryName(drawScene, category));
        eventData.put("extra", currentItem.getExtraJson());
        eventData.put("title", currentItem.getTitle());
        eventData.put("content_type", currentItem.getContentType());
        eventData.put("video_duration", currentItem.getDuration());
        eventData.put("video_size", currentItem.getVideoSize());
        eventData.put("category", currentItem.getCategory());
        if (currentItem.getAuthor() != null) {
            eventData.put("author_name", currentItem.getAuthor().getName());
        }
        eventData.put("is_stick", currentItem.isSticky());
        eventData.put("cover_list", currentItem.getCoverList());

        if (drawParams != null && drawParams.mListener != null) {
            drawParams.mListener.onDPVideoOver(eventData);
            Logger2.debug("DrawHolder", "onDPVideoOver map = " + eventData.toString());
        }
        if (dataSource != null && dataSource.getHolderFactory() != null) {
            dataSource.getHolderFactory().reportVideoOver(currentItem);
        }

        IDPLuckListener luckyListener;
        if (drawScene == 1 || drawScene == 11) {
            luckyListener = LuckListeners.secondaryListener;
        } else {
            luckyListener = LuckListeners.defaultListener;
        }
        if (luckyListener != null) {
            luckyListener.onDPVideoOver(eventData);
        }
    }

    /**
     * Reports a pause with the player's current position as duration, to the host, factory and
     * luck listener. It then closes the watch segment through reportPlayProgress, so every pause
     * also sends an over event.
     */
    public final void reportPause() {
        String categoryName = "";
        if (eventTracker != null) {
            // The category name stays empty when there is no tracker.
            eventTracker.logPause(currentItem, drawScene, category);
            categoryName = ReportHelper.getCategoryName(drawScene, category);
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("group_id", currentItem.getGroupId());
        eventData.put("category_name", categoryName);
        eventData.put("duration", playerView != null ? playerView.getCurrentPosition() : 0);
        eventData.put("extra", currentItem.getExtraJson());
        eventData.put("title", currentItem.getTitle());
        eventData.put("content_type", currentItem.getContentType());
        eventData.put("video_duration", currentItem.getDuration());
        eventData.put("video_size", currentItem.getVideoSize());
        eventData.put("category", currentItem.getCategory());
        if (currentItem.getAuthor() != null) {
            eventData.put("author_name", currentItem.getAuthor().getName());
        }
        eventData.put("is_stick", currentItem.isSticky());
        eventData.put("cover_list", currentItem.getCoverList());
        if (drawParams != null && drawParams.mListener != null && currentItem != null) {
            drawParams.mListener.onDPVideoPause(eventData);
            Logger2.debug("DrawHolder", "onDPVideoPause map = " + eventData.toString());
        }
        if (dataSource != null && dataSource.getHolderFactory() != null) {
            dataSource.getHolderFactory().reportVideoPause(currentItem);
        }

        IDPLuckListener secondaryLucky;
        if (drawScene == 1 || drawScene == 11) {
            secondaryLucky = LuckListeners.secondaryListener;
        } else {
            secondaryLucky = LuckListeners.defaultListener;
        }
        if (secondaryLucky != null) {
            secondaryLucky.onDPVideoPause(eventData);
        }
        // Because reportPlayProgress updates lastWatchedDuration, the next report after this pause
        // measures only time watched after it.
        reportPlayProgress();
    }

    /**
     * Mirror of reportPause for resumption: logs the continue and sends a map without duration.
     * The holder factory gets reportVideoPlay rather than a continue call.
     */
    public final void reportContinue() {
        String categoryName = "";
        if (eventTracker != null) {
            eventTracker.logContinue(currentItem, drawScene, category);
            categoryName = ReportHelper.getCategoryName(drawScene, category);
        }
        Map<String, Object> eventData = new HashMap<>();
        eventData.put("group_id", currentItem.getGroupId());
        eventData.put("category_name", categoryName);
        eventData.put("extra", currentItem.getExtraJson());
        eventData.put("title", currentItem.getTitle());
        eventData.put("content_type", currentItem.getContentType());
        eventData.put("video_duration", currentItem.getDuration());
        eventData.put("video_size", currentItem.getVideoSize());
        eventData.put("category", currentItem.getCategory());
        if (currentItem.getAuthor() != null) {
            eventData.put("author_name", currentItem.getAuthor().getName());
        }
        eventData.put("is_stick", currentItem.isSticky());
        eventData.put("cover_list", currentItem.getCoverList());

        if (drawParams != null && drawParams.mListener != null && currentItem != null) {
            drawParams.mListener.onDPVideoContinue(eventData);
            Logger2.debug("DrawHolder", "onDPVideoContinue map = " + eventData.toString());
        }
        if (dataSource != null && dataSource.getHolderFactory() != null) {
            dataSource.getHolderFactory().reportVideoPlay(currentItem);
        }

        IDPLuckListener secondaryLucky;
        if (drawScene == 1 || drawScene == 11) {
            secondaryLucky = LuckListeners.secondaryListener;
        } else {
            secondaryLucky = LuckListeners.defaultListener;
        }
        if (secondaryLucky != null) {
            secondaryLucky.onDPVideoContinue(eventData);
        }
    }

    /**
     * Run when the page becomes visible: clears the tracker's playing state, asks the player to
     * start, and logs a ringtone show for ringtone items.
     */
    public final void resetPlayerState() {
        eventTracker.resetPlaying();
        showPausedUi();

        if (isRingtoneType()) {
            eventTracker.logRingtoneShow(currentItem);
        }
    }

    /**
     * Marks playback as wanted and starts the player with the play icon and error view hidden. The
     * loading bar starts only if the video is still not ready 300 ms later, so a fast start never
     * shows it.
     */
    public final void showPausedUi() {
        isPauseRequested = true;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        errorView.setShown(false);
        playerView.start();
        progressBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isReady) {
                    progressBar.start();
                }
            }
        }, 300);
    }

    /**
     * Marks playback as not wanted and stops the player; a start callback arriving later is
     * stopped again in onVideoStart. It ends by reporting the watch segment.
     */
    public final void resumePlayerUi() {
        isPauseRequested = false;
        playerView.stop();
        playIcon.clearAnimation();
        coverView.clearAnimation();
        reportPlayProgress();
    }

    /**
     * isPaused is set even when nothing is playing, so resumeOnShow still restarts later and
     * onVideoProgress pauses any playback that resumes meanwhile.
     */
    public final void pausePlayer() {
        isPauseRequested = false;
        isPaused = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
            coverView.clearAnimation();
        }
    }

    /**
     * For ringtone items, logs the button click and opens the ringtone's open URL in the browser
     * activity when ringtone info exists. It does nothing for other items.
     */
    public View.OnClickListener ringtoneClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (isRingtoneType()) {
                eventTracker.logButtonClick(currentItem);
            }
            if (isRingtoneType() && currentItem.getRingtoneInfo() != null) {
                DPBrowserActivity.start(currentItem.getRingtoneInfo().getOpenUrl());
            }
        }
    };

    /**
     * Opens the author page for item, or does nothing with no view or with detail pages disabled
     * in settings. In scene 2 the hosting activity is finished instead, returning to the screen
     * that opened it. item must have an author, since its user id is read directly.
     */
    public final void openAuthorPage(final View view, FeedItem item) {
        if (view == null) {
            return;
        }
        if (!SettingsManager.getInstance().isEnableDetail()) {
            return;
        }
        if (drawScene == 2 && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        } else {
            // Without drawParams the ad code id, scene and listener are passed as null and the
            // report top padding defaults to 64.
            DPAuthorActivity.start(item, item.getAuthor().getUserId(),
                    drawParams != null ? drawParams.mAdCodeId : null,
                            drawParams != null ? drawParams.mScene : null,
                    drawParams != null ? drawParams.mListener : null,
                    drawParams != null ? drawParams.mReportTopPadding : 64,
                    extraParams);
        }
    }

    /**
     * Set on the share text and icon; forwards the tap with the current item to
     * dataSource.onItemClick.
     */
    public View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dataSource != null) {
                dataSource.onItemClick(v, currentItem);
            }
        }
    };

    /**
     * Set on the comment text and icon: forwards to dataSource.onItemLongClick, logs comment
     * entry, then tells the host listener.
     */
    public View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dataSource != null) {
                dataSource.onItemLongClick(v, currentItem);
            }
            eventTracker.logCommentEnter(currentItem, drawScene, category);
            if (drawParams != null && drawParams.mListener != null && currentItem != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", currentItem.getGroupId());
                map.put("category_name", ReportHelper.getCategoryName(drawScene, category));
                drawParams.mListener.onDPClickComment(map);
                Logger2.debug("DrawHolder", "onDPClickComment map = " + map.toString());
            }
        }
    };

    /**
     * Tapping the like count clicks the like button, so it follows the same toggle and report path
     * as a direct tap.
     */
    public View.OnClickListener likeCountClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (likeButton != null) {
                likeButton.performClick();
            }
        }
    };

    /**
     * Layout inflated for each page of this holder.
     */
    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video;
    }

    /**
     * Resets per-bind counters, caches every child view and wires the seek bar. Item content is
     * filled later by onItemSelected.
     */
    @Override
    public void bindItem(FeedItem data, int position, @NonNull View itemView) {
        errorRetryCount = 0;
        currentIndex = position;
        watchedPosition = 0;
        currentItem = data;
        isReady = false;
        isPauseRequested = false;

        errorView = itemView.findViewById(R.id.ttdp_draw_item_error);
        playerView = itemView.findViewById(R.id.ttdp_draw_item_player);
        controlLayout = itemView.findViewById(R.id.ttdp_draw_item_control_layout);
        progressBar = itemView.findViewById(R.id.ttdp_draw_item_line_bar);
        playIcon = itemView.findViewById(R.id.ttdp_draw_item_play);
        coverView = itemView.findViewById(R.id.ttdp_draw_item_cover);
        avatarView = itemView.findViewById(R.id.ttdp_draw_item_avatar);
        nameView = itemView.findViewById(R.id.ttdp_draw_item_name);
        commentIcon = itemView.findViewById(R.id.ttdp_draw_item_comment_icon);
        commentView = itemView.findViewById(R.id.ttdp_draw_item_comment);
        shareIcon = itemView.findViewById(R.id.ttdp_draw_item_share_icon);
        shareView = itemView.findViewById(R.id.ttdp_draw_item_share);
        likeButton = itemView.findViewById(R.id.ttdp_draw_item_like_button);
        likeCountView = itemView.findViewById(R.id.ttdp_draw_item_like);
        descView = itemView.findViewById(R.id.ttdp_draw_item_desc);
        copyLinkView = itemView.findViewById(R.id.ttdp_draw_copy_link);

        seekLayout = itemView.findViewById(R.id.ttdp_draw_item_seek_layout);
        musicLayout = itemView.findViewById(R.id.ttdp_draw_item_music_layout);
        marqueeView = itemView.findViewById(R.id.ttdp_draw_item_music_name);
        musicNameLayout = itemView.findViewById(R.id.ttdp_draw_item_music_name_layout);
        ringtoneView = itemView.findViewById(R.id.ttdp_draw_item_ringtone);
        ringtoneIcon = itemView.findViewById(R.id.ttdp_draw_item_ringtone_icon);
        ringtoneTitleView = itemView.findViewById(R.id.ttdp_draw_item_ringtone_title);

        likeAnimLayout = itemView.findViewById(R.id.ttdp_draw_item_like_anim_layout);
        searchLayout = itemView.findViewById(R.id.ttdp_search_layout);
        searchWordsView = itemView.findViewById(R.id.ttdp_search_words);
        adContainer = itemView.findViewById(R.id.ttdp_draw_item_ad_interstitial);
        topLeftContainer = itemView.findViewById(R.id.ttdp_top_left_container);
        liveIconView = itemView.findViewById(R.id.ttdp_enter_live_icon);
        // The seek bar style comes from drawParams when present, otherwise the layout default
        // stays.
        if (drawParams != null) {
            seekLayout.setSeekBarStyle(drawParams.mProgressBarStyle);
        }
        // Dragging hides the controls. Releasing shows them again, checks both ad thresholds at
        // the new position, seeks if the video is ready, and warns when the target is past the
        // buffered part while offline.
        seekLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                isTouching = true;
                setControlVisibleState(true);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                isTouching = false;
                setControlVisibleState(false);

                // The checks read the seek bar's progress, so jumping past a threshold shows that
                // ad at once; the progress callback skips these checks while the user drags.
                checkFirstAdThreshold(true);
                checkSecondAdThreshold(true);
                // Before the video is ready, release only moves the bar and the player is not
                // asked to seek.
                if (isReady) {
                    showPausedUi();
                    playerView.seekTo(seekBar.getProgress());
                }
                // Example: 40 percent buffered on a bar with max 60000 gives 24000, so releasing
                // at 30000 with no network shows the seek tip toast.
                float bufferProgress = playerView.getBufferedPercentage() / 100F * seekBar.getMax();
                if (seekBar.getProgress() > bufferProgress) {
                    if (!NetworkUtils.isConnected(AppContext.getContext())) {
                        ToastUtils.show(AppContext.getContext(),
                                seekBar.getResources().getString(R.string.ttdp_str_seek_net_tip));
                    }
                }
            }
        });
    }

    /**
     * Prepares the page for a newly selected item. It registers for like events, optionally
     * prepares the player and resets all per-item playback, reporting and ad state. It then fills
     * text, images and listeners, sets the play URL and finally starts loading both ads.
     */
    @Override
    public void onItemSelected(boolean isPlaying, final FeedItem data, final int position, @NonNull View itemView) {
        // Lets like changes posted for this group id, also by this holder's own toggle, update the
        // button and count; onRecycle unregisters it.
        EventBus.getInstance().register(likeEventListener);
        if (isPlaying) {
            playerView.prepare();
        }
        errorRetryCount = 0;
        currentIndex = position;
        watchedPosition = 0;
        // -1 makes the first progress report of this item send the whole watched duration.
        lastWatchedDuration = -1L;

        eventTracker.resetPlaying();
        eventTracker.setup(scene, sourcePage, extraParams);

        currentItem = data;
        isReady = false;
        isPauseRequested = false;
        // Both ads are cleared here, so the loaders at the end of this method always request fresh
        // ads for the new item.
        adObject = null;
        secondaryAdObject = null;
        isProgressReported = false;
        isSecondProgressReported = false;
        isTouching = false;
        // The cover gets the video's dimensions before the image loads; onVideoSizeChanged updates
        // them later from the player.
        if (currentItem.getVideoMeta() != null) {
            coverView.setImageSize(currentItem.getVideoMeta().getWidth(), currentItem.getVideoMeta().getHeight());
        }
        errorView.setShown(false);
        playIcon.clearAnimation();
        coverView.clearAnimation();
        playIcon.setVisibility(View.GONE);
        coverView.setVisibility(View.VISIBLE);
        progressBar.reset();
        musicLayout.reset();
        marqueeView.stop();
        // The music disc is shown only when long press is enabled in settings; the music name also
        // needs the item to carry music.
        musicLayout.setVisibility(SettingsManager.getInstance().isEnableLongPress() ? View.VISIBLE : View.GONE);
        musicNameLayout.setVisibility(data.hasMusic() && SettingsManager.getInstance().isEnableLongPress() ? View.VISIBLE : View.GONE);
        // Ringtone text, icon and title are shown only for ringtone items and share
        // ringtoneClickListener for the text and icon.
        ringtoneView.setVisibility(isRingtoneType() ? View.VISIBLE : View.GONE);
        ringtoneView.setOnClickListener(ringtoneClickListener);
        ringtoneIcon.setVisibility(isRingtoneType() ? View.VISIBLE : View.GONE);
        ringtoneIcon.setOnClickListener(ringtoneClickListener);
        ringtoneTitleView.setShowTitle(isRingtoneType());
        ringtoneTitleView.setTextSize(SettingsManager.getInstance().getFeedMetaSize());
        if (isRingtoneType() && currentItem.getRingtoneInfo() != null) {
            ringtoneTitleView.setTitle(data.getRingtoneInfo().getTitle());
        }
        // The ringtone title logs a label click and opens the ringtone title URL, but only for
        // ringtone items with ringtone info.
        ringtoneTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRingtoneType()) {
                    eventTracker.logLabelClick(currentItem);
                }
                if (isRingtoneType() && currentItem.getRingtoneInfo() != null) {
                    DPBrowserActivity.start(currentItem.getRingtoneInfo().getTitleUrl());
                }
            }
        });
        // Lifts the bottom controls by the page's configured offset.
        applyBottomMargins();
        // The ad container is two-thirds of the screen width, for example 720 px on a 1080 px
        // screen, with height wrapping its content.
        if (adContainer != null) {
            ViewGroup.LayoutParams params = adContainer.getLayoutParams();
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            params.width = DisplayUtils.getScreenWidth(adContainer.getContext()) * 2 / 3;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            adContainer.setLayoutParams(params);
        }

        controlLayout.setVisibility(View.VISIBLE);
        // Only items longer than 15 get a seek bar. getDuration is multiplied by 1000 for the
        // bar's max, so a duration of 20 gives max 20000, while 15 or less hides and disables the
        // bar.
        seekLayout.setVisibility(data.getDuration() > 15 ? View.VISIBLE : View.GONE);
        seekLayout.setSeekEnabled(data.getDuration() > 15);
        seekLayout.setInteractive(false);
        seekLayout.setMax(data.getDuration() * 1000);
        // Starts the bar at the player's current position, which can be nonzero when the player
        // was already prepared.
        seekLayout.setProgress(Long.valueOf(playerView.getCurrentPosition()).intValue());

        if (data.getAuthor() != null) {
            nameView.setText(StringUtils.format("@%s", data.getAuthor().getName()));
        }
        nameView.setTextSize(SettingsManager.getInstance().getFeedCaptionSize());
        // Zero comment or share counts show placeholder strings instead of a number.
        if (data.getCommentCount() > 0) {
            commentView.setText(NumberFormatUtils.format(data.getCommentCount(), 2));
        } else {
            commentView.setText(R.string.ttdp_str_comment_tag1);
        }
        if (data.getShareCount() > 0) {
            shareView.setText(NumberFormatUtils.format(data.getShareCount(), 2));
        } else {
            shareView.setText(R.string.ttdp_str_share_tag1);
        }
        likeCountView.setText(NumberFormatUtils.format(data.getLikeCount(), 2));
        descView.setText(String.valueOf(data.getTitle()));
        descView.setTextSize(SettingsManager.getInstance().getFeedBodySize());
        // The description view is hidden when the title text is empty.
        descView.setVisibility(TextUtils.isEmpty(descView.getText().toString()) ? View.GONE : View.VISIBLE);
        marqueeView.setTextSize(SettingsManager.getInstance().getFeedHintSize());
        // Music names get an @ prefix unless they already start with one: "song" becomes "@song",
        // "@song" stays.
        if (data.hasMusic()) {
            if (data.getMusicInfo().getName() != null && data.getMusicInfo().getName().startsWith("@")) {
                marqueeView.setText(data.getMusicInfo().getName());
            } else {
                marqueeView.setText(StringUtils.format("@%s", data.getMusicInfo().getName()));
            }
            marqueeView.start();
        }
        // Logs a username click for ringtone items, opens the author page, tells the host
        // listener, then logs the avatar id click for every item type.
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRingtoneType()) {
                    eventTracker.logUsernameClick(currentItem);
                }
                openAuthorPage(v, data);
                if (drawParams != null && drawParams.mListener != null && currentItem != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", currentItem.getGroupId());
                    map.put("category_name", ReportHelper.getCategoryName(drawScene, category));
                    drawParams.mListener.onDPClickAuthorName(map);
                    Logger2.debug("DrawHolder", "onDPClickAuthorName map = " + map.toString());
                }
                eventTracker.logAvatarIdClick(currentItem, drawScene, category);
            }
        });
        // Copies the item's share URL to the clipboard with a success toast; an empty URL does
        // nothing.
        copyLinkView.setOnClickListener(new SevenClickListener() {
            @Override
            public void onSevenClick() {
                super.onSevenClick();

                String url = currentItem.getShareUrl();
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                NumberFormatUtils.copyToClipboard(AppContext.getContext(), url);
                ToastUtils.show(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.ttdp_str_copy_success));
            }
        });
        // Same steps as the name click, but logs an icon click for ringtone items and reports
        // onDPClickAvatar and an avatar click.
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isRingtoneType()) {
                    eventTracker.logIconClick(currentItem);
                }
                openAuthorPage(v, data);
                if (drawParams != null && drawParams.mListener != null && currentItem != null) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("group_id", currentItem.getGroupId());
                    map.put("category_name", ReportHelper.getCategoryName(drawScene, category));
                    drawParams.mListener.onDPClickAvatar(map);
                    Logger2.debug("DrawHolder", "onDPClickAvatar: map = " + map.toString());
                }
                eventTracker.logAvatarClick(currentItem, drawScene, category);
            }
        });
        commentView.setOnClickListener(commentClickListener);
        commentIcon.setOnClickListener(commentClickListener);
        shareView.setOnClickListener(actionClickListener);
        shareIcon.setOnClickListener(actionClickListener);
        // Reset before the listener and state are set, so state from the previous item does not
        // carry over.
        likeButton.reset();
        // Both callbacks call toggleLikeState, which picks like or unlike from the item's own
        // state rather than from the button; the boolean passed to reportLikeClick comes from the
        // button.
        likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void unLiked(DPLikeButton dpLikeButton) {
                toggleLikeState();
                reportLikeClick(false);
            }

            @Override
            public void liked(DPLikeButton dpLikeButton) {
                toggleLikeState();
                reportLikeClick(true);
            }
        });
        likeCountView.setOnClickListener(likeCountClickListener);
        // The item counts as liked when its flag is set or PlaybackControl reports its group id as
        // ready, the same test toggleLikeState uses.
        if (data.isLike() || PlaybackControl.isItemReady(data.getGroupId())) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }
        // isAutoPlay controls the like button, like count, double-tap like and the comment icon
        // margin. isShowCover, false for ringtone items, controls the comment views. isShowAuthor
        // controls the share views.
        boolean isAutoPlaying = SettingsManager.getInstance().isAutoPlay();
        boolean isShowViews = SettingsManager.getInstance().isShowAuthor();
        boolean isShowCover = SettingsManager.getInstance().isShowCover() && !isRingtoneType();

        // With the like button shown, the comment icon, and for ringtone items the ringtone icon,
        // get a 14 dp top margin; without it the margin is 0.
        if (isAutoPlaying) {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) commentIcon.getLayoutParams();
            margin.topMargin = DisplayUtils.dpToPx(14);
            commentIcon.setLayoutParams(margin);
            if (isRingtoneType()) {
                ViewGroup.MarginLayoutParams ringtoneMarginParams = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                ringtoneMarginParams.topMargin = DisplayUtils.dpToPx(14);
                ringtoneIcon.setLayoutParams(ringtoneMarginParams);
            }

            likeCountView.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
            likeAnimLayout.setCanShowLikeAnim(true);
        } else {
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) commentIcon.getLayoutParams();
            margin.topMargin = 0;
            commentIcon.setLayoutParams(margin);
            if (isRingtoneType()) {
                ViewGroup.MarginLayoutParams ringtoneMarginParams = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                ringtoneMarginParams.topMargin = 0;
                ringtoneIcon.setLayoutParams(ringtoneMarginParams);
            }

            likeCountView.setVisibility(View.GONE);
            likeButton.setVisibility(View.GONE);
            likeAnimLayout.setCanShowLikeAnim(false);
        }
        if (isShowCover) {
            commentView.setVisibility(View.VISIBLE);
            commentIcon.setVisibility(View.VISIBLE);
        } else {
            commentView.setVisibility(View.GONE);
            commentIcon.setVisibility(View.GONE);
        }
        if (isShowViews) {
            shareView.setVisibility(View.VISIBLE);
            shareIcon.setVisibility(View.VISIBLE);
        } else {
            shareView.setVisibility(View.GONE);
            shareIcon.setVisibility(View.GONE);
        }

        // The cover decodes as RGB_565. With positive video dimensions it is requested at half
        // size, so 1080x1920 becomes 540x960, and preload is applied before the image goes into
        // the cover view.
        ImageRequest coverRequest = ImageLoader.with(itemView.getContext()).load(data.getCoverUrl())
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565);
        VideoMeta videoMeta = currentItem.getVideoMeta();
        if (videoMeta != null && videoMeta.getWidth() > 0 && videoMeta.getHeight() > 0) {
            coverRequest.size(videoMeta.getWidth() / 2, videoMeta.getHeight() / 2)
                    .preload();
        }
        coverRequest.into(coverView);

        // The avatar is a 24.5 dp circle with a default head placeholder while loading or with no
        // author.
        String url = data.getAuthor() != null ? data.getAuthor().getAvatarUrl() : null;
        ImageLoader.with(itemView.getContext()).load(url)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .size(DisplayUtils.dpToPx(24.5f), DisplayUtils.dpToPx(24.5f))
                .placeholder(R.drawable.ttdp_head)
                .circle()
                .into(avatarView);

        // Without music, url still holds the author avatar URL, so the music icon shows the
        // author's avatar.
        if (data.hasMusic()) {
            url = data.getMusicInfo().getAvatarUrl();
        }
        ImageLoader.with(itemView.getContext()).load(url).tag("draw_video")
                .placeholder(R.drawable.ttdp_music_avatar_default)
                .size(DisplayUtils.dpToPx(13.5f), DisplayUtils.dpToPx(13.5f))
                .config(Bitmap.Config.RGB_565)
                .circle().into(musicLayout.getIconView());

        // onAnimStart likes the item when the like UI is on and it is not yet liked. onAnimEnd
        // toggles playback once ready, showing the play icon with the scale animation and pausing
        // music on pause. onAnimClick passes the tap to dataSource.onItemClick.
        likeAnimLayout.reset();
        likeAnimLayout.setListener(new DPLikeAnimLayout.AnimListener() {
            @Override
            public void onAnimStart() {
                boolean likeItem = SettingsManager.getInstance().isAutoPlay() &&
                        !currentItem.isLike() && !PlaybackControl.isItemReady(currentItem.getGroupId());
                if (likeItem && likeButton != null) {
                    likeButton.performClick();
                }
            }

            @Override
            public void onAnimEnd() {
                if (!isReady) {
                    return;
                }
                playerView.togglePlayback();
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    if (currentItem.hasMusic()) {
                        marqueeView.start();
                    }
                    musicLayout.start();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleInAnimation());
                    if (currentItem.hasMusic()) {
                        marqueeView.pause();
                    }
                    musicLayout.pause();
                }
            }

            @Override
            public void onAnimClick() {
                dataSource.onItemClick(itemView, currentItem);
            }
        });
        // Retry shows a toast without a network. Otherwise it resets the player, sets the URL
        // again, preferring the play URL over the video meta, and asks for playback.
        errorView.setRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = AppContext.getContext();
                if (!NetworkUtils.isConnected(context)) {
                    ToastUtils.show(context, context.getString(R.string.ttdp_str_no_network_tip));
                    return;
                }
                playerView.resetPlayer();
                if (data.getPlayUrl() != null) {
                    playerView.setUrl(data.getPlayUrl());
                } else {
                    playerView.setUrl(data.getVideoMeta());
                }
                showPausedUi();
            }
        });
        // The listener is attached before the URL is set so callbacks from this load reach the
        // holder.
        playerView.setVideoListener(videoStateListener);
        if (data.getPlayUrl() != null) {
            playerView.setUrl(data.getPlayUrl());
        } else {
            playerView.setUrl(data.getVideoMeta());
        }

        SettingsManager settingsManager = SettingsManager.getInstance();
        // Search words appear only when settings return search mode 1 and the item has non-blank
        // words.
        boolean isShowSearchWords = (settingsManager.getSearchMode() == 1)
                && !StringUtils.isBlank(data.getSearchWords());
        FrameLayout.LayoutParams searchParams = (FrameLayout.LayoutParams) topLeftContainer.getLayoutParams();
        int searchLeftMargin, searchTopMargin;
        // A non-negative margin from drawParams wins. Otherwise the left margin is 16 dp when the
        // close button is hidden and 39 dp otherwise, and the top margin keeps the layout's value.
        if (drawParams != null && drawParams.mSearchLayoutLeftMargin >= 0) {
            searchLeftMargin = drawParams.mSearchLayoutLeftMargin;
        } else {
            searchLeftMargin = DisplayUtils.dpToPx(drawParams != null && drawParams.mIsHideClose ? 16.0f : 39.0f);
        }
        if (drawParams != null && drawParams.mSearchLayoutTopMargin >= 0) {
            searchTopMargin = drawParams.mSearchLayoutTopMargin;
        } else {
            searchTopMargin = searchParams.topMargin;
        }
        searchParams.leftMargin = searchLeftMargin;
        searchParams.topMargin = searchTopMargin;
        topLeftContainer.setLayoutParams(searchParams);
        // Live preload needs a nonzero share style, scene 0 and, when drawParams exists, a content
        // type other than 2; the live icon starts hidden in every case.
        isPreloadEnabled = settingsManager.getShareStyle() != 0
                && drawScene == 0 && (drawParams == null || drawParams.mDrawContentType != 2);
        liveIconView.setVisibility(View.GONE);
        if (isPreloadEnabled) {
            LiveServiceBridge.INSTANCE.setLiveCallback(preloadCallback);
        }
        if (isShowSearchWords) {
            searchLayout.setVisibility(View.VISIBLE);
            searchWordsView.setText(data.getSearchWords());
            // Opens the search page for the item's words, then sends a trending_words_click event
            // with the same scene, category and component values.
            searchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DPSearchActivity.start(currentItem.getOrigin(), sourcePage,
                            ReportHelper.getEnterFrom(currentItem, drawScene, category),
                            currentItem.getGroupId(), currentItem.getSearchWords(),
                            "short_video", scene, ReportHelper.getCategoryName(drawScene, category),
                            ReportHelper.getSceneType(drawScene), ReportHelper.getComponentType(drawScene),
                            extraParams);
                    EventBuilder.create(sourcePage, "trending_words_click", scene, extraParams)
                            .put("group_id", currentItem.getGroupId())
                            .putParam("category_server", currentItem.getCategoryServer())
                            .putParam("category_name", ReportHelper.getCategoryName(drawScene, category))
                            .putParam("enter_from", ReportHelper.getEnterFrom(currentItem, drawScene, category))
                            .putParam("words_content", currentItem.getSearchWords())
                            .putParam("group_type", "short_video")
                            .putParam("scene_type", ReportHelper.getSceneType(drawScene))
                            .putParam("component_type", ReportHelper.getComponentType(drawScene))
                            .send();
                }
            });
        } else {
            searchLayout.setVisibility(View.GONE);
        }
        // Both loads skip items without an ad code id for that slot.
        loadAdObject();
        loadSecondaryAdObject();
    }

    /**
     * Flips the current item's like state. The like path marks the item ready in PlaybackControl,
     * adds one to the count, and calls digg only if the id is not yet playable, then marks it. The
     * unlike path releases it, subtracts one and calls undigg only if the id is not cached, then
     * clears it. Example: 99 becomes 100 on like. A LikeEvent carries the final state and count to
     * every registered holder.
     */
    public final void toggleLikeState() {
        FeedItem data = currentItem;
        if (!data.isLike() && !PlaybackControl.isItemReady(data.getGroupId())) {
            PlaybackControl.prepareItem(data.getGroupId());
            data.setLike(true);
            data.setLikeCount(data.getLikeCount() + 1);
            likeCountView.setText(NumberFormatUtils.format(data.getLikeCount(), 2));
            if (!PlaybackControl.isItemPlayable(data.getGroupId())) {
                PlaybackControl.markItem(data.getGroupId());
                DiggApi.digg(sourcePage, data.getGroupId(), null);
            }
        } else {
            PlaybackControl.releaseItem(data.getGroupId());
            data.setLike(false);
            data.setLikeCount(data.getLikeCount() - 1);
            likeCountView.setText(NumberFormatUtils.format(data.getLikeCount(), 2));
            if (!PlaybackControl.isItemCached(data.getGroupId())) {
                PlaybackControl.clearItem(data.getGroupId());
                DiggApi.undigg(sourcePage, data.getGroupId(), null);
            }
        }
        boolean isLike = data.isLike() || PlaybackControl.isItemReady(data.getGroupId());
        LikeEvent likeEvent = new LikeEvent();
        likeEvent.setItemId(data.getGroupId()).setLiked(isLike).setLikeCount(data.getLikeCount()).post();
        eventTracker.logLike(isLike, currentItem, drawScene, currentIndex, category);
    }

    /**
     * Scales the play icon from 1.5 times down to its size around its centre in 150 ms with
     * acceleration, keeping the end state.
     */
    public final Animation getScaleInAnimation() {
        if (scaleInAnim == null) {
            scaleInAnim = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, Animation.RELATIVE_TO_SELF,
                    0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleInAnim.setFillAfter(true);
            scaleInAnim.setDuration(150);
            scaleInAnim.setInterpolator(new AccelerateInterpolator());
        }
        return scaleInAnim;
    }

    /**
     * Takes the cover from fully opaque to transparent in 300 ms and keeps it transparent;
     * onVideoStart hides the cover when it ends.
     */
    public final Animation getFadeInAnimation() {
        if (fadeInAnim == null) {
            fadeInAnim = new AlphaAnimation(1, 0);
            fadeInAnim.setFillAfter(true);
            fadeInAnim.setDuration(300);
        }
        return fadeInAnim;
    }

    /**
     * Syncs the item's like flag and count from events carrying this item's group id. setLiked is
     * called only when the button differs, so a holder hearing its own event does not reset its
     * button.
     */
    public EventListener likeEventListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            if (event instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) event;
                if (likeEvent.getItemId() == currentItem.getGroupId()) {
                    currentItem.setLike(likeEvent.isLiked());
                    currentItem.setLikeCount(likeEvent.getLikeCount());
                    if (likeButton.isLiked() != likeEvent.isLiked()) {
                        likeButton.setLiked(likeEvent.isLiked());
                    }
                    likeCountView.setText(NumberFormatUtils.format(currentItem.getLikeCount(), 2));
                }
            }
        }
    };

    public PlayerVideoListener videoStateListener = new PlayerVideoListener() {
        // Marks the player prepared, which enables seeking and tap-to-toggle before the first
        // frame.
        @Override
        public void onVideoPrepared() {
            isReady = true;
        }

        // Calls dataSource.onRefresh on every start. When playback was not wanted, for example
        // after resumePlayerUi, the player is stopped at once. Otherwise it reports the start,
        // clears the retry flag, marks ready and fades the cover away.
        @Override
        public void onVideoStart() {
            if (dataSource != null) {
                dataSource.onRefresh();
            }
            if (!isPauseRequested) {
                playerView.stop();
            } else {
                if (dataSource != null) {
                    dataSource.onItemUpdated(currentItem);
                }
                if (musicLayout != null) {
                    musicLayout.start();
                }
                reportPlayStart();
                isRetryPending = false;
                isReady = true;
                progressBar.reset();
                coverView.clearAnimation();
                Animation anim = getFadeInAnimation();
                // The cover is hidden only when the fade ends, so it covers the video until frames
                // are on screen.
                anim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        coverView.setVisibility(View.GONE);
                        coverView.clearAnimation();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                coverView.startAnimation(anim);
            }
        }

        // Reports completion with the same fields as a play start to the host, factory and luck
        // listener, then tells dataSource playback has stopped. With no item bound, the map is
        // sent empty.
        @Override
        public void onVideoComplete() {
            // counts the video as fully watched
            watchedPosition = Integer.MAX_VALUE;
            Map<String, Object> map = new HashMap<>();
            if (currentItem != null) {
                map.put("group_id", currentItem.getGroupId());
                map.put("extra", currentItem.getExtraJson());
                if (eventTracker != null) {
                    map.put("category_name", ReportHelper.getCategoryName(drawScene, category));
                }
                map.put("title", currentItem.getTitle());
                map.put("content_type", currentItem.getContentType());
                map.put("video_duration", currentItem.getDuration());
                map.put("video_size", currentItem.getVideoSize());
                map.put("category", currentItem.getCategory());
                if (currentItem.getAuthor() != null) {
                    map.put("author_name", currentItem.getAuthor().getName());
                }
                map.put("is_stick", currentItem.isSticky());
                map.put("cover_list", currentItem.getCoverList());
            }
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoCompletion(map);
                Logger2.debug("DrawHolder", "onDPVideoCompletion map = " + map.toString());
            }
            if (dataSource != null && dataSource.getHolderFactory() != null) {
                dataSource.getHolderFactory().reportVideoComplete(currentItem);
            }

            IDPLuckListener secondaryLucky;
            if (drawScene == 1 || drawScene == 11) {
                secondaryLucky = LuckListeners.secondaryListener;
            } else {
                secondaryLucky = LuckListeners.defaultListener;
            }
            if (secondaryLucky != null) {
                secondaryLucky.onDPVideoCompletion(map);
            }
            if (dataSource != null) {
                dataSource.onStateChanged(false);
            }
        }

        // Keeps the cover's dimensions matched to what the player reports.
        @Override
        public void onVideoSizeChanged(int width, int height) {

            if (coverView != null) {
                coverView.setImageSize(width, height);
            }
        }

        // A buffering start reports a pause, which also reports progress, and arms isRetryPending.
        // Only onVideoStart clears the flag, so after one start each later buffering end reports a
        // continue until playback starts again.
        @Override
        public void onBufferingChanged(int state, int percent) {
            // -42 marks buffering start, -41 marks buffering end
            if (state == -42) {
                reportPause();
                isRetryPending = true;
            } else if (state == -41 && isRetryPending) {
                reportContinue();
            }
        }

        // Runs on every progress tick. It raises the furthest position, moves the seek bar,
        // re-pauses playback while the page is paused or an ad shows, and checks ad thresholds
        // unless the user is dragging.
        @Override
        public void onVideoProgress(long progress) {

            if (watchedPosition < progress) {
                if (watchedPosition != Integer.MAX_VALUE) {
                    watchedPosition = progress;
                }
            }
            if (seekLayout != null) {
                seekLayout.setProgress(Long.valueOf(progress).intValue());
            }
            if (isPaused && playerView != null && playerView.isPlaying()) {
                playerView.pause();
            }
            if (isSeeking && playerView != null && playerView.isPlaying()) {
                playerView.pause();
            }
            if (!isTouching) {
                checkSecondAdThreshold(false);
                checkFirstAdThreshold(false);
            }
        }

        @Override
        public void onVideoError(int code, String msg, Throwable throwable) {
            // Codes -9999, -9997 and -9959, or -9990 when the item has no video meta, allow one
            // URL refetch. Example: a first -9999 raises the count to 1 and refetches; a second
            // one shows the error view. Any other code shows it at once.
            boolean unSupport = code == -9999 || code == -9997 || code == -9959
                    || (code == -9990 && currentItem.getVideoMeta() == null);
            boolean canRetry = errorRetryCount < 1;
            if (!unSupport || !canRetry) {
                errorView.setShown(true);
                reportPlayProgress();
            } else {
                errorRetryCount += 1;
                requestVideoUrl();
            }
        }
    };

    /**
     * Fetches a fresh video meta for the item's video key and restarts playback with it. Every
     * failure, including a missing key, an error response, an unusable or mismatching result or an
     * exception, shows the error view and reports progress.
     */
    public final void requestVideoUrl() {
        if (currentItem == null || currentItem.getVideoKey() == null) {
            errorView.setShown(true);
            reportPlayProgress();
            return;
        }
        String videoId = currentItem.getVideoKey();
        FeedApi.getInstance().fetchUserTab(sourcePage, videoId, new RequestCallback<VideoResponse>() {
            @Override
            public void onError(int code, String msg, @Nullable VideoResponse data) {
                errorView.setShown(true);
                reportPlayProgress();
            }

            @Override
            public void onSuccess(VideoResponse data) {
                try {
                    VideoMeta videoMeta = data.getData();
                    // The result is rejected when it lacks an id or URL, or when the item already
                    // has a non-empty video id that differs, so a late response for another video
                    // is not played.
                    if (currentItem == null || videoMeta == null
                            || videoMeta.getVideoId() == null || videoMeta.getUrl() == null
                            || (currentItem.getVideoMeta() != null && !TextUtils.isEmpty(currentItem.getVideoMeta().getVideoId()) && !videoMeta.getVideoId().equals(currentItem.getVideoMeta().getVideoId()))
                    ) {
                        errorView.setShown(true);
                        reportPlayProgress();
                        return;
                    }
                    // Storing the new meta on the item means later retries and rebinding use the
                    // refreshed URL.
                    currentItem.setVideoMeta(videoMeta);

                    playerView.resetPlayer();
                    playerView.setUrl(currentItem.getVideoMeta());
                    errorView.setShown(false);
                    showPausedUi();
                    if (dataSource != null) {
                        dataSource.onBind(videoMeta);
                    }
                } catch (Throwable ignored) {
                    errorView.setShown(true);
                    reportPlayProgress();
                }
            }
        });
    }

    /**
     * Unregisters the like listener and detaches the player listener before release, so no
     * callbacks reach the holder afterwards. It destroys both ads and drops images and animations
     * before reuse.
     */
    @Override
    public void onRecycle() {
        EventBus.getInstance().unregister(likeEventListener);
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
        if (secondaryAdObject != null) {
            secondaryAdObject.destroy();
            secondaryAdObject = null;
        }
        if (likeButton != null) {
            likeButton.reset();
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
        if (playIcon != null) {
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        if (coverView != null) {
            coverView.clearAnimation();
            coverView.setVisibility(View.GONE);
            coverView.setImageDrawable(null);
        }
        if (avatarView != null) {
            avatarView.setImageDrawable(null);
        }
        if (musicLayout != null) {
            musicLayout.reset();
            if (musicLayout.getIconView() != null) {
                musicLayout.getIconView().setImageDrawable(null);
            }
        }
        if (marqueeView != null) {
            marqueeView.stop();
        }
        if (progressBar != null) {
            progressBar.clear();
        }
        if (likeAnimLayout != null) {
            likeAnimLayout.reset();
        }
    }

    /**
     * Loads the primary ad once per selection when the item carries an ad item with an ad code id.
     * While the ad shows, isSeeking keeps the video paused; when it hides, playback restarts
     * unless the page was paused by onHide. A threshold of 0 shows it as soon as it loads.
     */
    public final void loadAdObject() {
        if (currentItem == null) {
            return;
        }
        FeedItem itemData = currentItem.getAdItem();
        if (itemData == null || TextUtils.isEmpty(itemData.getAdCodeId())) {
            return;
        }
        if (adObject != null) {
            return;
        }
        AdRequest adRequest = AdRequest.create()
                .setCodeId(itemData.getAdCodeId())
                .setFeedItem(currentItem);
        AdManager.getInstance().loadAd(primaryAdSlot, adRequest, new AdLoader.AdLoadListener() {
            @Override
            public void onAdLoaded(List<AdModel> list) {
                if (list != null && !list.isEmpty()) {
                    // A previous ad that arrives before this result is destroyed before it is
                    // replaced.
                    if (adObject != null) adObject.destroy();
                    adObject = list.get(0);
                    if (adObject != null) {
                        adObject.setInteractionCallback(new AdModel.InteractionCallback() {
                            @Override
                            public void onAdShow(AdModel adModel) {
                                isSeeking = true;
                                if (playerView != null && playerView.isPlaying()) {
                                    playerView.pause();
                                }
                            }

                            @Override
                            public void onAdClick(View view, AdModel adModel) {

                            }

                            @Override
                            public void onAdTouch(View view, AdModel adModel) {

                            }

                            @Override
                            public void onAdHide() {
                                isSeeking = false;
                                if (!isPaused && playerView != null && !playerView.isPlaying()) {
                                    playerView.start();
                                }
                            }

                            @Override
                            public void onAdError(AdModel adModel, String err, int code) {

                            }

                            @Override
                            public void onAdDrag(AdModel adModel, float x, float y) {

                            }
                        });
                    }
                    // getLastSelectedId acts as a percent threshold: 0 shows immediately, a
                    // positive value waits for checkFirstAdThreshold.
                    if (SettingsManager.getInstance().getLastSelectedId() == 0) {
                        showAdIfReady();
                    }
                }
            }

            @Override
            public void onAdFailed(int code, String err) {

            }
        });
    }

    /**
     * Starts playback when the page becomes visible and restores the name and description that the
     * secondary ad hides. Ads with a zero threshold are shown at this point.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        resetPlayerState();
        if (nameView != null) {
            nameView.setVisibility(View.VISIBLE);
        }
        if (descView != null) {
            descView.setVisibility(View.VISIBLE);
        }
        if (SettingsManager.getInstance().getLastSelectedId() == 0) {
            showAdIfReady();
        }
        if (SettingsManager.getInstance().getLastRefreshId() == 0) {
            showSecondaryAdView();
        }
    }

    /**
     * Pauses and sets isPaused so resumeOnShow can restart later.
     */
    @Override
    public void onHide() {
        super.onHide();
        pausePlayer();
    }

    /**
     * Shows the primary ad only when it is not already showing, the host's selected index is this
     * holder's index, neither the item nor the ad's item disables ads, and the ad belongs to this
     * item's group id. The play callback is attached before show.
     */
    public final void showAdIfReady() {
        if (isSeeking) {
            return;
        }
        if (adObject != null
                && dataSource != null
                && dataSource.getIndex() == currentIndex
                && !currentItem.isAdDisabled()
                && adObject.getFeedItem() != null
                && adObject.getFeedItem().getGroupId() == currentItem.getGroupId()
                && !adObject.getFeedItem().isAdDisabled()) {
            attachAdListener();
            adObject.show(dataSource.getContext());
        }
    }

    /**
     * Stops playback and reports the watch segment, destroys the primary ad and clears the ad
     * container. The secondary ad object stays until onRecycle.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        resumePlayerUi();
        if (adObject != null) {
            adObject.destroy();
            adObject = null;
        }
        isProgressReported = false;
        isSecondProgressReported = false;
        isTouching = false;
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    /**
     * Restarts playback paused by onHide.
     */
    @Override
    public void onResume() {
        super.onResume();
        resumeOnShow();
    }

    /**
     * Acts only after pausePlayer set isPaused. Music animations restart either way, but the video
     * waits while the primary ad is showing and is restarted by the ad's hide callback.
     */
    public final void resumeOnShow() {
        if (isPaused && playerView != null) {
            isPaused = false;
            if (!isSeeking) {
                showPausedUi();
            }
            if (currentItem.hasMusic()) {
                marqueeView.start();
            }
            musicLayout.start();
        }
    }

    /**
     * Forwards the primary ad's play events to the ad tracker and the host's ad listener for
     * primaryAdSlot. Start, continue and complete are tracked only while this holder is the
     * selected index; pause is tracked regardless. Continue is forwarded only after a start in
     * this callback. Each map holds ad_id and request_id, and extras with the same keys overwrite
     * them.
     */
    public final void attachAdListener() {
        if (adObject == null) {
            return;
        }
        final Map extraData = adObject.getExtras();
        adObject.setPlayCallback(new AdModel.PlayCallback() {
            public boolean startReported = false;

            @Override
            public void onPrepared() {

            }

            @Override
            public void onPlayStart() {
                startReported = true;
                if (dataSource != null && dataSource.getIndex() == currentIndex) {
                    AdEventTracker.getInstance().trackPlayStart(primaryAdSlot);
                }
                if (AdManager.getInstance().adListeners != null && primaryAdSlot != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("ad_id", primaryAdSlot.getId());
                    data.put("request_id", adObject.getRequestId());
                    if (extraData != null) {
                        data.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(primaryAdSlot.getListenerKey());
                    if (adListener != null && dataSource != null && dataSource.getIndex() == currentIndex) {
                        adListener.onDPAdPlayStart(data);
                    }
                }
            }

            @Override
            public void onPlayPause() {
                AdEventTracker.getInstance().trackPlayPause(primaryAdSlot);
                if (AdManager.getInstance().adListeners != null && primaryAdSlot != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("ad_id", primaryAdSlot.getId());
                    data.put("request_id", adObject.getRequestId());
                    if (extraData != null) {
                        data.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(primaryAdSlot.getListenerKey());
                    if (adListener != null) {
                        adListener.onDPAdPlayPause(data);
                    }
                }
            }

            @Override
            public void onPlayContinue() {
                if (dataSource != null && dataSource.getIndex() == currentIndex) {
                    AdEventTracker.getInstance().trackPlayContinue(primaryAdSlot);
                }
                if (AdManager.getInstance().adListeners != null && startReported && primaryAdSlot != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("ad_id", primaryAdSlot.getId());
                    data.put("request_id", adObject.getRequestId());
                    if (extraData != null) {
                        data.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(primaryAdSlot.getListenerKey());
                    if (adListener != null && dataSource != null && dataSource.getIndex() == currentIndex) {
                        adListener.onDPAdPlayContinue(data);
                    }
                }
            }

            @Override
            public void onPlayComplete() {
                if (dataSource != null && dataSource.getIndex() == currentIndex) {
                    AdEventTracker.getInstance().trackPlayComplete(primaryAdSlot);
                }
                if (AdManager.getInstance().adListeners != null && primaryAdSlot != null) {
                    Map<String, Object> data = new HashMap<>();
                    data.put("ad_id", primaryAdSlot.getId());
                    data.put("request_id", adObject.getRequestId());
                    if (extraData != null) {
                        data.putAll(extraData);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(primaryAdSlot.getListenerKey());
                    if (adListener != null && dataSource != null && dataSource.getIndex() == currentIndex) {
                        adListener.onDPAdPlayComplete(data);
                    }
                }
            }

            @Override
            public void onError(int what, int extra) {

            }

            @Override
            public void onProgress(long current, long total) {

            }

            @Override
            public void onRelease() {

            }
        });
    }

    /**
     * Shows the primary ad once the seek bar reaches the configured percent of the player
     * duration. Example: 12000 of 40000 is 30, so a threshold of 30 fires. The flag is set even if
     * the ad is not ready, and a threshold of 0 disables this check.
     */
    public final void checkFirstAdThreshold(boolean force) {
        if (!isProgressReported && playerView != null && SettingsManager.getInstance().getLastSelectedId() > 0) {
            long total = playerView != null ? playerView.getDuration() : 0;
            long current = seekLayout.getProgress();
            long progress = total == 0 ? 0 : current * 100 / total;
            if (progress >= SettingsManager.getInstance().getLastSelectedId()) {
                isProgressReported = true;
                showAdIfReady();
            }
        }
    }

    /**
     * Same percent rule as checkFirstAdThreshold, but using getLastRefreshId and showing the
     * secondary ad view.
     */
    public final void checkSecondAdThreshold(boolean force) {
        if (!isSecondProgressReported && playerView != null && SettingsManager.getInstance().getLastRefreshId() > 0) {
            long total = playerView != null ? playerView.getDuration() : 0;
            long current = seekLayout.getProgress();
            long progress = total == 0 ? 0 : current * 100 / total;
            if (progress >= SettingsManager.getInstance().getLastRefreshId()) {
                isSecondProgressReported = true;
                showSecondaryAdView();
            }
        }
    }

    /**
     * true hides the controls and play icon during a drag; false shows the controls again but
     * leaves the play icon hidden.
     */
    public final void setControlVisibleState(boolean isHidden) {
        if (isHidden) {
            controlLayout.setVisibility(View.GONE);
            playIcon.setVisibility(View.GONE);
        } else {
            controlLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the secondary ad once per selection when the item carries a secondary ad item with an
     * ad code id. Its show hides the name and description but keeps their space. With an Activity
     * context the ad is also shown as a dialog, and a dialog error clears the container and
     * restores the texts.
     */
    public final void loadSecondaryAdObject() {
        if (currentItem == null) {
            return;
        }
        FeedItem itemData = currentItem.getSecondaryAdItem();
        if (itemData == null || TextUtils.isEmpty(itemData.getAdCodeId())) {
            return;
        }
        if (secondaryAdObject != null) {
            return;
        }
        AdRequest adRequest = AdRequest.create()
                .setCodeId(itemData.getAdCodeId())
                .setFeedItem(currentItem);
        AdManager.getInstance().loadAd(secondaryAdSlot, adRequest, new AdLoader.AdLoadListener() {
            @Override
            public void onAdLoaded(List<AdModel> list) {
                if (list != null && !list.isEmpty()) {
                    secondaryAdObject = list.get(0);
                    if (secondaryAdObject != null) {
                        secondaryAdObject.setInteractionCallback(new AdModel.InteractionCallback() {
                            @Override
                            public void onAdShow(AdModel adModel) {
                                if (nameView != null) {
                                    nameView.setVisibility(View.INVISIBLE);
                                }
                                if (descView != null) {
                                    descView.setVisibility(View.INVISIBLE);
                                }
                            }

                            @Override
                            public void onAdClick(View view, AdModel adModel) {

                            }

                            @Override
                            public void onAdTouch(View view, AdModel adModel) {

                            }

                            @Override
                            public void onAdHide() {

                            }

                            @Override
                            public void onAdError(AdModel adModel, String err, int code) {

                            }

                            @Override
                            public void onAdDrag(AdModel adModel, float x, float y) {

                            }
                        });
                        if (dataSource.getContext() instanceof Activity) {
                            secondaryAdObject.showDialog(
                                    (Activity) dataSource.getContext(),
                                    new AdModel.AdDialogCallback() {
                                        @Override
                                        public void onShow() {
                                            dataSource.onVisibilityChanged(true);
                                        }

                                        @Override
                                        public void onDismiss() {
                                            dataSource.onVisibilityChanged(false);
                                        }

                                        @Override
                                        public void onError(int code, String err) {
                                            dataSource.onVisibilityChanged(false);
                                            if (adContainer != null) {
                                                adContainer.removeAllViews();
                                            }
                                            if (nameView != null) {
                                                nameView.setVisibility(View.VISIBLE);
                                            }
                                            if (descView != null) {
                                                descView.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                            );
                        }
                    }
                    // getLastRefreshId 0 shows the view immediately; a positive value waits for
                    // checkSecondAdThreshold.
                    if (SettingsManager.getInstance().getLastRefreshId() == 0) {
                        showSecondaryAdView();
                    }
                }
            }

            @Override
            public void onAdFailed(int code, String err) {

            }
        });
    }

    /**
     * Adds the secondary ad's view only into an empty container, for this item's group id and with
     * ads allowed. A view that already has a parent is skipped, since addView on such a view
     * throws IllegalStateException.
     */
    public final void showSecondaryAdView() {
        if (secondaryAdObject != null
                && adContainer != null
                && adContainer.getChildCount() == 0
                && !currentItem.isAdDisabled()
                && secondaryAdObject.getFeedItem() != null
                && secondaryAdObject.getFeedItem().getGroupId() == currentItem.getGroupId()
                && !secondaryAdObject.getFeedItem().isAdDisabled()) {
            View adView = secondaryAdObject.getView();
            if (adView != null && adView.getParent() == null) {
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        }
    }

    /**
     * Reads currentItem directly, so it needs a bound item.
     */
    public final boolean isRingtoneType() {
        // content type 171 is ringtone content
        return currentItem.getType() == 171;
    }

    /**
     * Converts the scene's computed bottom offset from dp to pixels and clamps it between 0 and
     * half the screen height. Example: 1200 px on a 2000 px screen becomes 1000. The same margin
     * goes to the controls, seek bar and line bar so they stay aligned.
     */
    public final void applyBottomMargins() {
        float computedDp = DrawLayoutUtils.computeOffset(drawScene, drawParams != null ? drawParams.mBottomOffset : 0);
        int bottomPx = DisplayUtils.dpToPx(computedDp);
        if (bottomPx < 0) {
            bottomPx = 0;
        }
        int maxHeight = DisplayUtils.getScreenHeight(AppContext.getContext()) / 2;
        bottomPx = Math.min(bottomPx, maxHeight);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) controlLayout.getLayoutParams();
        lp.bottomMargin = bottomPx;
        controlLayout.setLayoutParams(lp);
        lp = (ViewGroup.MarginLayoutParams) seekLayout.getLayoutParams();
        lp.bottomMargin = bottomPx;
        seekLayout.setLayoutParams(lp);
        lp = (ViewGroup.MarginLayoutParams) progressBar.getLayoutParams();
        lp.bottomMargin = bottomPx;
        progressBar.setLayoutParams(lp);
    }
}
