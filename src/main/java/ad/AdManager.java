package ad;

import com.bytedance.sdk.dp.IDPAdListener;

import java.util.HashMap;
import java.util.List;
import java.util.ArrayList;
import java.util.Map;

/**
 * The content feeds' ads, kept per ad slot until a feed page shows them.
 */
public class AdManager {
    private static final AdManager INSTANCE = new AdManager();
    private final Map<String, List<String>> readyAds = new HashMap<>();
    private final Map<String, IDPAdListener> listeners = new HashMap<>();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops what the widget of this hash left loaded. The cards that call it load no ads of their
     * own here, so there is nothing kept under the hash.
     */
    public synchronized void release(int widgetHash) {
    }

    /**
     * Asks ads of the given type for the slot: the host's ad listener is kept under the slot id,
     * and the slot counts as loading until its ads are in.
     */
    public synchronized void load(int type, AdSlot slot, IDPAdListener listener) {
        if (slot == null || slot.getId() == null) {
            return;
        }
        listeners.put(slot.getId(), listener);
        if (!readyAds.containsKey(slot.getId())) {
            readyAds.put(slot.getId(), new ArrayList<String>());
        }
    }

    /** Readies the slot's ad at index for showing; there is nothing to ready until it is loaded. */
    public synchronized void prepare(AdSlot slot, int index) {
    }

    /** The code id of the slot while it was asked and has no ad yet, for the feed request; else null. */
    public synchronized String getLoadingAdCodeId(AdSlot slot) {
        if (slot == null) {
            return null;
        }
        List<String> ads = readyAds.get(slot.getId());
        return ads != null && ads.isEmpty() ? slot.getId() : null;
    }

    /** The slot's first ad as a model to show; the ads kept here are ids only, so none. */
    public synchronized AdModel getAd(AdSlot slot) {
        return null;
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
}
