/*
 * Contract for filling a list row's view from one feed item and its holder.
 */
package app.livecard2;

import android.view.View;

import app.feed.FeedItem;
import multitype.BaseItemHolder;

public interface ItemBinder {
    void bindItem(View itemView, BaseItemHolder holder, FeedItem item);
}
