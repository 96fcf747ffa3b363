/*
 * Host hooks that DiggManager forwards to: resource loading, feature flags, a delay and count and
 * reset notifications.
 */
package digg;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Map;

public interface DiggCallback {

    void onCountChanged(int count);

    /**
     * Implementations fill the caller's collections in place.
     */
    void loadResources(@NonNull List<Integer> emojiResIds,@NonNull Map<Integer, Integer> thresholdResIds,@NonNull Map<Integer, Integer> digitResIds);

    boolean isEnabled();

    boolean isDigitMode();

    boolean isDebugMode();

    void reset();

    long getDelayMillis();

}
