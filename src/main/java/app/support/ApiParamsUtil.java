/*
 * Builds and reads an encrypted envelope. encodeParams turns the card parameters into a query
 * string, encrypts it with a six-character key and prefixes a header. decodeData and decodeV0
 * reverse that layout: they check the header time and then decrypt. parseFeedList turns the
 * decoded JSON into feed items. The only state is the lazily created singleton.
 */
package app.support;

import android.text.TextUtils;
import android.util.Base64;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPApiScene;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import api.FeedParser;
import app.api.FeedApi;
import app.feed.FeedItem;
import app.response.FeedResponse;
import app.storage.ConfigHolder;

public class ApiParamsUtil {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    public static volatile ApiParamsUtil sInstance;

    public static ApiParamsUtil getInstance() {
        if (sInstance == null) {
            synchronized (ApiParamsUtil.class) {
                if (sInstance == null) {
                    sInstance = new ApiParamsUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * Catching Throwable makes null, blank or out-of-range text all fall back to defaultValue.
     */
    public final int parseIntOrDefault(String str, int defaultValue) {
        try {
            return Integer.parseInt(str);
        } catch (Throwable ignored) {
        }
        return defaultValue;
    }

    /**
     * Pads with leading zeros to the given width; (0, 2) gives "00", the version field.
     */
    public final String formatZeroPadded(int value, int length) {
        return String.format(Locale.US, "%0" + length + "d", value);
    }

    public String getParams(@Nullable DPApiScene scene) {
        if (scene == null) {
            scene = DPApiScene.WINDOW;
        }
        return encodeParams(scene);
    }

    /**
     * Returns null if decoding fails, the JSON object is missing or empty, the response reports
     * failure, or anything throws. Otherwise it returns the response's item list, which may itself
     * be null or empty, with each non-null item marked as coming from the API.
     */
    public List<FeedItem> parseFeedList(String encoded) {
        try {
            String json = decodeData(encoded);
            JSONObject object = JsonUtils.parseJsonObject(json);
            if (object == null || object.length() <= 0) {
                Logger2.debug("ApiParamsUtil", "parse json is null");
                return null;
            }
            FeedResponse response = FeedParser.parseFeedResponse(object);
            if (!response.isSuccess()) {
                Logger2.debug("ApiParamsUtil", "parse rsp error: " + response.getCode() + ", " + response.getMessage());
                return null;
            }
            Logger2.debug("ApiParamsUtil", "parse result: " + response.getItems());
            if (response.getItems() != null && !response.getItems().isEmpty()) {
                for (FeedItem item : response.getItems()) {
                    if (item != null) {
                        item.setFromApi(true);
                    }
                }
            }
            return response.getItems();
        } catch (Throwable e) {
            Logger2.error("ApiParamsUtil", "parse feed error: ", e);
            return null;
        }
    }

    public final String encodeParams(DPApiScene apiScene) {
        try {
            Map<String, String> params = FeedApi.getInstance().getCardParams(null);
            // getParams turns a null scene into WINDOW, so only an explicit API_STREAM adds
            // awake_type.
            if (apiScene == DPApiScene.API_STREAM) {
                params.put("awake_type", DPApiScene.API_STREAM.getScene());
            }
            StringBuilder builder = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                if (!TextUtils.isEmpty(key)) {
                    builder.append(key)
                            .append("=")
                            .append(entry.getValue()).append("&");
                }
            }
            if (builder.length() <= 0) {
                Logger2.debug("ApiParamsUtil", "params v0 is null");
                return null;
            }
            // Drops the trailing "&" left by the loop; an empty builder already returned null
            // above.
            builder.deleteCharAt(builder.length() - 1);
            String version = formatZeroPadded(0, 2);
            String key = CodecUtils.randomId().substring(0, 6);
            String appId = ConfigHolder.partner;
            long timestamp = System.currentTimeMillis() / 1000;
            String keyBytes = CodecUtils.buildKey(key);
            byte[] src = CipherUtils.encrypt(builder.toString(), keyBytes);
            String result = Base64.encodeToString(src, Base64.DEFAULT);
            // The output is the header length, then the version, key, partner id and timestamp,
            // then the Base64 ciphertext. With a six-character partner id the header is 2+6+6+10 =
            // 24 characters, so the output begins "2400" followed by the key.
            return (version + key + appId + timestamp).length() + version + key + appId + timestamp + result;
        } catch (Throwable e) {
            Logger2.error("ApiParamsUtil", "params v0 error: ", e);
        }
        return null;
    }

    public String decodeData(String data) {
        // Twenty characters is the minimum for the two-digit length, two-digit version,
        // six-character key and ten-digit time.
        if (TextUtils.isEmpty(data) || data.length() < 20) {
            Logger2.debug("ApiParamsUtil", "parse api data error, data not valid");
            return null;
        }
        String v = data.substring(2, 4);
        // An unreadable version also parses to 0 and is passed to decodeV0.
        int version = parseIntOrDefault(v, 0);
        if (version == 0) {
            return decodeV0(data);
        }
        return null;
    }

    public final String decodeV0(String data) {
        try {
            String len = data.substring(0, 2);
            // The two-digit prefix counts the header after it, so adding 2 spans the whole token;
            // with prefix "24" the token is the first 26 characters.
            int tokenLen = parseIntOrDefault(len, 0) + 2;
            String token = data.substring(0, tokenLen);
            String key = token.substring(4, 10);
            String time = token.substring(tokenLen - 10);
            // The token's last ten characters are read as epoch seconds, and data is kept only
            // while that time is not yet past. Unparseable text gives 0 and is refused as expired.
            long expireTime = parseIntOrDefault(time, 0);
            long current = System.currentTimeMillis() / 1000;
            if (current > expireTime) {
                Logger2.debug("ApiParamsUtil", "parse v0 expire data: " + expireTime);
                return null;
            }
            // Everything after the token is Base64 ciphertext, decrypted with a key rebuilt from
            // the six header characters as in encodeParams.
            String content = data.substring(tokenLen);
            String keyBytes = CodecUtils.buildKey(key);
            byte[] rawData = Base64.decode(content.getBytes(), Base64.DEFAULT);
            byte[] src = CipherUtils.decrypt(rawData, keyBytes);
            return new String(src);
        } catch (Throwable e) {
            Logger2.error("ApiParamsUtil", "parse v0 error: ", e);
            return null;
        }
    }
}
