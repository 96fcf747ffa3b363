package ad;

import app.support.Logger2;

/**
 * Reports what happens to the feeds' ad slots.
 */
public class AdEventTracker {
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    /** An ad page was due at this place in the feed and no ad was there to fill it. */
    public void reportFillFail(AdSlot slot, int firstPos, int followSep, int followPos, int index) {
        Logger2.info("AdEvent", "ad_fill_fail " + (slot == null ? null : slot.getId()) + " first=" + firstPos
                + " sep=" + followSep + " pos=" + followPos + " index=" + index);
    }
}
