package app.analytics;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * Callback contract for recording a session with category, tag, duration and timestamp, and for
 * receiving named events with optional JSON parameters.
 */
public interface EventV3Listener {

    void recordSession(@NonNull String category, @NonNull String tag, String label, long duration, long timestamp, String extraJson);

    void onEventV3(@NonNull String event, @Nullable JSONObject params);

}
