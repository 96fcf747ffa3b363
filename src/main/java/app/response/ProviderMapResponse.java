/*
 * A response that also keeps a map from type name to ProviderInfo. putProvider ignores empty types
 * and null values, so getProvider returns null both for an empty type and for an unknown one.
 */
package app.response;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.feed.ProviderInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProviderMapResponse extends BaseResponse<JSONObject> {

    public final Map<String, ProviderInfo> providers = new HashMap<>();

    public void putProvider(String type, ProviderInfo p) {
        if (TextUtils.isEmpty(type) || p == null) {
            return;
        }
        providers.put(type, p);
    }

    @Nullable
    public ProviderInfo getProvider(String type) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        return providers.get(type);
    }

    @NonNull
    public Map<String, ProviderInfo> getProviders() {
        // Returns the live map, not a copy.
        return providers;
    }
}
