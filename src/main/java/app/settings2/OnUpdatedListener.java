/*
 * Receives settings JSON from SettingsManager, on registration and on every update.
 */
package app.settings2;

import org.json.JSONObject;

public interface OnUpdatedListener {
    void onUpdated(JSONObject json);
}
