package app.feed;

import org.json.JSONObject;

/**
 * The "extra" section of the SDK settings: a count the server sends.
 */
public class Counter {
    private final int count;

    public Counter(JSONObject json) {
        count = json.optInt("count", 0);
    }

    public int getCount() {
        return count;
    }
}
