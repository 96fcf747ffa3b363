package ad;

import android.app.Activity;
import android.view.View;

import app.feed.FeedItem;

/**
 * A loaded ad: its view, the dislike dialog and, for an ad placed by the feed, the feed item it fills.
 */
public interface AdModel {

    View getAdView();

    void setDislikeCallback(Activity activity, AdDialogCallback callback);

    FeedItem getFeedItem();

    void destroy();

    interface AdDialogCallback {
        void onShow();

        void onSelected(int type, String message);

        void onCancel();
    }
}
