/*
 * Shows one ad in a rounded card frame for a feed item and reports its playback to tracking and a
 * registered ad listener. Each bind first uses adData or the ad cached in binder under this
 * holder; only when neither exists does it clear the frame and request one from AdManager with the
 * item's ad info. A loaded ad is cached but shown only if the frame still carries the token of the
 * bind that asked for it. addAdView places the view, then bindAdEvents attaches playback and
 * dislike callbacks; recycling drops adData so the next bind rereads the cache.
 */
package app.livecard;

import android.app.Activity;
import android.util.LruCache;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.dp.DPWidgetLiveCardParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.R;
import com.bytedance.sdk.dp.core.view.DPCornerFrameLayout;
import com.bytedance.sdk.dp.proguard.holder.ItemViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.FeedItem;

import ad.AdEventTracker;
import ad.AdLoader;
import ad.AdManager;
import ad.AdModel;
import ad.AdRequest;
import ad.AdSlot;

import app.livecard2.ItemBinder;

import multitype.BaseItemHolder;

import app.support.DisplayUtils;

public class LiveCardAdView extends BaseItemHolder<FeedItem> {
    /**
     * Slot used to request the ad, to tag tracking events, and to look up the listener that
     * receives playback events.
     */
    public AdSlot adModel;
    public DPCornerFrameLayout cardFrame;
    public AdModel adData;
    /**
     * Ads cached per holder object, so an ad outlives recycling of the view and is reused when the
     * same holder binds again.
     */
    public LruCache<LiveCardAdView, AdModel> binder;
    public ItemBinder listener;

    public LiveCardAdView(FeedItem data, DPWidgetLiveCardParams params, AdSlot adModel, LruCache<LiveCardAdView, AdModel> binder, ItemBinder listener) {
        super(data);
        this.adModel = adModel;
        this.binder = binder;
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_live_card_ad;
    }

    @Override
    public void bindView(final ItemViewHolder holder) {
        cardFrame = (DPCornerFrameLayout) holder.getView(R.id.ttdp_live_card_item_ad_card);
        cardFrame.setRadius(DisplayUtils.dpToPx(2.0F));
        // Marks the frame with this bind, so a load that returns after the frame is rebound is
        // not shown in it.
        final Object bindToken = new Object();
        cardFrame.setTag(R.id.ttdp_live_card_item_ad_card, bindToken);
        // adData survives rebinds without a recycle; after a recycle it is null and the cache is
        // consulted.
        if (adData == null) {
            adData = binder.get(this);
        }
        if (adData != null) {
            addAdView(holder);
            // Stored again because when adData was already set the cache read above was skipped,
            // and this keeps the entry under this holder.
            binder.put(this, adData);
        } else {
            cardFrame.removeAllViews();
            AdRequest request = AdRequest.create()
                    .setAdInfo(data.getAdInfo());
            AdManager.getInstance().loadAd(adModel, request, new AdLoader.AdLoadListener() {
                @Override
                public void onAdFailed(int code, String msg) {
                    // onBindViewHolder 重新绑定数据 触发 加载
                }

                @Override
                public void onAdLoaded(List<AdModel> data) {
                    // An empty or null result leaves the frame blank; a later bind starts the load
                    // again.
                    if (data == null || data.isEmpty()) {
                        return;
                    }
                    AdModel loaded = data.get(0);
                    // Cached before the token check, so even a result that arrives too late for
                    // this frame is shown on the next bind of this holder.
                    binder.put(LiveCardAdView.this, loaded);
                    // Identity check: a rebind sets a new token object, so a load started by an
                    // earlier bind stops here instead of overwriting the frame.
                    if (cardFrame.getTag(R.id.ttdp_live_card_item_ad_card) != bindToken) {
                        return;
                    }
                    adData = loaded;
                    addAdView(holder);
                }
            });
        }
    }

