/*
 * Runs one native video ad item in a vertically paged feed. It fills the item layout with the ad's
 * text, icons and cards, then plays the ad in one of two ways: an in-app player fed by the ad's
 * custom video URL, or the ad's own view. It reports start, pause, continue, complete and error
 * events to a tracker, to a listener looked up by the slot's key, and to the host's holder
 * factory. Lifecycle callbacks drive the flow: onItemSelected resets state and binds the ad,
 * onVisible and onResume start playback, and onHide, onDetach and onRecycle pause or tear it down.
 * Player callbacks and lifecycle methods read and write the same boolean flags, so the order of
 * those writes decides which events get reported.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.settings.SettingsManager;

import draw.BaseDrawHolder;
import draw.Placeholder;

import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;

import event.VisibilityEvent;

import app.storage.AppContext;

import ad.AdEventTracker;
import ad.AdManager;
import ad.AdModel;
import ad.AdSlot;

import app.support.DisplayUtils;
import app.support.Logger2;

/**
 * Every field is public and is changed both by lifecycle methods and by the anonymous listeners
 * below, which capture this holder.
 */
public class DrawAdHolder extends BaseDrawHolder<Placeholder> {

    /**
     * Position passed at construction; only updateMargins reads it, to compute the bottom offset,
     * while index tracks the position given to each bind.
     */
    public int position;
    public Placeholder drawItem;
    public DPWidgetDrawParams drawParams;
    public DrawCommentAdapter.AdapterHost drawListener;
    /**
     * Slot whose id and listener key appear in every report; bindAdData also uses it to fetch an
     * ad when none is held.
     */
    public AdSlot adInfo;
    /**
     * Currently bound ad; stays null until bindAdData finds one, and onRecycle sets it back to
     * null after destroy, so callbacks check it before use.
     */
    public AdModel ad;

    /**
     * Ad-supplied view used on the native path; removeAdView searches it for an EmptyView child.
     */
    public View adView;
    /**
     * Parent and child remembered by removeAdView so that restoreAdView can put back the exact
     * view it took out.
     */
    public ViewGroup parentGroup;
    public View emptyView;
    // ===media views===
    public DPPlayerView playerView;
    public ImageView coverImage;
    public ImageView playIcon;
    public FrameLayout videoContainer;
    public DPDrawAdCommLayout commLayout;
    public DPCircleImage avatarView;
    // ===animation===
    public Animation scaleAnimation;
    public Animation alphaAnimation;
    // ===dynamic state===
    public int index;
    public boolean adReady;
    /**
     * True only from startVideoPlayback until a pause or stop; the player's onVideoStart stops
     * playback when this is false, so a start that arrives after a pause does not keep playing.
     */
    public boolean prepared;
    /**
     * Records that a pause was reported, so the next resume reports a continue rather than a fresh
     * start.
     */
    public boolean paused;
    /**
     * Set by pauseAdPlayback and cleared when the player starts again; while true, a -41 info
     * event is not reported as a continue.
     */
    public boolean stopped;
    /**
     * Set once the player has started in the prepared state; onVideoError uses it to choose the
     * reportError call that includes playPosition.
     */
    public boolean errorShown;
    /**
     * Counts completions and restarts on the native path; the second completion hides the cards
     * and the comm layout and resets the count to 0.
     */
    public int loopCount;
    /**
     * Furthest playback point seen, in milliseconds; completion sets it to the full duration, and
     * it is passed to the custom video's pause, continue, stop and error reports.
     */
    public long playPosition;
    /**
     * Set after playback has finished (native completion, or grid modes 0 and 2 in
     * updateOverLayout); while true, a tap on the video replays through the overlay and pause
     * reports are skipped.
     */
    public boolean coverHidden;
    /**
     * Set when the user closes the big card, so the 12-second stage does not reopen it; cleared on
     * overlay replay and on item selection.
     */
    public boolean adFinished;
    /**
     * One-shot guards for the three progress stages in updateProgressAnim; resetFlags clears all
     * three together.
     */
    public boolean midAnimShown;
    public boolean startAnimShown;
    public boolean endAnimShown;
    /**
     * Set from the player's prepared and start callbacks; video taps are ignored until it is true.
     */
    public volatile boolean videoReady;
    public boolean attached = false;
    /**
     * Set by pauseVideoPlayback so resumeVideoPlayback restarts playback only after a pause it
     * caused.
     */
    public volatile boolean pendingResume;

    // ===card and overlay views===
    public ViewGroup smallCardLayout;
    public RelativeLayout btnLayout;
    public Button smallCardButton;
    public LinearLayout sourceLayout;
    public ViewGroup bigCardLayout;
    public Button bigCardButton;
    public FrameLayout overLayout;
    public Button overlayButton;
    public ImageView overlayIcon;
    public TextView overlayTitle;
    public TextView overlayDesc;
    /**
     * Started after completion by updateOverLayout, paused and resumed with the host, stopped on
     * detach and released on recycle; it calls back through overlayListener.
     */
    public final DrawAdPlayController playController = new DrawAdPlayController();

