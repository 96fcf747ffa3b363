package ad;

import app.feed.FeedItem;

/**
 * A request for the ad the feed placed in its list: the ad's data and the feed item holding it.
 */
public class AdRequest {
    private String adInfo;
    private FeedItem feedItem;

    public static AdRequest create() {
        return new AdRequest();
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
