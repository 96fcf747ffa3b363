/*
 * Runs one native ad slot in a vertical video feed. It loads an ad model for the feed item once,
 * fills the overlay, small card and big card views, then does one of two things: plays the ad's
 * own video URL in the in-app player, or embeds the ad's own media view in the frame. Lifecycle
 * calls from the base holder drive a shared set of flags (playing, needsResume, videoPaused,
 * skipAutoPlay, paused), and both playback paths use them. Progress from either path goes to
 * updateCountdown, which reveals the cards in stages. Playback events go to the tracker, to the
 * registered IDPAdListener and to the host's holder factory.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCircleImage;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;
import com.bytedance.sdk.dp.core.vod.DPPlayerView;
import com.bytedance.sdk.dp.core.vod.PlayerVideoListener;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;

import app.feed.FeedItem;
import app.settings.SettingsManager;

import draw.BaseDrawHolder;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;

import event.VisibilityEvent;

import app.storage.AppContext;


import ad.AdEventTracker;
import ad.AdLoader;
import ad.AdManager;
import ad.AdModel;
import ad.AdRequest;
import ad.AdSlot;

import app.support.DisplayUtils;
import app.support.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Feed holder for an ad item. It relies on bindItem having looked up the root views before
 * onItemSelected, and on renderAd having bound the card views before playback toggles them.
 */
public class DrawAdNativeHolder extends BaseDrawHolder<FeedItem> {
    public DPDrawAdCommLayout commLayout;
    public FrameLayout overLayout;
    public LinearLayout sourceLayout;
    public RelativeLayout btnLayout;
    public ViewGroup bigCardLayout;
    public ViewGroup smallCardLayout;
    public Button overlayButton;
    public ImageView overlayIcon;
    public TextView overlayTitle;
    public TextView overlayDesc;
    public Button bigCardButton;
    public Button smallCardButton;
    public ImageView coverImage;
    public ImageView playIcon;
    public DPPlayerView playerView;
    public FrameLayout adFrame;
    /**
     * Ad slot. Its id keys the listener lookup and the event tracking.
     */
    public AdSlot adSession;
    /**
     * Loaded ad. It is null until loadAd delivers a list, and onRecycle destroys it and sets it
     * back to null.
     */
    public AdModel adModel;
    /**
     * Host that reports the currently selected index and receives refresh, state and item-update
     * calls.
     */
    public DrawCommentAdapter.AdapterHost drawListener;
    public DPWidgetDrawParams drawParams;
    public FeedItem drawItem;
    public DPCircleImage avatarView;
    /**
     * View returned by the model on the embedded path. It is searched for an EmptyView child when
     * the holder is detached.
     */
    public View mediaView;

    /**
     * Stores only the slot, the host and the params; views and the ad arrive later through
     * bindItem and loadAd.
     */
    public DrawAdNativeHolder(int drawIndex, AdSlot adSession, DrawCommentAdapter.AdapterHost listener, DPWidgetDrawParams params) {
        this.drawIndex = drawIndex;
        this.adSession = adSession;
        this.drawListener = listener;
        this.drawParams = params;
    }

    /**
     * Feed index used by layoutCards to compute the bottom offset.
     */
    public int drawIndex;
    /**
     * Adapter position. VisibilityEvent matches on it, and the play callbacks compare it with the
     * host's index.
     */
    public int position;
    /**
     * True between onVisible/onResume and onHide/onDetach; bindMixAd auto-plays only while it is
     * set.
     */
    public boolean active = false;
    /**
     * Set by playVideo and cleared by pauseAd and suspendAd. onVideoStart stops the player when it
     * is false, so a start that arrives late after a pause does not play.
     */
    public boolean playing;
    /**
     * Set by every pauseAd and consumed by resumeAd, so a resume restarts playback only after a
     * real pause.
     */
    public volatile boolean needsResume;
    /**
     * Set once the in-app player is prepared or started. Until then adFrame clicks are ignored and
     * onRecycle skips reportStop.
     */
    public volatile boolean videoLoaded;
    /**
     * True after an in-app start. onVideoError uses it to pick the reportError overload that
     * includes the play position.
     */
    public boolean coverHidden;
    public boolean sdkChecked;
    /**
     * When true, the video finished or the grid mode does not auto-play. Pause and stop reporting
     * is skipped, and a frame click replays through the overlay instead of toggling.
     */
    public boolean skipAutoPlay;
    /**
     * True after a pause was reported and before the matching continue. It keeps pause and
     * continue events paired.
     */
    public boolean videoPaused;
    /**
     * Set by suspendAd and cleared on the next in-app start. While set, the buffering branch does
     * not report a continue.
     */
    public boolean paused;

    /**
     * Counts completions and restarts on the embedded path; onVideoComplete hides the cards once
     * it reaches 2.
     */
    public int playCount;

