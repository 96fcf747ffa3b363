/*
 * Writes ad slot events to the app log under the "AdEvent" tag. One shared instance, reached
 * through getInstance, turns each show, click, playback and visibility call into a log line with
 * an event name and the slot's id. reportFillFail adds the feed positions of a page that no ad
 * could fill.
 */
package ad;

import app.support.Logger2;

/**
 * Reports what happens to the feeds' ad slots.
 */
public class AdEventTracker {
    /**
     * Created when the class loads, so getInstance needs no locking or null check.
     */
    private static final AdEventTracker INSTANCE = new AdEventTracker();

    public static AdEventTracker getInstance() {
        return INSTANCE;
    }

    /** An ad page was due at this place in the feed and no ad was there to fill it. */
    public void reportFillFail(AdSlot slot, int firstPos, int followSep, int followPos, int index) {
        // A null slot logs its id as the word "null" instead of throwing, because the ternary
        // yields a null string that concatenation prints.
        Logger2.info("AdEvent", "ad_fill_fail " + (slot == null ? null : slot.getId()) + " first=" + firstPos
                + " sep=" + followSep + " pos=" + followPos + " index=" + index);
    }

    /**
     * Each track method below passes only its event name here, so every line reads as the name, a
     * space and the slot id.
     */
    private void track(String event, AdSlot slot) {
        Logger2.info("AdEvent", event + " " + (slot == null ? null : slot.getId()));
    }

    public void trackShow(AdSlot slot) {
        track("ad_show", slot);
    }

    public void trackClick(AdSlot slot) {
        track("ad_click", slot);
    }

    public void trackClick(AdSlot slot, app.feed.FeedItem item) {
        track("ad_click", slot);
    }

    public void trackClickStart(AdSlot slot) {
        track("ad_click_start", slot);
    }

    public void trackPlayStart(AdSlot slot) {
        track("ad_play", slot);
    }

    public void trackPlayPause(AdSlot slot) {
        track("ad_pause", slot);
    }

    public void trackPlayContinue(AdSlot slot) {
        track("ad_continue", slot);
    }

    public void trackPlayComplete(AdSlot slot) {
        track("ad_over", slot);
    }

    public void trackVisible(AdSlot slot, app.feed.FeedItem item) {
        track("ad_visible", slot);
    }

    public void trackHide(AdSlot slot, app.feed.FeedItem item, boolean resume) {
        track("ad_hide", slot);
    }

    public void trackRender(AdSlot slot, app.feed.FeedItem item) {
        track("ad_render", slot);
    }

    public void trackOverlayClick(AdSlot slot, app.feed.FeedItem item) {
        track("ad_overlay_click", slot);
    }
}
