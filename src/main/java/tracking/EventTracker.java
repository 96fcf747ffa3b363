/*
 * Contract for a component that reports named events with JSON parameters.
 */
package tracking;

import org.json.JSONObject;

public interface EventTracker {
  String getCategory();
  void setListener(TrackerCallback callback);
  String getTag();
  void logEvent(String event, JSONObject params);
}