    /**
     * Furthest progress in ms. It only grows during playback, and completion sets it to the full
     * duration.
     */
    public long playPosition;
    /**
     * Both animations are built once on first use and then reused.
     */
    public Animation scaleAnimation;
    public Animation alphaAnimation;
    /**
     * Parent and EmptyView removed by detachEmptyView, kept so reattachPlaceholder can put the
     * view back.
     */
    public ViewGroup parentView;
    public View emptyView;

    /**
     * Each flag records that one stage of updateCountdown has run; resetFlags rearms all three.
     */
    public boolean cardAnimStarted;
    public boolean buttonBlueStarted;
    public boolean buttonBgStarted;
    /**
     * Set when the user closes the big card, so the 12s stage does not reopen it.
     */
    public boolean cardHidden;
    /**
     * True after onRecycle and false after binding. A load result that arrives while it is true is
     * destroyed instead of rendered.
     */
    public boolean bound = false;

    // Identifies the request in flight; null when none is pending.
    private Object loadToken;
    /**
     * Set when the controller advances to the next item. trackHide passes it on and then clears
     * it.
     */
    public boolean shouldResumeOnShow = false;
    /**
     * Limits visibility tracking to one report per onVisible.
     */
    public boolean shownReported = false;

    /**
     * Drives replay and next-item behaviour after completion; updateAdVisibility starts it with
     * the grid mode and timeout.
     */
    public final DrawAdPlayController playController = new DrawAdPlayController();
    /**
     * onReplay clicks the overlay, which rebinds with isFromMask true and restarts the video.
     * onNext marks the hide as a resume and asks the host to change state.
     */
    public final DrawAdPlayController.ControllerCallback playerCallback = new DrawAdPlayController.ControllerCallback() {
        @Override public void onReplay() {
            if (overLayout != null) {
                overLayout.performClick();
            }
        }

        @Override public void onNext() {
            if (drawListener != null) {
                shouldResumeOnShow = true;
                drawListener.onStateChanged(true);
            }
        }
    };

