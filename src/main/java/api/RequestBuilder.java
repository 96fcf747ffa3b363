package api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.storage.ConfigHolder;
import app.storage.TimeDiffManager;
import app.storage.TokenManager;
import app.support.CodecUtils;
import app.support.DeviceInfo;
import app.support.PartnerCodec;

/**
 * The fields of a feed stream request; buildParams turns them into the signed form fields.
 */
public class RequestBuilder {
    public String scene;
    public String category;
    public String action;

    public static RequestBuilder create() {
        return new RequestBuilder();
    }

    public RequestBuilder setScene(String scene) {
        this.scene = scene;
        return this;
    }

    public RequestBuilder setCategory(String category) {
        this.category = category;
        return this;
    }

    public RequestBuilder setAction(String action) {
        this.action = action;
        return this;
    }

    /**
     * The signed fields every feed request carries, then the builder's own; a null builder gives
     * the signed fields alone.
     */
    public static Map<String, String> buildParams(RequestBuilder builder) {
        String nonce = CodecUtils.randomId();
        String timestamp = String.valueOf(TimeDiffManager.getInstance().getServerTimeMillis() / 1000);
        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "2.9.1.8");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", CodecUtils.sha1Sign(nonce, ConfigHolder.secureKey, timestamp));
        params.put("partner", PartnerCodec.encode(ConfigHolder.partner));
        params.put("access_token", TokenManager.getInstance().getToken());
        params.put("device_id", DeviceInfo.getDeviceId());
        if (builder != null) {
            putIfSet(params, "scene", builder.scene);
            putIfSet(params, "category", builder.category);
            putIfSet(params, "action", builder.action);
        }
        return params;
    }

    private static void putIfSet(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }
}
