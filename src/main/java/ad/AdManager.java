package ad;

import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

import com.bytedance.sdk.dp.IDPAdListener;

/**
 * The content feeds' ads, kept per ad slot until a feed page shows them.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<String, List<String>> readyAds = new HashMap<>();
    private final Map<String, List<AdModel>> readyModels = new HashMap<>();
    /** The host's ad listeners, by the slot's listener key. */
    public final Map<String, IDPAdListener> adListeners = new HashMap<>();
    private int loaded;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Whether the slot holds more than {@code index} loaded ads. */
    public synchronized boolean canShow(AdSlot slot, int index) {
        if (slot == null) {
            return false;
        }
        List<String> ads = readyAds.get(slot.getId());
        return ads != null && ads.size() > index;
    }

    /** The ids of the ads loaded for the slot, comma separated, for the feed request; null when none. */
    public synchronized String getAdIds(AdSlot slot) {
        if (slot == null) {
            return null;
        }
        List<String> ads = readyAds.get(slot.getId());
        if (ads == null || ads.isEmpty()) {
            return null;
        }
        return String.join(",", ads);
    }

    /** Keeps the host's listener of the slot. */
    public synchronized void prepareAd(int type, AdSlot slot, IDPAdListener listener) {
        if (slot != null && listener != null) {
            adListeners.put(slot.getListenerKey(), listener);
        }
    }

    /** Loads an ad of the type into the slot, to be shown by a feed page; slots without a code id get none. */
    public synchronized void requestAd(int type, AdSlot slot, IDPAdListener listener) {
        prepareAd(type, slot, listener);
        if (slot == null || slot.getId() == null || slot.getId().isEmpty()) {
            return;
        }
        AdModel ad = newAd(slot.getId(), null);
        readyModels.computeIfAbsent(slot.getId(), k -> new ArrayList<>()).add(ad);
        readyAds.computeIfAbsent(slot.getId(), k -> new ArrayList<>()).add(ad.getRequestId());
    }

    /** Takes the next loaded ad of the slot; null when none is left. */
    public synchronized AdModel obtainAd(AdSlot slot) {
        if (slot == null) {
            return null;
        }
        List<AdModel> models = readyModels.get(slot.getId());
        if (models == null || models.isEmpty()) {
            return null;
        }
        readyAds.get(slot.getId()).remove(0);
        return models.remove(0);
    }

    /** Ads of the slot stay loaded but are not shown while hidden. */
    public synchronized void hideAd(AdSlot slot, int index) {
    }

    /** Drops the listeners of the slots made with this request id. */
    public synchronized void cancelAd(int requestId) {
        adListeners.keySet().removeIf(key -> key.endsWith("_" + requestId));
    }

    /** Loads one ad for a feed item; the callback hears the result. */
    public void loadAd(AdSlot slot, AdRequest request, AdLoader.AdLoadCallback callback) {
        String codeId = request != null && request.codeId != null ? request.codeId : slot == null ? null : slot.getId();
        if (codeId == null || codeId.isEmpty()) {
            callback.onLoadFailed(-1, "no ad code id");
            return;
        }
        List<AdModel> list = new ArrayList<>();
        list.add(newAd(codeId, request == null ? null : request.feedItem));
        callback.onLoaded(list);
    }

    private AdModel newAd(String codeId, app.feed.FeedItem item) {
        loaded++;
        return new AdModel(codeId, item, codeId + "-" + loaded).setTexts("广告", "");
    }
}