    /**
     * Listener for the in-app player, attached in bindVideo and detached in onRecycle.
     */
    public PlayerVideoListener videoListener = new PlayerVideoListener() {
        @Override public void onBufferingChanged(int error, int msg) {
            // Buffering code -42 is handled as a pause and -41 as a continue. The pause is not
            // reported once auto-play is skipped.
            if (error == -42 && !skipAutoPlay) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportPause(playPosition);
                    notifyPlayPause();
                }
                videoPaused = true;
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPause();
                }
            } else if (error == -41) {
                // A continue is reported only after a reported pause and while the holder is not
                // suspended. videoPaused is cleared only when a custom video exists.
                if (videoPaused && !paused) {
                    if (adModel != null && adModel.getCustomVideo() != null) {
                        adModel.getCustomVideo().reportContinue(playPosition);
                        notifyPlayContinue();
                        videoPaused = false;
                    }
                    if (drawListener != null && drawListener.getHolderFactory() != null) {
                        drawListener.getHolderFactory().reportAdVideoContinue();
                    }
                }
            }
        }

        @Override public void onInfo(int info, int msg) {
        }

        @Override public void onVideoPrepared() {
            videoLoaded = true;
        }

        // The host is refreshed first. If playing was cleared before the player actually started,
        // the player is stopped rather than left running in the background.
        @Override public void onVideoStart() {
            if (drawListener != null) {
                drawListener.onRefresh();
            }

            if (!playing) {
                playerView.stop();
            } else {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportStart();
                    notifyPlayStart();
                    if (drawListener != null) {
                        drawListener.onItemUpdated(drawItem);
                    }
                }
                // A real start clears every pause and skip state and hides the cover, so a later
                // error includes the play position.
                videoPaused = false;
                paused = false;
                skipAutoPlay = false;
                videoLoaded = true;
                coverHidden = true;

                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPlay();
                }
            }
        }

        // updateAdVisibility decides whether the overlay appears and which auto-play mode follows;
        // in list style the cards are hidden behind it.
        @Override public void onVideoComplete() {
            videoPaused = false;
            updateAdVisibility();
            if (SettingsManager.getInstance().isListStyle()) {
                hideCards();
            }
            if (adModel != null) {
                // Position jumps to the full duration, so any later stop or error reports the
                // whole length.
                playPosition = adModel.getVideoDuration();
                if (adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportComplete();
                    notifyPlayComplete();
                }
            }
            if (drawListener != null && drawListener.getHolderFactory() != null) {
                drawListener.getHolderFactory().reportAdVideoComplete();
            }
        }

        // Runs the staged card reveal. playPosition keeps the maximum, so a backward seek does not
        // lower the reported position.
        @Override public void onVideoProgress(long position) {
            if (adModel != null) {
                updateCountdown(position, adModel.getVideoDuration());
            }
            if (playPosition < position) {
                playPosition = position;
            }
        }

        // When a cover URL exists, the cover is shown, sized from half the screen width and height
        // through dpToPx.
        @Override public void onVideoError(int what, String msg, Throwable throwable) {
            if (adModel != null && !TextUtils.isEmpty(adModel.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.with(AppContext.getContext())
                        .load(adModel.getCoverUrl())
                        .asBitmap()
                        .size(DisplayUtils.dpToPx(DisplayUtils.getScreenWidth(AppContext.getContext()) / 2.0F),
                                DisplayUtils.dpToPx(DisplayUtils.getScreenHeight(AppContext.getContext()) / 2.0F))
                        .into(coverImage);
            }
            if (adModel != null && adModel.getCustomVideo() != null) {
                // After a start, the error carries playPosition; before one, only the error code
                // is passed, twice.
                if (coverHidden) {
                    adModel.getCustomVideo().reportError(playPosition, what, what);
                } else {
                    adModel.getCustomVideo().reportError(what, what);
                }
            }
            if (drawListener != null && drawListener.getHolderFactory() != null) {
                drawListener.getHolderFactory().reportAdVideoError();
            }
        }
    };

    /**
     * Registered by showNormalAd and unregistered in onRecycle. It hides or shows the frame only
     * for events at this holder's position, and any Throwable is caught and dropped.
     */
    public EventListener eventListener = new EventListener() {
        @Override public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                    if (position == visibilityEvent.getPosition()) {
                        adFrame.setVisibility(visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
            }
        }
    };

    /**
     * Layout inflated for this holder type.
     */
    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    /**
     * Resets per-item progress and reporting state and looks up the root views. It does not load
     * the ad; onItemSelected does that.
     */
    @Override
    public void bindItem(FeedItem entity, int position, @NonNull View root) {
        this.drawItem = entity;
        this.position = position;
        this.bound = false;
        this.playCount = 0;
        this.playPosition = 0L;
        this.playing = false;
        this.videoLoaded = false;
        this.shouldResumeOnShow = false;
        this.shownReported = false;
        playIcon = (ImageView) root.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverImage = (ImageView) root.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = (DPPlayerView) root.findViewById(R.id.ttdp_draw_item_ad_player);
        adFrame = (FrameLayout) root.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = (DPDrawAdCommLayout) root.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = (ViewGroup) root.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = (ViewGroup) root.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = (FrameLayout) root.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    /**
     * In list style the player is reset first, so the previous item's video does not carry over.
     * State is then reset, the cards are laid out, the host listener is attached and the ad is
     * loaded or re-rendered.
     */
    @Override
    public void onItemSelected(boolean isListStyle, FeedItem entity, int position, @NonNull View root) {
        if (isListStyle) {
            playerView.resetPlayer();
        }
        this.drawItem = entity;
        this.position = position;
        this.bound = false;
        this.playCount = 0;
        this.playPosition = 0L;
        this.playing = false;
        this.videoLoaded = false;
        this.cardHidden = false;
        this.shouldResumeOnShow = false;
        this.shownReported = false;
        resetFlags();
        layoutCards();
        commLayout.setClickDrawListener(drawListener);
        loadAd(position);
    }

    /**
     * bound is set and loadToken cleared first, so a load still in flight destroys its result
     * instead of rendering into this recycled holder.
     */
    @Override
    public void onRecycle() {
        bound = true;
        loadToken = null;
        videoPaused = false;
        playCount = 0;
        if (adFrame != null) {
            adFrame.removeAllViews();
        }

        playController.release();
        EventBus.getInstance().unregister(eventListener);

        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCards();

        // The stop is reported before the model is destroyed below, because reportStop needs the
        // model's custom video.
        if (videoLoaded && !skipAutoPlay) {
            if (canPlayWithSdk(adModel)) {
                if (adModel != null && adModel.getCustomVideo() != null) {
                    adModel.getCustomVideo().reportStop(playPosition);
                }
            }
        }
        // The listener is detached before release, so no late callback reaches this holder.
        if (playerView != null) {
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (adModel != null) {
            adModel.destroy();
            adModel = null;
        }
        if (commLayout != null) {
            commLayout.refresh();
        }
    }

    /**
     * Does nothing until an ad has loaded.
     */
    @Override
    public void showAdDialog(Activity activity, AdModel.AdDialogCallback callback) {
        if (adModel != null) {
            adModel.showDialog(activity, callback);
        }
    }

    /**
     * Reports at most once per onVisible, and only while the overlay is on screen. If the overlay
     * is hidden, shownReported stays false, so a later call can still report.
     */
    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        if (shownReported) {
            return;
        }
        if (overLayout != null && overLayout.isShown()) {
            if (visible) {
                AdEventTracker.getInstance().trackVisible(adSession, drawItem);
            } else {
                AdEventTracker.getInstance().trackHide(adSession, drawItem, shouldResumeOnShow);
                shouldResumeOnShow = false;
            }
            shownReported = true;
        }
    }

    /**
     * In-app path: playback starts directly. Embedded path: if the ad had finished (skipAutoPlay),
     * the UI is restored and the media view embedded again; the EmptyView removed in onDetach is
     * always put back.
     */
    @Override
    public void onVisible() {
        super.onVisible();
        active = true;
        shownReported = false;
        if (canPlayWithSdk(adModel)) {
            playVideo();
        } else {
            if (skipAutoPlay) {
                resetCommLayout();
                if (adModel != null) {
                    showCardLayout(adModel);
                }
                showNormalAd(adModel, position);
                skipAutoPlay = false;
            }
            reattachPlaceholder();
        }
    }

    /**
     * Pausing sets needsResume, so onResume can restart playback.
     */
    @Override
    public void onHide() {
        super.onHide();
        active = false;
        pauseAd();
    }

    /**
     * The embedded path only takes the EmptyView out of the media view. The in-app path stops
     * playback fully through suspendAd.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        active = false;
        if (!canPlayWithSdk(adModel)) {
            detachEmptyView();
        } else {
            suspendAd();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        active = true;
        resumeAd();
    }

    /**
     * playVideo runs only once after a pauseAd, and only if the controller is idle, the in-app
     * path applies and auto-play is not skipped. The controller resumes whenever the in-app path
     * applies.
     */
    public void resumeAd() {
        if (!needsResume || playerView == null) {
            // do nothing
        } else {
            needsResume = false;
            if (!playController.isRunning() && canPlayWithSdk(adModel) && !skipAutoPlay) {
                playVideo();
            }
        }
        if (canPlayWithSdk(adModel)) {
            playController.resume();
        }
    }

    /**
     * needsResume is set even when nothing was playing, so the next resumeAd may start playback.
     */
    public void pauseAd() {
        playController.pause();
        playing = false;
        needsResume = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
        }
    }

    /**
     * Hides the play icon and the overlay, restores the comm layout and cards, and starts the
     * in-app player without looping. It needs the views looked up in bindItem.
     */
    public void playVideo() {
        playing = true;
        skipAutoPlay = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        resetCommLayout();
        if (adModel != null) {
            showCardLayout(adModel);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    /**
     * Dereferences smallCardButton, btnLayout and bigCardLayout, so renderAd must have bound them
     * first. It is reached from onDetach only when the model supports the in-app path.
     */
    public void suspendAd() {
        playing = false;
        paused = true;
        coverHidden = false;
        playerView.stop();
        playController.stop();
        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        btnLayout.clearAnimation();
        bigCardLayout.clearAnimation();
        overLayout.setVisibility(View.GONE);
        if (canPlayWithSdk(adModel)) {
            resetFlags();
            hideCards();
            // A pause is reported only if none is pending and the video had not already finished,
            // so pauses are not reported twice.
            if (adModel != null && adModel.getCustomVideo() != null && !videoPaused && !skipAutoPlay) {
                adModel.getCustomVideo().reportPause(playPosition);
                notifyPlayPause();
            }
        }
        if (!skipAutoPlay) {
            videoPaused = true;
        }
    }

    /**
     * Removing before adding keeps the EmptyView from being attached twice, and the view ends up
     * as the parent's last child.
     */
    public void reattachPlaceholder() {
        try {
            if (parentView != null && emptyView != null) {
                parentView.removeView(emptyView);
                parentView.addView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Finds the first EmptyView in the media view and removes it from its parent, remembering both
     * for reattachPlaceholder. Nothing happens without a model or a match.
     */
    public void detachEmptyView() {
        if (adModel == null) {
            return;
        }
        try {
            emptyView = findEmptyView(mediaView);
            if (emptyView == null) {
                return;
            }
            ViewParent p = emptyView.getParent();
            if (p instanceof ViewGroup) {
                this.parentView = (ViewGroup) p;
            }
            if (parentView != null && emptyView != null) {
                parentView.removeView(emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Depth-first search, in child order, for a view whose class simple name is EmptyView. A
     * non-ViewGroup or a tree with no match gives null.
     */
    public final View findEmptyView(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;
            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                View child = viewGroup.getChildAt(i);
                if ("EmptyView".equals(child.getClass().getSimpleName())) {
                    return child;
                } else {
                    View found = findEmptyView(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * An already-loaded model is only re-rendered. A pending request, marked by a non-null
     * loadToken, blocks a second one. Each new request gets a fresh token object that identifies
     * it in the callback.
     */
    public final void loadAd(final int position) {
        if (adModel != null) {
            renderAd(position);
        } else {
            if (loadToken != null) {
                return;
            }
            final Object token = new Object();
            loadToken = token;
            // The feed item's group id is used as the slot id of the request.
            AdRequest req = AdRequest.create().setSlotId(drawItem.getGroupId());
            AdManager.getInstance().loadAd(adSession, req, new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdModel> list) {
                    // A result for a recycled holder, or for a request that a newer token
                    // replaced, is destroyed in full. For example, after onRecycle loadToken is
                    // null, so token != loadToken and every model in the list is destroyed.
                    if (bound || token != loadToken) {
                        if (list != null) {
                            for (AdModel stale : list) {
                                if (stale != null) {
                                    stale.destroy();
                                }
                            }
                        }
                        return;
                    }
                    loadToken = null;
                    if (list != null && !list.isEmpty()) {
                        // Only the first model of a non-empty list is used.
                        adModel = list.get(0);
                        renderAd(position);
                    }
                }

                // The token is cleared only if it still belongs to this request, so a failure that
                // arrives late cannot clear a newer request.
                @Override public void onAdFailed(int code, String message) {
                    if (token == loadToken) {
                        loadToken = null;
                    }
                }
            });
        }
    }

    /**
     * Order matters. bindSmallCard and bindBigCard set the buttons and layouts that showCardLayout
     * and playVideo use. bindOverlay sets the overlay views, and bindTracking registers them as
     * click views last.
     */
    public final void renderAd(int position) {
        bindAvatar(adModel);
        bindSmallCard(adModel);
        bindSourceInfo(adModel);
        bindBigCard(adModel);
        bindOverlay(adModel, position);
        bindMixAd(false, adModel, position);
        bindTracking(adModel, position);
    }

    /**
     * Negative offsets clamp to 0 and are capped at half the screen height, then added to fixed
     * gaps. For example, an offset of -5 gives the small card a margin of dpToPx(36) and the big
     * card dpToPx(12).
     */
    public final void layoutCards() {
        int offset = DrawLayoutUtils.computeOffset(drawIndex, drawParams != null ? drawParams.mBottomOffset : 0);
        commLayout.setTopOffset(offset);
        int offsetPx = DisplayUtils.dpToPx(offset);
        int baseMargin = offsetPx < 0 ? 0 : offsetPx;
        int floatingMargin = Math.min(baseMargin, DisplayUtils.getScreenHeight(AppContext.getContext()) / 2);

        ViewGroup.MarginLayoutParams sLp = (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        sLp.bottomMargin = DisplayUtils.dpToPx(36.0F) + floatingMargin;
        smallCardLayout.setLayoutParams(sLp);

        ViewGroup.MarginLayoutParams bLp = (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        bLp.bottomMargin = DisplayUtils.dpToPx(12.0F) + floatingMargin;
        bigCardLayout.setLayoutParams(bLp);
    }

    /**
     * Rearms the three staged reveals of updateCountdown.
     */
    public final void resetFlags() {
        cardAnimStarted = false;
        buttonBlueStarted = false;
        buttonBgStarted = false;
    }

    /**
     * Shrinks from 1.5x to 1x around the view's centre in 150 ms; fillAfter keeps the final size.
     */
    public final Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation =
                    new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150L);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * A 500 ms fade-in. One instance is started on btnLayout, smallCardButton and bigCardLayout in
     * turn.
     */
    public final Animation getAlphaAnimation() {
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0.0F, 1.0F);
            alphaAnimation.setDuration(500L);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return alphaAnimation;
    }

    /**
     * Stages, by position: from 5s to 7s the button background is set and the button row fades in;
     * from 7s to 12s the button turns blue; from 12s on the big card replaces the small card
     * unless the user closed it. For example, with duration 15000 and progress 5200 the first
     * stage runs once. A jump from 4000 to 12500 skips the first two stages. Videos under 12s
     * return at once because showCardLayout already set them up.
     */
    public final void updateCountdown(long position, long duration) {
        if (duration < 12000L) {
            return;
        }
        if (position >= 5000L && position < 7000L) {
            if (buttonBgStarted) {
                return;
            } else {
                buttonBgStarted = true;
                smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
                btnLayout.startAnimation(getAlphaAnimation());
                btnLayout.setVisibility(View.VISIBLE);
            }
        } else if (position >= 7000L && position < 12000L) {
            if (buttonBlueStarted) {
                return;
            } else {
                buttonBlueStarted = true;
                smallCardButton.startAnimation(getAlphaAnimation());
                smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
            }
        } else if (position >= 12000L && !cardHidden) {
            if (cardAnimStarted) {
                return;
            } else {
                cardAnimStarted = true;
                bigCardLayout.startAnimation(getAlphaAnimation());
                bigCardLayout.setVisibility(View.VISIBLE);
                btnLayout.setVisibility(View.GONE);
                sourceLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(false);
            }
        }
    }

    /**
     * Null checks let onRecycle call this before bindSmallCard has run.
     */
    public final void hideCards() {
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
        if (btnLayout != null) {
            btnLayout.setVisibility(View.GONE);
        }
        if (sourceLayout != null) {
            sourceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the ad icon into the comm layout avatar, if present, and into its music image.
     */
    public final void bindAvatar(@NonNull AdModel model) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageLoader.with(AppContext.getContext())
                    .load(model.getIconUrl())
                    .placeholder(R.drawable.ttdp_head)
                    .asBitmap()
                    .size(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                    .into(avatarView);
        }
        loadMusicAvatar(model);
    }

    /**
     * Sets the replay overlay's texts and icon and keeps its views for bindTracking.
     */
    public final void bindOverlay(@NonNull AdModel model, int position) {
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(model.getTitle());
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(model.getDescription());

        overlayButton = (Button) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overlayIcon = (ImageView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overlayTitle = (TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overlayDesc = (TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);

        ImageLoader.with(overlayIcon.getContext())
                .load(model.getIconUrl())
                .asBitmap()
                .size(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                .into(overlayIcon);

        // Clicking the overlay replays: it tracks the click, reopens the cards, rearms the stages
        // and rebinds with isFromMask true, so the player restarts from the URL.
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                AdEventTracker.getInstance().trackOverlayClick(adSession, drawItem);
                cardHidden = false;
                overLayout.setVisibility(View.GONE);
                hideCards();
                resetFlags();
                showCardLayout(model);
                bindMixAd(true, model, position);
            }
        });

        overlayButton.setText(model.getButtonText());
    }

    /**
     * The in-app path binds the video but plays it only when the host's index equals
     * originPosition and the holder is active. Any other model is embedded as a normal ad.
     */
    public final void bindMixAd(boolean isFromMask, AdModel model, int originPosition) {
        if (model == null) {
            return;
        }

        if (canPlayWithSdk(model)) {
            playerView.setVisibility(View.VISIBLE);
            if (isFromMask) {
                playerView.stop();
                playerView.setLooping(false);
            }
            bindVideo(model);
            if (drawListener.getIndex() == originPosition && active) {
                playVideo();
            }
        } else {
            showNormalAd(model, originPosition);
        }
    }

    /**
     * Binds the big card's texts, icon and button. The close button's touch area grows by 10dp on
     * each side.
     */
    public final void bindBigCard(@NonNull AdModel model) {
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(model.getTitle());
        ((TextView) bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(model.getDescription());

        ImageView icon = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView close = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);

        ImageLoader.with(icon.getContext()).load(model.getIconUrl()).asBitmap().size(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F)).into(icon);

        DisplayUtils.expandTouchAreaUniform(close, DisplayUtils.dpToPx(10.0F));

        // Closing sets cardHidden, which stops the 12s stage from reopening the card until
        // onItemSelected or an overlay click clears it. The small card row and the marquee come
        // back.
        close.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                cardHidden = true;
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(model.getButtonText());
    }

    /**
     * Looks up smallCardButton, btnLayout and sourceLayout. Later card logic dereferences them, so
     * this must run before any playback call.
     */
    public final void bindSmallCard(@NonNull AdModel model) {
        smallCardButton = (Button) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = (RelativeLayout) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = (LinearLayout) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView icon = (ImageView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);

        smallCardButton.setText(model.getButtonText());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(model.getTitle());
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(model.getDescription());

        ImageLoader.with(icon.getContext())
                .load(model.getIconUrl())
                .asBitmap()
                .size(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                .into(icon);
    }

    /**
     * The source label shows the title prefixed with "@"; the logo bitmap comes straight from the
     * model.
     */
    public final void bindSourceInfo(@NonNull AdModel model) {
        ((TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source))
                .setText("@" + model.getTitle());
        TextView descTv = (TextView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView source = (ImageView) smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        descTv.setText(model.getDescription());
        source.setImageBitmap(model.getLogo());
    }

    /**
     * Reads model.getCustomVideo() without a check, so this is called only after canPlayWithSdk
     * has passed.
     */
    public final void bindVideo(AdModel model) {
        if (model == null) {
            return;
        }
        adFrame.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!videoLoaded) {
                    return;
                }
                // After the video finishes with auto-play skipped, a click on the idle player
                // replays through the overlay instead of resuming. If the overlay is missing, the
                // click only refreshes the icon.
                if (skipAutoPlay && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlayback();
                }
                playIcon.clearAnimation();
                // Paused state shows the play icon with the scale animation and refreshes the comm
                // layout; playing state hides the icon.
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    resetCommLayout();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnimation());
                    commLayout.refresh();
                    loadMusicAvatar(model);
                }
            }
        });
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        playerView.setUrl(model.getCustomVideo().getUrl());
    }

    /**
     * Registers the cards as containers and the buttons and overlay views as click targets. The
     * avatar is added only when detail is enabled in settings. Each show and click is forwarded to
     * the tracker and the listener.
     */
    public final void bindTracking(AdModel model, final int originPosition) {
        if (model == null) {
            return;
        }

        showCardLayout(model);

        List<View> containerViews = new ArrayList<>();
        containerViews.add(smallCardLayout);
        containerViews.add(bigCardLayout);

        List<View> clickViews = new ArrayList<>();
        clickViews.add(smallCardButton);
        clickViews.add(bigCardButton);
        clickViews.add(overlayButton);
        clickViews.add(overlayIcon);
        clickViews.add(overlayTitle);
        clickViews.add(overlayDesc);
        if (avatarView != null && SettingsManager.getInstance().isEnableDetail()) {
            clickViews.add(avatarView);
        }

        model.registerViews(adFrame, containerViews, clickViews, new AdModel.AdInteractionCallback() {
            @Override public void onAdShow(AdModel model) {
                AdEventTracker.getInstance().trackShow(adSession);
                IDPAdListener l = fetchAdListener();
                if (l != null) {
                    l.onDPAdShow(buildAdParams());
                }
            }

            @Override public void onAdClicked(View view, AdModel model) {
                AdEventTracker.getInstance().trackClickStart(adSession);
                // The overlay-specific click is tracked only while the overlay is on screen;
                // trackClickStart fires on every click.
                if (overLayout != null && overLayout.isShown()) {
                    AdEventTracker.getInstance().trackClick(adSession, drawItem);
                }
                IDPAdListener l = fetchAdListener();
                if (l != null) {
                    l.onDPAdClicked(buildAdParams());
                }
            }

            @Override public void onCreativeClick(View view, AdModel model) {
                AdEventTracker.getInstance().trackClickStart(adSession);
                if (overLayout != null && overLayout.isShown()) {
                    AdEventTracker.getInstance().trackClick(adSession, drawItem);
                }
                IDPAdListener l = fetchAdListener();
                if (l != null) {
                    l.onDPAdClicked(buildAdParams());
                }
            }
        });
    }

    /**
     * Uses a default music avatar placeholder until the ad icon loads.
     */
    public final void loadMusicAvatar(AdModel model) {
        if (commLayout.getMusicImgView() != null) {
            ImageLoader.with(AppContext.getContext())
                    .load(model.getIconUrl())
                    .placeholder(R.drawable.ttdp_music_avatar_default)
                    .asBitmap()
                    .size(DisplayUtils.dpToPx(30.0F), DisplayUtils.dpToPx(30.0F))
                    .into(commLayout.getMusicImgView());
        }
    }

    /**
     * The comm layout reset clears the music image, so it is reloaded when a model exists.
     */
    public final void resetCommLayout() {
        commLayout.reset();
        if (adModel != null) {
            loadMusicAvatar(adModel);
        }
    }

    /**
     * Embedded path: subscribes to visibility events, attaches the play callbacks and replaces the
     * frame's content with the model's own view.
     */
    public final void showNormalAd(AdModel model, int originPosition) {
        if (model == null) {
            return;
        }
        EventBus.getInstance().register(eventListener);
        bindAdCallbacks(model, originPosition);
        mediaView = model.getView();
        if (mediaView != null) {
            adFrame.removeAllViews();
            adFrame.addView(mediaView);
        }
    }

    /**
     * Videos shorter than 12s never reach the staged reveal, so the button row appears at once in
     * blue. For example, with an 8000 ms duration the button row appears at once and is blue.
     * Longer videos show only the source row until updateCountdown runs.
     */
    public final void showCardLayout(AdModel model) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (model.getVideoDuration() < 12000L) {
            btnLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The overlay shows only in list style with a positive cache timeout; outside list style the
     * timeout is 0. Grid mode 0 skips auto-play without the controller, mode 1 starts the
     * controller with auto-play, and mode 2 starts it but still skips. Other modes leave
     * skipAutoPlay unchanged.
     */
    public final void updateAdVisibility() {
        if (overLayout == null) {
            return;
        }
        boolean listStyle = SettingsManager.getInstance().isListStyle();
        int mode = SettingsManager.getInstance().getGridMode();
        int timeout = listStyle ? SettingsManager.getInstance().getCacheTimeoutMs() : 0;
        boolean showCard = listStyle && timeout > 0;

        overLayout.setVisibility(showCard ? View.VISIBLE : View.GONE);
        if (showCard) {
            AdEventTracker.getInstance().trackRender(adSession, drawItem);
        }

        if (mode == 0) {
            skipAutoPlay = true;
        } else if (mode == 1) {
            skipAutoPlay = false;
            playController.start(playerCallback, mode, timeout);
        } else if (mode == 2) {
            skipAutoPlay = true;
            playController.start(playerCallback, mode, timeout);
        }
    }

    /**
     * Playback callbacks for the embedded path. Listener notifications fire only while the host's
     * selected index equals originPosition; factory reports always fire.
     */
    public final void bindAdCallbacks(AdModel model, int originPosition) {
        if (model == null) {
            return;
        }
        model.setPlayCallback(new AdModel.AdPlayCallback() {
            @Override public void onVideoLoad(AdModel model) {
            }

            @Override public void onVideoComplete(AdModel model) {
                skipAutoPlay = true;
                // onRestart also increments the count. For example, completion makes it 1, a
                // restart 2, and the next completion 3, which is at least 2, so the cards and the
                // comm layout are hidden and the count resets to 0.
                if (++playCount >= 2) {
                    playCount = 0;
                    hideCards();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawListener != null && drawListener.getIndex() == originPosition) {
                    notifyPlayComplete();
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoComplete();
                }
            }

            // After a reported pause this counts as a continue; otherwise as a fresh start.
            @Override public void onVideoResumed(AdModel model) {
                resetCommLayout();
                if (adModel != null) {
                    showCardLayout(adModel);
                }
                if (drawListener != null && drawListener.getIndex() == originPosition) {
                    if (videoPaused) {
                        notifyPlayContinue();
                        videoPaused = false;
                    } else {
                        notifyPlayStart();
                    }
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoContinue();
                }
            }

            @Override public void onVideoPaused(AdModel model) {
                videoPaused = true;
                if (commLayout != null) {
                    commLayout.refresh();
                    loadMusicAvatar(model);
                }
                // When auto-play is skipped, the pause is not reported and videoPaused is
                // reverted, so the next resume reports a start instead of a continue.
                if (!skipAutoPlay) {
                    notifyPlayPause();
                } else {
                    videoPaused = false;
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPause();
                }
            }

            // Marks that the embedded player started and restores the comm layout before
            // notifying.
            @Override public void onVideoStart(AdModel model) {
                sdkChecked = true;
                resetCommLayout();
                if (drawListener != null && drawListener.getIndex() == originPosition) {
                    notifyPlayStart();
                }
                if (drawListener != null) {
                    drawListener.onItemUpdated(drawItem);
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPlay();
                }
            }

            @Override public void onProgressUpdate(long pos, long dur) {
                updateCountdown(pos, dur);
            }

            @Override public void onVideoError(int what, int extra) {
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoError();
                }
            }
        });
        // A restart rearms the card stages and restores the cards. For a model not on the in-app
        // path it clears the pause and skip state and reports a new start.
        model.setStateCallback(new AdModel.AdStateCallback() {
            @Override public void onRestart() {
                playCount++;
                hideCards();
                resetFlags();
                if (adModel != null) {
                    showCardLayout(adModel);
                }
                if (!canPlayWithSdk(adModel)) {
                    videoPaused = false;
                    skipAutoPlay = false;
                    notifyPlayStart();
                }
            }

            @Override public void onStop() {
            }
        });
    }

    /**
     * The in-app player is used only if there is a model with a custom video, that video has a
     * non-empty URL, and the split-layout setting is on. Each failed check logs its reason and
     * returns false.
     */
    public final boolean canPlayWithSdk(AdModel model) {
        if (model == null) {
            Logger2.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, ad is null");
            return false;
        }
        if (model.getCustomVideo() == null) {
            Logger2.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(model.getCustomVideo().getUrl())) {
            Logger2.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!SettingsManager.getInstance().isSplitLayout()) {
            Logger2.d("DrawHolderAdNativeMix", "mix ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        Logger2.d("DrawHolderAdNativeMix", "mix ad support tt sdk player");
        return true;
    }

    /**
     * Looks up the listener registered for this slot's id; returns null if the map or the slot is
     * missing.
     */
    public final IDPAdListener fetchAdListener() {
        return AdManager.getInstance().adListeners != null && adSession != null
                ? AdManager.getInstance().adListeners.get(adSession.getId())
                : null;
    }

    /**
     * Without both a slot and a model the map is empty. Extras are added last, so an extra with
     * the key ad_id or request_id replaces those values.
     */
    public final Map<String, Object> buildAdParams() {
        Map<String, Object> map = new HashMap<>();
        if (adSession != null && adModel != null) {
            map.put("ad_id", adSession.getId());
            map.put("request_id", adModel.getRequestId());
            Map<String, Object> extra = adModel.getExtras();
            if (extra != null) {
                map.putAll(extra);
            }
        }
        return map;
    }

    /**
     * Each notify method records the event with the tracker, then calls the matching method of the
     * registered listener, if any.
     */
    public final void notifyPlayComplete() {
        AdEventTracker.getInstance().trackPlayComplete(adSession);
        IDPAdListener l = fetchAdListener();
        if (l != null) {
            l.onDPAdPlayComplete(buildAdParams());
        }
    }

    /**
     * Paired with notifyPlayPause through the videoPaused flag.
     */
    public final void notifyPlayContinue() {
        AdEventTracker.getInstance().trackPlayContinue(adSession);
        IDPAdListener l = fetchAdListener();
        if (l != null) {
            l.onDPAdPlayContinue(buildAdParams());
        }
    }

    /**
     * Callers check videoPaused or skipAutoPlay first, so pauses are not reported twice.
     */
    public final void notifyPlayPause() {
        AdEventTracker.getInstance().trackPlayPause(adSession);
        IDPAdListener l = fetchAdListener();
        if (l != null) {
            l.onDPAdPlayPause(buildAdParams());
        }
    }

    /**
     * Called on both playback paths and after a restart.
     */
    public final void notifyPlayStart() {
        AdEventTracker.getInstance().trackPlayStart(adSession);
        IDPAdListener l = fetchAdListener();
        if (l != null) {
            l.onDPAdPlayStart(buildAdParams());
        }
    }
}
