package support;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The group ids of the items opened from the news lists in this run, so their titles show as read.
 */
public final class ClickHistory {
    private static final ClickHistory INSTANCE = new ClickHistory();
    private final Set<Long> ids = Collections.synchronizedSet(new LinkedHashSet<Long>());

    public static ClickHistory getInstance() {
        return INSTANCE;
    }

    public void add(long groupId) {
        ids.add(groupId);
    }

    public boolean contains(long groupId) {
        return ids.contains(groupId);
    }
}
