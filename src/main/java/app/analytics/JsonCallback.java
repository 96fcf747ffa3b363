/*
 * Single-method callback handed one JSONObject, whose parameter is named error.
 */
package app.analytics;

import org.json.JSONObject;

public interface JsonCallback {
    void handleJson(JSONObject error);
}
