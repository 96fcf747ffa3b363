package ad;

import app.feed.FeedItem;

/**
 * What one ad load asks for: the ad code id, the ad's data, the feed item it goes with and the item's slot id.
 */
public class AdRequest {
    public String adm;
    public String codeId;
    public long slotId;
    public String adInfo;
    public FeedItem feedItem;

    public static AdRequest create() {
        return new AdRequest();
    }

    public AdRequest setCodeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdRequest setSlotId(long slotId) {
        this.slotId = slotId;
        return this;
    }

    public AdRequest setAdInfo(String adInfo) {
        this.adInfo = adInfo;
        return this;
    }

    public AdRequest setFeedItem(FeedItem feedItem) {
        this.feedItem = feedItem;
        return this;
    }

    public String getAdInfo() {
        return adInfo;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }
}