    public DrawAdHolder(int position, AdSlot adInfo, DrawCommentAdapter.AdapterHost drawListener,
                        DPWidgetDrawParams drawParams) {
        this.position = position;
        this.adInfo = adInfo;
        this.drawListener = drawListener;
        this.drawParams = drawParams;
    }

    /**
     * Scales from 1.5x down to 1x around the view's centre in 150 ms; fillAfter keeps the final
     * frame, and one cached instance serves every tap.
     */
    public final Animation getScaleAnim() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5f, 1f, 1.5f, 1f, ScaleAnimation.RELATIVE_TO_SELF,
                    0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * Fades from transparent to opaque over 500 ms; the same cached instance is used for each
     * staged card reveal.
     */
    public final Animation getAlphaAnim() {
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0, 1);
            alphaAnimation.setDuration(500);
            alphaAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return alphaAnimation;
    }

    /**
     * Loads the ad icon as a 30dp square into the comm layout's avatar, if it has one, with the
     * head drawable as placeholder, then fills the music avatar too.
     */
    public final void bindAvatar(@NonNull AdModel ad) {
        avatarView = commLayout.getAvatarView();
        if (avatarView != null) {
            ImageLoader.with(AppContext.getContext()).load(ad.getIconUrl())
                    .placeholder(R.drawable.ttdp_head)
                    .centerCrop()
                    .size(DisplayUtils.dpToPx(30),
                            DisplayUtils.dpToPx(30))
                    .into(avatarView);
        }
        loadMusicAvatar(ad);
    }

    /**
     * Native playback path: registers for visibility events, installs the ad's play and state
     * callbacks, then puts the ad's own view into the video container.
     */
    public final void bindNativeAd(AdModel ad, int position) {
        if (ad == null) {
            return;
        }
        EventBus.getInstance().register(visibilityListener);
        bindVideoListeners(ad, position);
        this.adView = ad.getView();
        if (this.adView != null) {
            // Clears the container first, so only the current ad view occupies it when the holder
            // is rebound.
            videoContainer.removeAllViews();
            videoContainer.addView(this.adView);
        }
    }

    /**
     * Null checks are needed because these views are cached only once bindSmallCard and
     * bindBigCard have run.
     */
    public final void hideCardViews() {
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

    @Override
    public void bindItem(Placeholder item, int position, @NonNull View itemView) {
        this.drawItem = item;
        this.index = position;
        this.loopCount = 0;
        this.playPosition = 0;
        this.prepared = false;
        this.videoReady = false;
        playIcon = itemView.findViewById(R.id.ttdp_draw_item_video_ad_play);
        coverImage = itemView.findViewById(R.id.ttdp_draw_item_video_ad_cover);
        playerView = itemView.findViewById(R.id.ttdp_draw_item_ad_player);
        videoContainer = itemView.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = itemView.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
        smallCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card_layout);
        bigCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card_layout);
        overLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_over_layout);
    }

    public final void resetFlags() {
        startAnimShown = false;
        midAnimShown = false;
        endAnimShown = false;
    }

    /**
     * Picks the playback path with canUseSdkPlayer. isAutoPlay is true only for an overlay replay,
     * which resets the player before the URL is set again.
     */
    public final void bindAd(boolean isAutoPlay, AdModel ad, int position) {
        if (ad == null) {
            return;
        }
        if (canUseSdkPlayer(ad)) {
            playerView.setVisibility(View.VISIBLE);
            if (isAutoPlay) {
                playerView.resetPlayer();
                playerView.setLooping(false);
            }
            bindVideoClick(ad);
            // Plays at once only for the host's current item while attached; for example, host
            // index 3 with position 3 and attached true starts now, and any other case waits for
            // onVisible or onResume.
            if (drawListener.getIndex() == position && attached) {
                startVideoPlayback();
            }
        } else {
            bindNativeAd(ad, position);
        }
    }

    @Override
    public void onItemSelected(boolean isVideoReplay, Placeholder item, int position, @NonNull View itemView) {
        if (isVideoReplay) {
            this.playerView.resetPlayer();
        }
        this.drawItem = item;
        this.index = position;
        this.loopCount = 0;
        this.playPosition = 0;
        this.prepared = false;
        this.videoReady = false;
        this.adFinished = false;
        resetFlags();
        updateMargins();
        commLayout.setClickDrawListener(drawListener);
        bindAdData(position);
    }

    /**
     * Each report method logs the event with the tracker for the slot, then forwards it with
     * buildAdParams to the slot's listener when one is registered.
     */
    public final void reportPlayStart() {
        AdEventTracker.getInstance().trackPlayStart(adInfo);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayStart(buildAdParams());
        }
    }

    public final void reportPlayPause() {
        AdEventTracker.getInstance().trackPlayPause(adInfo);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayPause(buildAdParams());
        }
    }

    /**
     * Fills the replay overlay and caches its views for click registration. A tap on it acts as a
     * replay: clears the finished flag, hides the overlay and cards, resets the stages and rebinds
     * with autoplay on.
     */
    public final void bindOverLayout(@NonNull AdModel ad, int position) {
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title)).setText(ad.getTitle());
        ((TextView) overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc)).setText(ad.getDescription());
        overlayButton = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        overlayIcon = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        overlayTitle = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        overlayDesc = overLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        ImageLoader.with(overlayIcon.getContext()).load(ad.getIconUrl()).
                centerCrop().size(DisplayUtils.dpToPx(30), DisplayUtils.dpToPx(30)).
                into(overlayIcon);
        // The play controller's onReplay and a tap on a finished video both trigger this listener
        // through performClick.
        overLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adFinished = false;
                overLayout.setVisibility(View.GONE);
                hideCardViews();
                resetFlags();
                showAdControls(ad);
                bindAd(true, ad, position);
            }
        });
        overlayButton.setText(ad.getButtonText());
    }

    public final void reportPlayContinue() {
        AdEventTracker.getInstance().trackPlayContinue(adInfo);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayContinue(buildAdParams());
        }
    }

    /**
     * Checks four conditions in order and logs the first that fails: ad present, custom video
     * present, non-empty URL, split-layout setting on. For example, a valid URL with the setting
     * off returns false and the ad uses its own view. The setting is read on every call, so the
     * answer can change between calls.
     */
    public final boolean canUseSdkPlayer(AdModel ad) {
        if (ad == null) {
            Logger2.debug("DrawHolderAdNative", "ad not support tt sdk player, ad is null");
            return false;
        }
        if (ad.getCustomVideo() == null) {
            Logger2.debug("DrawHolderAdNative", "ad not support tt sdk player, custom video is null");
            return false;
        }
        if (TextUtils.isEmpty(ad.getCustomVideo().getUrl())) {
            Logger2.debug("DrawHolderAdNative", "ad not support tt sdk player, custom video url is null");
            return false;
        }
        if (!SettingsManager.getInstance().isSplitLayout()) {
            Logger2.debug("DrawHolderAdNative", "ad not support tt sdk player, setting is ad sdk player");
            return false;
        }
        Logger2.debug("DrawHolderAdNative", "ad support tt sdk player");
        return true;
    }

    /**
     * Installs the tap handler and then points the player at the custom video URL with looping
     * off; the URL is set on every bind.
     */
    public final void bindVideoClick(AdModel ad) {
        if (ad == null) {
            return;
        }
        videoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!videoReady) {
                    return;
                }
                // On a finished video that is not playing, a tap replays through the overlay
                // instead of toggling. If overLayout is null, the tap goes on to sync the play
                // icon without toggling.
                if (coverHidden && !playerView.isPlaying()) {
                    if (overLayout != null) {
                        overLayout.performClick();
                        return;
                    }
                } else {
                    playerView.togglePlayback();
                }
                // Syncs the UI with the new player state: while playing, the icon is hidden and
                // the music animation runs; otherwise the icon pops back with the scale animation
                // and the music stops.
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                    refreshAdViews();
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnim());
                    commLayout.stopMusicAnim();
                    loadMusicAvatar(ad);
                }
            }
        });
        playerView.setVideoListener(videoListener);
        playerView.setLooping(false);
        playerView.setUrl(ad.getCustomVideo().getUrl());
    }

    public final void reportPlayComplete() {
        AdEventTracker.getInstance().trackPlayComplete(adInfo);
        IDPAdListener adListener = getAdListener();
        if (adListener != null) {
            adListener.onDPAdPlayComplete(buildAdParams());
        }
    }

    /**
     * Registers the container, both card layouts as click views, and the buttons and overlay texts
     * as creative views with the ad. bindAdData calls this last, so the cached views are already
     * looked up; the avatar is included only when the detail setting is on.
     */
    public final void bindClickAreas(AdModel ad, int position) {
        if (ad == null) {
            return;
        }
        showAdControls(ad);
        List<View> clickViews = new ArrayList<>();
        clickViews.add(smallCardLayout);
        clickViews.add(bigCardLayout);
        List<View> creativeViews = new ArrayList<>();
        creativeViews.add(smallCardButton);
        creativeViews.add(bigCardButton);
        creativeViews.add(overlayButton);
        creativeViews.add(overlayIcon);
        creativeViews.add(overlayTitle);
        creativeViews.add(overlayDesc);
        if (avatarView != null && SettingsManager.getInstance().isEnableDetail()) {
            creativeViews.add(avatarView);
        }
        ad.registerViews(videoContainer, clickViews, creativeViews, new AdModel.AdInteractionCallback() {
            @Override
            public void onAdShow(AdModel ad) {
                AdEventTracker.getInstance().trackShow(adInfo);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdShow(buildAdParams());
                }
            }

            @Override
            public void onAdClicked(View v, AdModel ad) {
                AdEventTracker.getInstance().trackClick(adInfo);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdClicked(buildAdParams());
                }
            }

            // Creative clicks are reported exactly like ordinary clicks, with the same tracker
            // call and listener callback.
            @Override
            public void onCreativeClick(View v, AdModel ad) {
                AdEventTracker.getInstance().trackClick(adInfo);
                IDPAdListener adListener = getAdListener();
                if (adListener != null) {
                    adListener.onDPAdClicked(buildAdParams());
                }
            }
        });
    }

    /**
     * Returns a new map that is empty unless both slot and ad are present. Extras are added after
     * the ids, so an extra named ad_id or request_id replaces them.
     */
    public final Map<String, Object> buildAdParams() {
        Map<String, Object> params = new HashMap<>();
        if (adInfo != null && ad != null) {
            params.put("ad_id", adInfo.getId());
            params.put("request_id", ad.getRequestId());
            Map<String, Object> adParams = ad.getExtras();
            if (adParams != null) {
                params.putAll(adParams);
            }
        }
        return params;
    }

    /**
     * Returns null when the manager's listener map or the slot is missing, or when no listener is
     * stored under the slot's key.
     */
    public final IDPAdListener getAdListener() {
        IDPAdListener listener = null;
        if (AdManager.getInstance().adListeners != null && adInfo != null) {
            listener = AdManager.getInstance().adListeners.get(adInfo.getListenerKey());
        }
        return listener;
    }

    /**
     * Same 30dp icon load as the avatar, with the music default drawable as placeholder; it is
     * reloaded whenever the music animation stops or restarts.
     */
    public final void loadMusicAvatar(AdModel ad) {
        if (commLayout.getMusicImgView() != null) {
            ImageLoader.with(AppContext.getContext()).load(ad.getIconUrl())
                    .placeholder(R.drawable.ttdp_music_avatar_default)
                    .centerCrop()
                    .size(DisplayUtils.dpToPx(30),
                            DisplayUtils.dpToPx(30))
                    .into(commLayout.getMusicImgView());
        }
    }

    /**
     * Callbacks for the native path, where the ad's own view plays. Start and complete go to the
     * listener only for the host's current item, while the holder factory always gets them.
     */
    public final void bindVideoListeners(AdModel ad, int position) {
        if (ad == null) {
            return;
        }
        ad.setPlayCallback(new AdModel.AdPlayCallback() {
            @Override
            public void onVideoLoad(AdModel ad) {
            }

            @Override
            public void onVideoComplete(AdModel ad) {
                coverHidden = true;
                loopCount++;
                // Example: the first completion leaves loopCount at 1 and keeps the cards; the
                // second makes it 2, resets it to 0 and hides the cards and comm layout.
                if (loopCount >= 2) {
                    loopCount = 0;
                    hideCardViews();
                    commLayout.setVisibility(View.GONE);
                }
                if (drawListener != null && drawListener.getIndex() == position) {
                    reportPlayComplete();
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoComplete();
                }
            }

            @Override
            public void onVideoResumed(AdModel ad) {
                refreshAdViews();
                if (DrawAdHolder.this.ad != null) {
                    showAdControls(DrawAdHolder.this.ad);
                }
                if (drawListener != null && drawListener.getIndex() == position) {
                    // A resume after a recorded pause reports a continue and clears the flag;
                    // without one it reports a new start.
                    if (paused) {
                        reportPlayContinue();
                        paused = false;
                    } else {
                        reportPlayStart();
                    }
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoContinue();
                }
            }

            @Override
            public void onVideoPaused(AdModel ad) {
                paused = true;
                if (commLayout != null) {
                    commLayout.stopMusicAnim();
                    loadMusicAvatar(ad);
                }
                // A pause after the video has finished is not reported, and the flag is cleared so
                // the next resume counts as a start.
                if (!coverHidden) {
                    reportPlayPause();
                } else {
                    paused = false;
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPause();
                }
            }

            @Override
            public void onVideoStart(AdModel ad) {
                adReady = true;
                refreshAdViews();
                if (drawListener != null && drawListener.getIndex() == position) {
                    reportPlayStart();
                }
                if (drawListener != null) {
                    drawListener.onItemUpdated(drawItem);
                }
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPlay();
                }
            }

            @Override
            public void onProgressUpdate(long current, long duration) {
                updateProgressAnim(current, duration);
            }

            // The error code and extra are not forwarded; only the holder factory is told.
            @Override
            public void onVideoError(int code, int extra) {
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoError();
                }
            }
        });
        ad.setStateCallback(new AdModel.AdStateCallback() {
            @Override
            public void onRestart() {
                loopCount++;
                hideCardViews();
                resetFlags();
                if (DrawAdHolder.this.ad != null) {
                    showAdControls(DrawAdHolder.this.ad);
                }
                if (!canUseSdkPlayer(DrawAdHolder.this.ad)) {
                    paused = false;
                    coverHidden = false;
                    reportPlayStart();
                }
            }

            @Override
            public void onStop() {

            }
        });
    }

    /**
     * Caches the small card's button, button row and source row, which showAdControls and
     * updateProgressAnim later use without null checks, then fills its text and icon.
     */
    public final void bindSmallCard(@NonNull AdModel ad) {
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        btnLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn_layout);
        sourceLayout = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source_layout);
        ImageView adLogoIv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        smallCardButton.setText(ad.getButtonText());
        TextView adTitleTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        adTitleTv.setText(ad.getTitle());
        TextView adDescTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        adDescTv.setText(ad.getDescription());
        ImageLoader.with(adLogoIv.getContext()).load(ad.getIconUrl()).
                centerCrop().size(DisplayUtils.dpToPx(30), DisplayUtils.dpToPx(30)).
                into(adLogoIv);
    }

    /**
     * Returns the layout resource id for this item type, boxed as Object.
     */
    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video_ad_native;
    }

    public final void bindSmallCardInfo(@NonNull AdModel ad) {
        TextView adTitleTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        adTitleTv.setText("@" + ad.getTitle());
        TextView adDescTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        ImageView disLikeIv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_logo);
        adDescTv.setText(ad.getDescription());
        disLikeIv.setImageBitmap(ad.getLogo());
    }

    /**
     * prepared must become true before start(), because the player's onVideoStart stops playback
     * while it is false.
     */
    public void startVideoPlayback() {
        this.prepared = true;
        this.coverHidden = false;
        playIcon.clearAnimation();
        playIcon.setVisibility(View.GONE);
        overLayout.setVisibility(View.GONE);
        refreshAdViews();
        if (ad != null) {
            showAdControls(ad);
        }
        playerView.setLooping(false);
        playerView.start();
    }

    @Override
    public void onRecycle() {
        paused = false;
        loopCount = 0;
        if (videoContainer != null) {
            this.videoContainer.removeAllViews();
        }
        playController.release();
        EventBus.getInstance().unregister(visibilityListener);
        if (coverImage != null) {
            coverImage.setVisibility(View.GONE);
        }
        if (overLayout != null) {
            overLayout.setVisibility(View.GONE);
        }
        hideCardViews();
        // Reports a stop only if the player was prepared and playback had not finished, passing
        // the furthest position reached.
        if (videoReady && !coverHidden && canUseSdkPlayer(ad)) {
            if (ad != null && ad.getCustomVideo() != null) {
                ad.getCustomVideo().reportStop(playPosition);
            }
        }
        if (playerView != null) {
            // Detaches the listener before release, so the release does not reach this holder's
            // callbacks.
            playerView.setVideoListener(null);
            playerView.release();
        }
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
        if (commLayout != null) {
            commLayout.stopMusicAnim();
        }
    }

    /**
     * Fills the big card and widens the close icon's touch area by 10dp on each side. Closing sets
     * adFinished so the 12-second stage does not reopen it, and brings back the button and source
     * rows.
     */
    public final void bindBigCard(@NonNull AdModel ad) {
        bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView adTitleTv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
        adTitleTv.setText(ad.getTitle());
        TextView adDescTv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
        adDescTv.setText(ad.getDescription());
        ImageView adLogoIv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
        ImageView closeIv = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);
        ImageLoader.with(adLogoIv.getContext()).load(ad.getIconUrl()).
                centerCrop().
                size(DisplayUtils.dpToPx(30), DisplayUtils.dpToPx(30)).
                into(adLogoIv);
        DisplayUtils.expandTouchAreaUniform(closeIv, DisplayUtils.dpToPx(10));
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adFinished = true;
                btnLayout.setVisibility(View.VISIBLE);
                sourceLayout.setVisibility(View.VISIBLE);
                bigCardLayout.setVisibility(View.GONE);
                commLayout.setMarqueeVisible(true);
            }
        });
        bigCardButton.setText(ad.getButtonText());
    }

    @Override
    public void showAdDialog(Activity act, AdModel.AdDialogCallback callback) {
        if (ad != null) {
            ad.showDialog(act, callback);
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        attached = true;
        if (canUseSdkPlayer(ad)) {
            startVideoPlayback();
        } else {
            if (coverHidden) {
                refreshAdViews();
                if (ad != null) {
                    showAdControls(ad);
                }
                bindNativeAd(ad, index);
                coverHidden = false;
            }
            restoreAdView();
        }
    }

    /**
     * Full stop used when the holder detaches: prepared false blocks late starts and stopped
     * blocks continue reports. It uses the cached card views without null checks, so the card
     * binders must have run.
     */
    public void pauseAdPlayback() {
        prepared = false;
        stopped = true;
        errorShown = false;
        playerView.stop();
        playController.stop();
        playIcon.clearAnimation();
        smallCardButton.clearAnimation();
        btnLayout.clearAnimation();
        bigCardLayout.clearAnimation();
        overLayout.setVisibility(View.GONE);
        if (canUseSdkPlayer(ad)) {
            resetFlags();
            hideCardViews();
            if (ad != null && ad.getCustomVideo() != null) {
                // Reports a pause only for a custom video that was playing, meaning not already
                // paused and not finished, with the furthest position.
                if (!paused && !coverHidden) {
                    ad.getCustomVideo().reportPause(playPosition);
                    reportPlayPause();
                }
            }
        }
        // Marks the item as paused unless it had finished, so a later -41 event is checked against
        // this pause.
        if (!coverHidden) {
            paused = true;
        }
    }

    @Override
    public void onHide() {
        super.onHide();
        attached = false;
        pauseVideoPlayback();
    }

    /**
     * Ads under 12000 ms show the button row at once with the blue background, because
     * updateProgressAnim skips them. Longer ads show only the source row, and the button row
     * appears at the 5-second stage. For example, a 10000 ms ad is short; a 15000 ms ad is staged.
     */
    public final void showAdControls(AdModel ad) {
        commLayout.setVisibility(View.VISIBLE);
        commLayout.setMarqueeVisible(true);
        if (ad.getVideoDuration() < 12 * 1000) {
            btnLayout.setVisibility(View.VISIBLE);
            sourceLayout.setVisibility(View.VISIBLE);
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else {
            sourceLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
        if (!canUseSdkPlayer(ad)) {
            removeAdView();
        } else {
            pauseAdPlayback();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        attached = true;
        resumeVideoPlayback();
    }

    /**
     * Marks the pause as pending for resume; the player is paused only if it is playing.
     */
    public void pauseVideoPlayback() {
        playController.pause();
        this.prepared = false;
        this.pendingResume = true;
        if (playerView != null && playerView.isPlaying()) {
            playerView.pause();
            playIcon.clearAnimation();
        }
    }

    /**
     * Restarts only after a pause from pauseVideoPlayback, on the player path, when the controller
     * is not running and playback had not finished. The controller is resumed on every player-path
     * resume.
     */
    public void resumeVideoPlayback() {
        if (pendingResume && playerView != null) {
            this.pendingResume = false;
            if (!playController.isRunning() && canUseSdkPlayer(ad) && !coverHidden) {
                startVideoPlayback();
            }
        }
        if (canUseSdkPlayer(ad)) {
            playController.resume();
        }
    }

    /**
     * Controller callbacks: a replay goes through the overlay tap, and next asks the host to
     * scroll to the following item.
     */
    public final DrawAdPlayController.ControllerCallback overlayListener =
            new DrawAdPlayController.ControllerCallback() {
                @Override
                public void onReplay() {
                    if (overLayout != null) {
                        overLayout.performClick();
                    }
                }

                @Override
                public void onNext() {
                    if (drawListener != null) {
                        drawListener.scrollToNext(true);
                    }
                }
            };

    /**
     * Player-path callbacks; they report to the custom video, to the slot listener and to the
     * holder factory.
     */
    public PlayerVideoListener videoListener = new PlayerVideoListener() {
        @Override
        public void onVideoPrepared() {
            videoReady = true;
        }

        @Override
        public void onVideoStart() {
            if (drawListener != null) {
                drawListener.onRefresh();
            }
            // A start that arrives after pause or stop cleared prepared is stopped at once instead
            // of reported.
            if (!prepared) {
                playerView.stop();
            } else {
                if (ad != null && ad.getCustomVideo() != null) {
                    ad.getCustomVideo().reportStart();
                    reportPlayStart();
                    if (drawListener != null) {
                        drawListener.onItemUpdated(drawItem);
                    }
                }
                paused = false;
                stopped = false;
                coverHidden = false;
                videoReady = true;
                errorShown = true;
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPlay();
                }
            }
        }

        @Override
        public void onVideoComplete() {
            paused = false;
            // Shows the replay overlay or starts the countdown, depending on settings; it also
            // sets the finished flag that later pause and resume handling checks.
            updateOverLayout();
            if (SettingsManager.getInstance().isListStyle()) {
                hideCardViews();
            }
            if (ad != null) {
                // The full duration replaces the last progress value, so later reports refer to
                // the end of the video.
                playPosition = ad.getVideoDuration();
                if (ad.getCustomVideo() != null) {
                    ad.getCustomVideo().reportComplete();
                    reportPlayComplete();
                }
            }
            if (drawListener != null && drawListener.getHolderFactory() != null) {
                drawListener.getHolderFactory().reportAdVideoComplete();
            }
        }

        @Override
        public void onInfo(int what, int extra) {
            // -42: playback paused, -41: playback continued
            if (what == -42 && !coverHidden) {
                if (ad != null && ad.getCustomVideo() != null) {
                    ad.getCustomVideo().reportPause(playPosition);
                    reportPlayPause();
                }
                paused = true;
                if (drawListener != null && drawListener.getHolderFactory() != null) {
                    drawListener.getHolderFactory().reportAdVideoPause();
                }
            } else if (what == -41) {
                // A continue is reported only when a pause was recorded and pauseAdPlayback has
                // not stopped the item; paused is cleared only when a custom video exists.
                if (paused && !stopped) {
                    if (ad != null && ad.getCustomVideo() != null) {
                        ad.getCustomVideo().reportContinue(playPosition);
                        reportPlayContinue();
                        paused = false;
                    }
                    if (drawListener != null && drawListener.getHolderFactory() != null) {
                        drawListener.getHolderFactory().reportAdVideoContinue();
                    }
                }
            }
        }

        @Override
        public void onVideoSizeChanged(int what, int extra) {

        }

        @Override
        public void onVideoProgress(long current) {
            if (ad != null) {
                updateProgressAnim(current, ad.getVideoDuration());
            }
            // Keeps the maximum position seen; for example, 8000 followed by 3000 after a seek
            // back keeps 8000.
            if (playPosition < current) {
                playPosition = current;
            }
        }

        @Override
        public void onVideoError(int what, String extra, Throwable extraInfo) {
            // Shows the cover image in place of the failed video, loaded at half the screen width
            // and height converted to dp.
            if (ad != null && !TextUtils.isEmpty(ad.getCoverUrl())) {
                coverImage.setVisibility(View.VISIBLE);
                ImageLoader.with(AppContext.getContext()).load(ad.getCoverUrl()).centerCrop()
                        .size(
                                DisplayUtils.pxToDp(DisplayUtils.getScreenWidth(AppContext.getContext()) / 2F),
                                DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext()) / 2F))
                        .into(coverImage);
            }
            if (ad != null && ad.getCustomVideo() != null) {
                // Includes the furthest position only if playback had started.
                if (errorShown) {
                    ad.getCustomVideo().reportError(playPosition, what, what);
                } else {
                    ad.getCustomVideo().reportError(what, what);
                }
            }
            if (drawListener != null && drawListener.getHolderFactory() != null) {
                drawListener.getHolderFactory().reportAdVideoError();
            }
        }
    };

    /**
     * Removes before adding, because a view that already has a parent cannot be added again; on
     * success the child ends up last among its siblings. Errors are ignored.
     */
    public void restoreAdView() {
        try {
            if (this.parentGroup != null && this.emptyView != null) {
                this.parentGroup.removeView(this.emptyView);
                this.parentGroup.addView(this.emptyView);
            }
        } catch (Throwable e) {

        }
    }

    /**
     * Finds the first EmptyView inside the ad view, remembers it and its parent, and takes it out
     * of that parent. Does nothing when no ad is bound or no such view exists; errors are ignored.
     */
    public void removeAdView() {
        if (ad == null) {
            return;
        }
        try {
            this.emptyView = findEmptyView(adView);
            if (this.emptyView == null) {
                return;
            }
            ViewParent parent = this.emptyView.getParent();
            if (parent instanceof ViewGroup) {
                this.parentGroup = (ViewGroup) parent;
            }
            if (this.parentGroup != null && this.emptyView != null) {
                this.parentGroup.removeView(this.emptyView);
            }
        } catch (Throwable e) {
        }
    }

    /**
     * The comm layout gets the raw offset, while the card margins use it in pixels, clamped
     * between 0 and half the screen height. With an offset of 20dp where 1dp is 2px, the small
     * card gets 72+40=112px and the big card 24+40=64px.
     */
    public final void updateMargins() {
        // A missing params object counts as a bottom offset of 0.
        int drawBottomOffset = DrawLayoutUtils.computeOffset(position, drawParams != null ? drawParams.mBottomOffset : 0);
        commLayout.setBottomOffset(drawBottomOffset);
        int bottomMargin = DisplayUtils.dpToPx(drawBottomOffset);
        if (bottomMargin < 0) {
            bottomMargin = 0;
        }
        bottomMargin = Math.min(bottomMargin, DisplayUtils.getScreenHeight(AppContext.getContext()) / 2);
        ViewGroup.MarginLayoutParams params =
                (ViewGroup.MarginLayoutParams) smallCardLayout.getLayoutParams();
        params.bottomMargin = DisplayUtils.dpToPx(36) + bottomMargin;
        smallCardLayout.setLayoutParams(params);
        params =
                (ViewGroup.MarginLayoutParams) bigCardLayout.getLayoutParams();
        params.bottomMargin = bottomMargin + DisplayUtils.dpToPx(12);
        bigCardLayout.setLayoutParams(params);
    }

    /**
     * Depth-first, pre-order: each child's simple class name is checked before its children are
     * searched, and the first match wins. Only the simple name is compared, so a class with that
     * name from any package matches. Non-group views yield null.
     */
    public final View findEmptyView(View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup parent = (ViewGroup) view;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if ("EmptyView".equals(child.getClass().getSimpleName())) {
                return child;
            }
            View found = findEmptyView(child);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Hides or shows the video container for events that match this item's index; INVISIBLE keeps
     * its layout space. Errors are ignored.
     */
    public EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent visibilityEvent = (VisibilityEvent) event;
                    if (index == visibilityEvent.getPosition()) {
                        videoContainer.setVisibility(
                                visibilityEvent.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {

            }
        }
    };

    public final void refreshAdViews() {
        commLayout.startMusicAnim();
        if (ad != null) {
            loadMusicAvatar(ad);
        }
    }

    /**
     * Reuses the ad already held, so rebinding does not fetch a new one; otherwise it asks the
     * manager, and returns with nothing bound if none is available.
     */
    public final void bindAdData(int position) {
        AdModel adModel = this.ad;
        if (adModel == null) {
            adModel = AdManager.getInstance().getAd(this.adInfo);
            if (adModel == null) {
                return;
            }
        }
        this.ad = adModel;
        // Card binders must run before bindAd and bindClickAreas, which read the views they cache.
        bindAvatar(adModel);
        bindSmallCard(adModel);
        bindSmallCardInfo(adModel);
        bindBigCard(adModel);
        bindOverLayout(adModel, position);
        bindAd(false, adModel, position);
        bindClickAreas(adModel, position);
    }

    /**
     * The overlay is visible only in list style with a positive cache timeout. Grid mode 0 marks
     * the ad as finished without a countdown; mode 1 starts the controller with the flag cleared;
     * mode 2 starts it with the flag set; other modes leave the flag unchanged.
     */
    public final void updateOverLayout() {
        if (overLayout == null) {
            return;
        }
        boolean isListMode = SettingsManager.getInstance().isListStyle();
        int gridMode = SettingsManager.getInstance().getGridMode();
        // Outside list style, the controller receives a time of 0.
        int cacheTime = isListMode ? SettingsManager.getInstance().getCacheTimeoutMs() : 0;
        overLayout.setVisibility(isListMode && cacheTime > 0 ? View.VISIBLE : View.GONE);
        if (gridMode == 0) {
            coverHidden = true;
        } else if (gridMode == 1) {
            coverHidden = false;
            playController.start(overlayListener, gridMode, cacheTime);
        } else if (gridMode == 2) {
            coverHidden = true;
            playController.start(overlayListener, gridMode, cacheTime);
        }
    }

    /**
     * Staged reveal for ads of 12000 ms or longer, each stage once per play. With a 15000 ms ad,
     * 5500 reveals the button row, 8000 turns the button blue and 12500 opens the big card unless
     * it was closed. A jump from 4000 to 7500 skips the first stage.
     */
    public final void updateProgressAnim(long current, long duration) {
        if (duration < 12 * 1000) {
            return;
        }
        if (current >= 5 * 1000 && current < 7 * 1000) {
            if (startAnimShown) {
                return;
            } else {
                startAnimShown = true;
            }
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg);
            btnLayout.startAnimation(getAlphaAnim());
            btnLayout.setVisibility(View.VISIBLE);
        } else if (current >= 7 * 1000 && current < 12 * 1000) {
            if (midAnimShown) {
                return;
            } else {
                midAnimShown = true;
            }
            smallCardButton.startAnimation(getAlphaAnim());
            smallCardButton.setBackgroundResource(R.drawable.ttdp_draw_item_video_ad_btn_bg_blue);
        } else if (current >= 12 * 1000 && !adFinished) {
            if (endAnimShown) {
                return;
            } else {
                endAnimShown = true;
            }
            bigCardLayout.startAnimation(getAlphaAnim());
            bigCardLayout.setVisibility(View.VISIBLE);
            btnLayout.setVisibility(View.GONE);
            sourceLayout.setVisibility(View.GONE);
            commLayout.setMarqueeVisible(false);
        }
    }
}
