package ad;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/**
 * The content feeds' ads, kept per ad slot until a feed page shows them.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<String, List<String>> readyAds = new HashMap<>();
    private final Map<AdSlot, IDPAdListener> adListeners = new HashMap<>();
    private final Map<String, List<AdModel>> loadedAds = new HashMap<>();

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
        adListeners.put(slot, listener);
    }

    /** Registers the slot if it is new and loads its first ads. */
    public void prepare(int type, AdSlot slot, IDPAdListener listener) {
        synchronized (this) {
            if (slot == null || adListeners.containsKey(slot)) {
                return;
            }
        }
        register(type, slot, listener);
        loadAd(slot, 0);
    }

    /**
     * Loads ads for the slot from the ad SDK of its type. A slot without a code id gets none, and no
     * loader of the ad SDKs is in this build, so every slot stays empty and the feeds show without ads.
     */
    public void loadAd(AdSlot slot, int index) {
        if (slot == null || slot.getId() == null || slot.getId().isEmpty()) {
            return;
        }
    }

    /** Loads the ad the feed placed in its list; it fails when no loader serves the slot. */
    public void loadAd(AdSlot slot, AdRequest request, AdLoader.AdLoadListener listener) {
        if (listener != null) {
            listener.onAdFailed(-1, "no ad loader for " + (slot == null ? null : slot.getId()));
        }
    }

    /** The next loaded ad of the slot, taken from it; null when none is ready. */
    public synchronized AdModel getAd(AdSlot slot) {
        List<AdModel> ads = slot == null ? null : loadedAds.get(slot.getId());
        return ads == null || ads.isEmpty() ? null : ads.remove(0);
    }

    /** The category the slot's ads were asked for, sent with a personalised feed request. */
    public String getAdCategory(AdSlot slot) {
        return slot == null ? null : slot.getCategory();
    }

    /** Drops the slots (and their listeners) of the widget whose params have this hash. */
    public synchronized void release(int requestId) {
        Iterator<AdSlot> it = adListeners.keySet().iterator();
        while (it.hasNext()) {
            AdSlot slot = it.next();
            if (slot.getRequestId() == requestId) {
                it.remove();
            }
        }
    }
}
