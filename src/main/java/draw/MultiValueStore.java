/*
 * Process-wide registry that maps a string key to a thread-safe list of string values. update adds
 * or removes one value under a key, and getList returns a snapshot copy. Lists are created on
 * demand and are never removed from the map.
 */
package draw;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class MultiValueStore {
    /**
     * Volatile so that the double-checked lazy creation in getInstance publishes a fully built
     * instance to other threads.
     */
    public static volatile MultiValueStore instance;

    public final Map<String, List<String>> listsByKey = new ConcurrentHashMap<>();

    public static MultiValueStore getInstance() {
        if (instance == null) {
            synchronized (MultiValueStore.class) {
                if (instance == null) {
                    instance = new MultiValueStore();
                }
            }
        }
        return instance;
    }

    public List<String> getList(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        List<String> list = listsByKey.get(id);
        // Returns a copy, so callers can change it without touching the stored list; an unknown
        // key gives null, not an empty list.
        return list != null ? new ArrayList<>(list) : null;
    }

    public void update(String id, String value, boolean enabled) {
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(value)) {
            return;
        }
        List<String> list = getOrCreateList(id);
        if (list != null) {
            if (enabled) {
                // Duplicates are kept: enabling a value twice stores it twice, and one disable
                // removes only the first match.
                list.add(value);
            } else {
                list.remove(value);
            }
        }
    }

    public final List<String> getOrCreateList(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }

        List<String> list = listsByKey.get(id);
        if (list == null) {
            // The second lookup under the lock keeps two threads from each installing a new list
            // for the same key.
            synchronized (listsByKey) {
                list = listsByKey.get(id);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    listsByKey.put(id, list);
                }
            }
        }

        return listsByKey.get(id);
    }
}
