/*
 * Shows a feed ad in a draw list item by loading it asynchronously through AdManager.loadAd for
 * the item's id and then putting the ad's view into the item frame. bindItem finds the views, and
 * onItemSelected registers the visibility listener, configures the comment layout and calls
 * loadAd, which either re-renders an ad already held or starts a request when none is pending.
 * loadToken and released together let a late load result detect that the holder was recycled or
 * has issued a newer request, in which case the returned ads are destroyed instead of shown.
 * Playback callbacks go to tracking, to the host adapter and to any IDPAdListener, and onDetach
 * and onVisible take out and restore an inner EmptyView.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPDrawAdCommLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ad.AdEventTracker;
import ad.AdLoader;
import ad.AdManager;
import ad.AdModel;
import ad.AdRequest;
import ad.AdSlot;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import draw.BaseDrawHolder;
import event.VisibilityEvent;
import app.feed.FeedItem;

public class DrawFeedAdHolder extends BaseDrawHolder<FeedItem> {

    public AdSlot adParams;
    public FeedItem model;

    public AdModel ad;
    public boolean started;

    /**
     * Set in onRecycle and cleared in bindItem and onItemSelected; a load result arriving while it
     * is true is discarded.
     */
    public boolean released = false;

    // Identifies the request in flight; null when none is pending.
    private Object loadToken;

    // draw list ad frame
    public FrameLayout frame;
    public DPDrawAdCommLayout commLayout;
    public View adView;
    /**
     * Compared with each VisibilityEvent's position and handed to the state listener on every
     * render.
     */
    public int position;

    public ViewGroup emptyParent;
    public View emptyView;

    public DrawCommentAdapter.AdapterHost clickListener;

    public int feedType;
    // 底间距配置
    public DPWidgetDrawParams drawParams;

    public EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent ve = (VisibilityEvent) event;
                    // Reacts only to the event for this holder's position; INVISIBLE hides the
                    // frame but keeps its layout space, and any exception is swallowed.
                    if (position == ve.getPosition()) {
                        frame.setVisibility(ve.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
                //ignore
            }
        }
    };

    public DrawFeedAdHolder(int feedType, AdSlot adParams, DrawCommentAdapter.AdapterHost listener, DPWidgetDrawParams params) {
        this.feedType = feedType;
        this.adParams = adParams;
        this.clickListener = listener;
        this.drawParams = params;
    }

    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    public void onRecycle() {
        // Clearing loadToken makes any pending result fail the identity check and lets the next
        // loadAd start a new request at once.
        released = true;
        loadToken = null;
        EventBus.getInstance().unregister(visibilityListener);
        if (frame != null) {
            frame.removeAllViews();
        }

        // Destroying and nulling the ad makes the next loadAd issue a request instead of
        // re-rendering.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }

        if (commLayout != null) {
            commLayout.release();
        }
    }

    @Override
    public void showAdDialog(Activity context, AdModel.AdDialogCallback callback) {
        if (ad != null) {
            ad.showDialog(context, callback);
        }
    }

    @Override
    public void bindItem(FeedItem model, int position, @NonNull View root) {
        this.position = position;
        this.model = model;
        // Cleared here and again on selection, so a rebound holder accepts results again; results
        // of a request made before recycling still fail the token check.
        released = false;

        frame = root.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = root.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    @Override
    public void onItemSelected(boolean isPreload, FeedItem model, int position, @NonNull View root) {
        this.position = position;
        this.model = model;
        released = false;

        EventBus.getInstance().register(visibilityListener);
        commLayout.setClickDrawListener(clickListener);
        // A missing drawParams is treated as a bottom offset of 0.
        commLayout.setBottomOffset(DrawLayoutUtils.computeOffset(feedType, drawParams != null ? drawParams.mBottomOffset : 0));
        commLayout.refresh();
        frame.setVisibility(View.VISIBLE);

        // render ad
        loadAd();
    }

    public final void loadAd() {
        // An ad already held is shown again without a request; otherwise a request is started only
        // when loadToken is null.
        if (ad == null) {
            // A request already in flight renders its ad when it returns.
            if (loadToken != null) {
                return;
            }
            // A fresh Object per request is compared by identity: request A gets token T1,
            // onRecycle nulls loadToken, reselection starts request B with T2, and when A returns
            // T1 differs from T2, so A's ads are destroyed while B's are rendered.
            final Object token = new Object();
            loadToken = token;
            // model must already be set by bindItem or onItemSelected, since its item id becomes
            // the request's slot id.
            AdRequest builder = AdRequest.create().setSlotId(this.model.getItemId());
            AdManager.getInstance().loadAd(adParams, builder, new AdLoader.AdLoadListener() {
                @Override
                public void onAdLoaded(List<AdModel> ads) {
                    // A result for a recycled holder or a superseded request is destroyed element
                    // by element, skipping a null list or null entries.
                    if (released || token != loadToken) {
                        if (ads != null) {
                            for (AdModel stale : ads) {
                                if (stale != null) {
                                    stale.destroy();
                                }
                            }
                        }
                        return;
                    }
                    // Cleared before the empty check, so a request that returned nothing still
                    // lets a later loadAd try again.
                    loadToken = null;
                    if (ads == null || ads.isEmpty()) {
                        return;
                    }
                    // Only the first returned ad is kept and rendered.
                    ad = ads.get(0);
                    renderAd();
                }

                @Override
                public void onAdFailed(int code, String message) {
                    // A failure of an older request leaves a newer pending token untouched; with
                    // ad still null, the next selection retries.
                    if (token == loadToken) {
                        loadToken = null;
                    }
                }
            });
        } else {
            renderAd();
        }
    }

    /**
     * Expects ad to be non-null; loadAd calls it only once ad has been set.
     */
    public final void renderAd() {
        frame.removeAllViews();
        started = false;
        // Registered on every render so the callbacks carry the current position.
        registerAdListener(ad, position);
        adView = ad.getView();
        if (adView != null) {
            frame.addView(adView);
        }
    }

    /**
     * Called from onDetach: takes the first EmptyView found in the ad view out of its parent and
     * remembers both for restoreEmptyView; any failure is ignored.
     */
    public void detachEmptyView() {
        if (ad == null) {
            return;
        }

        try {
            emptyView = findEmptyView(adView);
            if (emptyView == null) {
                return;
            }

            ViewParent vp = emptyView.getParent();
            if (vp instanceof ViewGroup) {
                emptyParent = (ViewGroup) vp;
            }
            if (emptyParent != null && emptyView != null) {
                emptyParent.removeView(emptyView);
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    public void restoreEmptyView() {
        try {
            // Removed before being added because addView throws when the child already has a
            // parent; afterwards it is the parent's last child.
            if (emptyParent != null && emptyView != null) {
                emptyParent.removeView(emptyView);
                emptyParent.addView(emptyView);
            }
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * Depth-first, pre-order search by simple class name: a child is checked before its own
     * children and the first match wins; a null or non-ViewGroup argument returns null.
     */
    public final View findEmptyView(View viewGroup) {
        if (viewGroup instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) viewGroup;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View child = vp.getChildAt(i);
                String name = child.getClass().getSimpleName();
                if ("EmptyView".equals(name)) {
                    return child;
                }
                View view = findEmptyView(child);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    @Override
    public void onVisible() {
        super.onVisible();
        restoreEmptyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detachEmptyView();
    }

    public final void registerAdListener(final AdModel ad, final int position) {
        if (ad == null) {
            return;
        }

        // Read once and merged into each callback's map after ad_id and request_id, so an extra
        // with either key overrides them.
        final Map adExtras = ad.getExtras();
        // Inside these callbacks ad and position are the parameters, so they keep referring to the
        // ad and position this listener was registered for even after onRecycle nulls the field.
        ad.setStateListener(new AdModel.AdStateListener() {

            @Override
            public void onLoad() {
            }

            @Override
            public void onPlayStart() {
                started = true;
                // Show, continue and complete tracking and their IDPAdListener calls fire only
                // when the host's index equals this position; onItemUpdated and the factory
                // reports fire regardless.
                if (clickListener != null && clickListener.getIndex() == position) {
                    // 广告显示上报（多次）
                    AdEventTracker.getInstance().trackShow(adParams);
                }

                if (clickListener != null) {
                    clickListener.onItemUpdated((Object) model);
                }

                if (AdManager.getInstance().adListeners != null && adParams != null) {
                    Map<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("ad_id", adParams.getId());
                    extraInfo.put("request_id", ad.getRequestId());
                    if (adExtras != null) {
                        extraInfo.putAll(adExtras);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(adParams.getListenerKey());
                    if (adListener != null && clickListener != null && clickListener.getIndex() == position) {
                        adListener.onDPAdPlayStart(extraInfo);
                    }
                }

                if (clickListener != null && clickListener.getHolderFactory() != null) {
                    clickListener.getHolderFactory().reportAdVideoPlay();
                }
            }

            @Override
            public void onPlayPause() {
                // 广告暂停上报
                AdEventTracker.getInstance().trackPlayPause(adParams);
                // Pause tracking and onDPAdPlayPause do not check the host index, unlike the other
                // playback callbacks.
                if (AdManager.getInstance().adListeners != null && adParams != null) {
                    Map<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("ad_id", adParams.getId());
                    extraInfo.put("request_id", ad.getRequestId());
                    if (adExtras != null) {
                        extraInfo.putAll(adExtras);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(adParams.getListenerKey());
                    if (adListener != null) {
                        adListener.onDPAdPlayPause(extraInfo);
                    }
                }

                if (clickListener != null && clickListener.getHolderFactory() != null) {
                    clickListener.getHolderFactory().reportAdVideoPause();
                }
            }

            @Override
            public void onPlayContinue() {
                if (clickListener != null && clickListener.getIndex() == position) {
                    // 广告继续播放上报
                    AdEventTracker.getInstance().trackPlayContinue(adParams);
                }

                // The continue callback reaches the IDPAdListener only after onPlayStart has set
                // started for this render.
                if (AdManager.getInstance().adListeners != null && started && adParams != null) {
                    Map<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("ad_id", adParams.getId());
                    extraInfo.put("request_id", ad.getRequestId());
                    if (adExtras != null) {
                        extraInfo.putAll(adExtras);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(adParams.getListenerKey());
                    if (adListener != null && clickListener != null && clickListener.getIndex() == position) {
                        adListener.onDPAdPlayContinue(extraInfo);
                    }
                }

                if (clickListener != null && clickListener.getHolderFactory() != null) {
                    clickListener.getHolderFactory().reportAdVideoContinue();
                }
            }

            @Override
            public void onPlayComplete() {
                if (clickListener != null && clickListener.getIndex() == position) {
                    // 广告播放完成上报
                    AdEventTracker.getInstance().trackPlayComplete(adParams);
                }

                if (AdManager.getInstance().adListeners != null && adParams != null) {
                    Map<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("ad_id", adParams.getId());
                    extraInfo.put("request_id", ad.getRequestId());
                    if (adExtras != null) {
                        extraInfo.putAll(adExtras);
                    }
                    IDPAdListener adListener = AdManager.getInstance().adListeners.get(adParams.getListenerKey());
                    if (adListener != null && clickListener != null && clickListener.getIndex() == position) {
                        adListener.onDPAdPlayComplete(extraInfo);
                    }
                }

                if (clickListener != null && clickListener.getHolderFactory() != null) {
                    clickListener.getHolderFactory().reportAdVideoComplete();
                }
            }

            @Override
            public void onPlayError(int code, int extra) {
                // Only the factory report is made for errors; code and extra are not passed on.
                if (clickListener != null && clickListener.getHolderFactory() != null) {
                    clickListener.getHolderFactory().reportAdVideoError();
                }
            }

            @Override
            public void onProgress(long position, long total) {

            }

            @Override
            public void onIdle() {

            }
        });
    }
}
