/*
 * Fluent builder that gathers the settings for a feed request in public fields, which callers read
 * directly once building is done. Each setter stores its value and returns the same builder so
 * calls can be chained. The item list is the only state the builder creates itself: setItems or
 * addItem makes it on first use and reuses it afterwards.
 */
package draw;

import app.feed.FeedItem;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedRequestBuilder {
    public List<FeedItem> items;
    public String category;
    public int position;
    public int type;
    public Map<String, Object> params;
    public String title;
    public String channel;
    public String scene;

    public static FeedRequestBuilder create() {
        return new FeedRequestBuilder();
    }

    public FeedRequestBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public FeedRequestBuilder setPosition(int index) {
        this.position = index;
        return this;
    }

    public FeedRequestBuilder setChannel(String category) {
        this.channel = category;
        return this;
    }

    public FeedRequestBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public FeedRequestBuilder setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * Replaces the current items with a copy of the given list, held in the builder's own
     * LinkedList; a null argument is ignored and keeps any earlier items.
     */
    public FeedRequestBuilder setItems(List<FeedItem> items) {
        if (items == null) {
            return this;
        }

        if (this.items == null) {
            this.items = new LinkedList<>();
        }

        this.items.clear();
        this.items.addAll(items);
        return this;
    }

    public FeedRequestBuilder addItem(FeedItem item) {
        if (item == null) {
            return this;
        }

        if (this.items == null) {
            this.items = new LinkedList<>();
        }

        this.items.add(item);
        return this;
    }

    public FeedRequestBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    /**
     * Keeps the caller's map reference, so later changes to that map are visible through this
     * field.
     */
    public FeedRequestBuilder setParams(Map<String, Object> params) {
        this.params = params;
        return this;
    }

    /**
     * True only when at least one item is held; a null list and an empty list both count as none.
     */
    public boolean hasItems() {
        return this.items != null && !this.items.isEmpty();
    }
}
