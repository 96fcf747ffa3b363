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

    /** Keeps the host's ad listener of a slot of the given ad type. */
    public synchronized void register(int type, AdSlot slot, IDPAdListener listener) {
        if (slot == null) {
            return;
        }
        slot.setAdType(type);
        if (listener != null) {
            adListeners.put(slot.getListenerKey(), listener);
        }
    }

    /** Registers the slot and loads an ad of the type into it, to be shown by a feed page. */
    public void requestAd(int type, AdSlot slot, IDPAdListener listener) {
        register(type, slot, listener);
        loadAd(slot, 0);
    }

    /** Loads an ad into the slot; slots without a code id get none. */
    public synchronized void loadAd(AdSlot slot, int index) {
        if (slot == null || slot.getId() == null || slot.getId().isEmpty()) {
            return;
        }
        AdModel ad = newAd(slot.getId(), null);
        readyModels.computeIfAbsent(slot.getId(), k -> new ArrayList<>()).add(ad);
        readyAds.computeIfAbsent(slot.getId(), k -> new ArrayList<>()).add(ad.getRequestId());
    }

    /** Takes the next loaded ad of the slot; null when none is left. */
    public synchronized AdModel getAd(AdSlot slot) {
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

    /** Readies the slot's ad at index for showing; a loaded ad needs nothing more. */
    public synchronized void prepare(AdSlot slot, int index) {
    }

    /** The code id of the slot while it was asked and has no ad yet, for the feed request; else null. */
    public synchronized String getLoadingAdCodeId(AdSlot slot) {
        if (slot == null || !adListeners.containsKey(slot.getListenerKey())) {
            return null;
        }
        List<AdModel> ads = readyModels.get(slot.getId());
        return ads == null || ads.isEmpty() ? slot.getId() : null;
    }

    /** Ads of the slot stay loaded but are not shown while hidden. */
    public synchronized void hideAd(AdSlot slot, int index) {
    }

    /** The category the slot's ads were asked for, sent with a personalised feed request. */
    public String getAdCategory(AdSlot slot) {
        return slot == null ? null : slot.getCategory();
    }

    /** Drops the listeners of the slots of the widget whose params have this hash. */
    public synchronized void release(int requestId) {
        adListeners.keySet().removeIf(key -> key.endsWith("_" + requestId));
    }

    /** Loads one ad for a feed item; the listener hears the result. */
    public void loadAd(AdSlot slot, AdRequest request, AdLoader.AdLoadListener listener) {
        String codeId = request != null && request.codeId != null ? request.codeId : slot == null ? null : slot.getId();
        if (codeId == null || codeId.isEmpty()) {
            listener.onAdFailed(-1, "no ad code id");
            return;
        }
        List<AdModel> list = new ArrayList<>();
        list.add(newAd(codeId, request == null ? null : request.feedItem));
        listener.onAdLoaded(list);
    }

    private AdModel newAd(String codeId, app.feed.FeedItem item) {
        loaded++;
        return new AdModel(codeId, item, codeId + "-" + loaded).setTexts("广告", "");
    }
}