    public final void addAdView(ItemViewHolder holder) {
        View adView = adData.getView();
        // A null view adds nothing, and a view already in cardFrame is not added twice; in both
        // cases events are still bound.
        if (adView != null && adView.getParent() != cardFrame) {
            // A view can have only one parent, so it is detached first by clearing every child of
            // its old parent.
            if (adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeAllViews();
            }
            cardFrame.addView(adView);
        }
        bindAdEvents(adData, holder);
    }

    @Override
    public void onViewRecycled(ItemViewHolder holder) {
        super.onViewRecycled(holder);
        adData = null;
    }

    public final void bindAdEvents(final AdModel ad, ItemViewHolder holder) {
        if (ad != null && holder != null) {
            // Read once when callbacks are attached; each event map adds these extras after ad_id
            // and request_id, so an extra with either key replaces that value.
            final Map extras = ad.getExtras();
            ad.setPlayCallback(new AdModel.PlayCallback() {
                @Override
                public void onPrepared() {

                }

                @Override
                public void onError(int code, int extra) {

                }

                @Override
                public void onProgress(long total, long video) {

                }

                @Override
                public void onPlayStart() {
                    // Every playback event follows the same pattern: track it, then, when
                    // AdManager has a listener map and a slot, build the event map and call the
                    // listener stored under the slot's listener key, if any.
                    AdEventTracker.getInstance().trackPlayStart(adModel);
                    if (AdManager.getInstance().adListeners != null && adModel != null) {
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put("ad_id", adModel.getId());
                        adMap.put("request_id", ad.getRequestId());
                        if (extras != null) {
                            adMap.putAll(extras);
                        }
                        IDPAdListener l = AdManager.getInstance().adListeners.get(adModel.getListenerKey());
                        if (l != null) {
                            l.onDPAdPlayStart(adMap);
                        }
                    }
                }

                @Override
                public void onPlayPause() {
                    AdEventTracker.getInstance().trackPlayPause(adModel);
                    if (AdManager.getInstance().adListeners != null && adModel != null) {
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put("ad_id", adModel.getId());
                        adMap.put("request_id", ad.getRequestId());
                        if (extras != null) {
                            adMap.putAll(extras);
                        }
                        IDPAdListener l = AdManager.getInstance().adListeners.get(adModel.getListenerKey());
                        if (l != null) {
                            l.onDPAdPlayPause(adMap);
                        }
                    }
                }

                @Override
                public void onPlayContinue() {
                    AdEventTracker.getInstance().trackPlayContinue(adModel);
                    if (AdManager.getInstance().adListeners != null && adModel != null) {
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put("ad_id", adModel.getId());
                        adMap.put("request_id", ad.getRequestId());
                        if (extras != null) {
                            adMap.putAll(extras);
                        }
                        IDPAdListener l = AdManager.getInstance().adListeners.get(adModel.getListenerKey());
                        if (l != null) {
                            l.onDPAdPlayContinue(adMap);
                        }
                    }
                }

                @Override
                public void onPlayComplete() {
                    AdEventTracker.getInstance().trackPlayComplete(adModel);
                    if (AdManager.getInstance().adListeners != null && adModel != null) {
                        Map<String, Object> adMap = new HashMap<>();
                        adMap.put("ad_id", adModel.getId());
                        adMap.put("request_id", ad.getRequestId());
                        if (extras != null) {
                            adMap.putAll(extras);
                        }
                        IDPAdListener l = AdManager.getInstance().adListeners.get(adModel.getListenerKey());
                        if (l != null) {
                            l.onDPAdPlayComplete(adMap);
                        }
                    }
                }

                public void onClickRetry() {

                }
            });
            // The dislike dialog gets the item view's context only when it is an Activity,
            // otherwise null.
            ad.setDislikeCallback(holder.itemView.getContext() instanceof Activity ? (Activity) holder.itemView.getContext() : null, new AdModel.AdDialogCallback() {
                @Override
                public void onSelected(int status, String msg) {
                    if (listener != null) {
                        // Passes null, this holder and its feed item to the binder after a dislike
                        // option is selected.
                        listener.bindItem(null, LiveCardAdView.this, data);
                    }
                }

                @Override
                public void onShow() {

                }

                @Override
                public void onCancel() {

                }
            });
        }
    }
}
