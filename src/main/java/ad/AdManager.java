package ad;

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

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops what the widget of this hash left loaded. The cards that call it load no ads of their
     * own here, so there is nothing kept under the hash.
     */
    public synchronized void release(int widgetHash) {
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
