/*
 * Shows an ad as an item of the draw list. The holder takes an ad model from the shared AdManager
 * for its AdSlot, puts the ad's view into the item frame, and forwards the ad's playback callbacks
 * to tracking, to the host adapter and to any registered IDPAdListener. bindItem only looks up the
 * frame and the comment layout. onItemSelected must run after it to register the visibility
 * listener, configure the layout and call renderAd. The ad model is kept across selections and
 * destroyed only in onRecycle, which also unregisters the listener, while onDetach and onVisible
 * take out and put back an inner view whose class is named EmptyView.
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
import java.util.Map;

import ad.AdEventTracker;
import ad.AdManager;
import ad.AdModel;
import ad.AdSlot;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventListener;
import draw.BaseDrawHolder;
import draw.Marker;
import event.VisibilityEvent;
import app.storage.AppContext;
import app.support.DisplayUtils;

public class DrawAdHolder2 extends BaseDrawHolder<Marker> {

    /**
     * Set by detachEmptyView to the parent it removed emptyView from, and read by restoreEmptyView
     * to put the view back; both stay null until an EmptyView has been found.
     */
    public ViewGroup emptyParent;
    public View emptyView;

    public int feedType;
    public AdSlot adParams;
    public DrawCommentAdapter.AdapterHost clickListener;
    // 底间距配置
    public DPWidgetDrawParams drawParams;

    // draw list ad frame
    public FrameLayout frame;
    public DPDrawAdCommLayout commLayout;

    public AdModel ad;
    public View adView;
    /**
     * Reset to false by each renderAd and set true by onPlayStart; onPlayContinue only notifies
     * the IDPAdListener once it is true, so a continue before any start is not forwarded.
     */
    public boolean started;

    public Marker model;
    /**
     * Updated by bindItem and onItemSelected; visibilityListener compares it with each event's
     * position, and renderAd hands it to the state listener.
     */
    public int position;

    public DrawAdHolder2(int feedType, AdSlot adParams, DrawCommentAdapter.AdapterHost listener, DPWidgetDrawParams params) {
        this.feedType = feedType;
        this.adParams = adParams;
        this.clickListener = listener;
        this.drawParams = params;
    }

    /**
     * Screen height converted from pixels to dp, minus the clamped offset: if pxToDp gives 800 for
     * the full height and 400 for half of it, an offset of 900 is clamped to 400 and the result is
     * 800 - 400 = 400.
     */
    public static int computeBottomOffset(int offset) {
        return DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext())) - clampOffset(offset);
    }

    /**
     * Negative offsets become 0 and the result never exceeds half the screen height in dp; with
     * that half at 400 dp, -5 gives 0, 120 stays 120 and 900 gives 400.
     */
    public static int clampOffset(int offset) {
        return Math.min(offset < 0 ? 0 : offset, DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext()) / 2f));
    }

    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video_ad;
    }

    @Override
    public void onRecycle() {
        // Unregistered first so that a VisibilityEvent arriving after recycling no longer reaches
        // this holder.
        EventBus.getInstance().unregister(visibilityListener);
        if (frame != null) {
            frame.removeAllViews();
        }

        // Destroying and nulling the ad makes the next renderAd ask AdManager for a new one
        // instead of reusing it.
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
        // Does nothing when no ad is held, either before the first render or after onRecycle.
        if (ad != null) {
            ad.showDialog(context, callback);
        }
    }

    @Override
    public void bindItem(Marker model, int position, @NonNull View root) {
        this.position = position;
        this.model = model;

        // Only finds the views; nothing is registered or rendered until onItemSelected.
        frame = root.findViewById(R.id.ttdp_draw_item_ad_frame);
        commLayout = root.findViewById(R.id.ttdp_draw_item_ad_comm_layout);
    }

    public EventListener visibilityListener = new EventListener() {
        @Override
        public void onEvent(Event event) {
            try {
                // Any exception, such as frame still being null before bindItem, is swallowed here
                // rather than passed back to the event bus.
                if (event instanceof VisibilityEvent) {
                    VisibilityEvent ve = (VisibilityEvent) event;
                    // Every registered holder receives each VisibilityEvent and reacts only to the
                    // one for its own position; INVISIBLE hides the frame but keeps its layout
                    // space.
                    if (position == ve.getPosition()) {
                        frame.setVisibility(ve.isHidden() ? View.INVISIBLE : View.VISIBLE);
                    }
                }
            } catch (Throwable e) {
                //ignore
            }
        }
    };

    @Override
    public void onItemSelected(boolean isPreload, Marker model, int position, @NonNull View root) {
        this.position = position;
        this.model = model;

        // Paired with the unregister in onRecycle.
        EventBus.getInstance().register(visibilityListener);
        commLayout.setClickDrawListener(clickListener);
        // A missing drawParams is treated as a bottom offset of 0.
        commLayout.setBottomOffset(DrawLayoutUtils.computeOffset(feedType, drawParams != null ? drawParams.mBottomOffset : 0));
        commLayout.refresh();
        frame.setVisibility(View.VISIBLE);
        renderAd(position);
    }

    public final void renderAd(final int position) {
        // The frame is cleared and started reset before any ad is known, so when AdManager has no
        // ad the item is left with an empty frame.
        frame.removeAllViews();
        started = false;
        // 尝试重用
        AdModel localAd = ad;
        // An ad kept from an earlier selection is reused; only when none is held is AdManager
        // asked for one for adParams, and a null result ends the render.
        if (localAd == null) {
            localAd = AdManager.getInstance().getAd(adParams);
            if (localAd == null) {
                return;
            }
        }
        ad = localAd;


        // Registered on every render so the callbacks carry the position passed to this call.
        registerAdListener(ad, position);
        adView = ad.getView();
        // A null view leaves the frame empty, though the state listener is still registered.
        if (adView != null) {
            frame.addView(adView);
        }
    }

    /**
     * Called from onDetach: takes the first EmptyView found in the ad view out of its parent and
     * remembers both so restoreEmptyView can reinsert it; any failure is ignored.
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
            // The view is removed before being added because addView throws when the child already
            // has a parent; afterwards it is the parent's last child.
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

    /**
     * Runs after the base class so the EmptyView removed in onDetach is back once the item is
     * visible again.
     */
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

        // Read once here and merged into each callback's map after ad_id and request_id, so an
        // extra with either key overrides them.
        final Map adExtras = ad.getExtras();
        // Inside these callbacks ad and position are the parameters, not the fields, so they keep
        // pointing to the ad and position this listener was registered for even after onRecycle
        // nulls the field.
        ad.setStateListener(new AdModel.AdStateListener() {

            @Override
            public void onLoad() {
            }

            @Override
            public void onPlayStart() {
                started = true;
                // Show, continue and complete tracking and their IDPAdListener calls fire only
                // when the host's index equals this listener's position; onItemUpdated and the
                // factory reports fire regardless.
                if (clickListener != null && clickListener.getIndex() == position) {
                    // 广告显示上报（多次）
                    AdEventTracker.getInstance().trackShow(adParams);
                }

                if (clickListener != null) {
                    clickListener.onItemUpdated(model);
                }

                if (AdManager.getInstance().adListeners != null && adParams != null) {
                    Map<String, Object> extraInfo = new HashMap<>();
                    extraInfo.put("ad_id", adParams.getId());
                    extraInfo.put("request_id", ad.getRequestId());
                    if (adExtras != null) {
                        extraInfo.putAll(adExtras);
                    }
                    // The IDPAdListener is looked up by the slot's listener key; a missing entry
                    // just skips the callback.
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
                // Unlike the other playback callbacks, pause tracking and onDPAdPlayPause do not
                // check the host index, so a pause is reported for any position.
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

            // Only the factory report is made for errors; code and extra are not passed on.
            @Override
            public void onPlayError(int code, int extra) {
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
