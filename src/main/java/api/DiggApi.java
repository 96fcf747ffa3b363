/*
 * Sends a digg or undigg action for one group id to the item-action endpoint and turns the JSON
 * reply into a PagedResponse. digg and undigg differ only in the action string they hand to
 * postAction. postAction builds the signed form parameters through buildDiggParams, adds a fresh
 * Salt header and runs the request asynchronously. The reply flows through parseDiggResult into
 * parseResult, and the outcome reaches the caller's RequestCallback as onSuccess or onError. No
 * state is kept in the class; each call reads the server clock, the stored token and the secure
 * key when it runs.
 */
package api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.callback.Callback;
import app.network2.NetworkClient;
import app.request.BaseBuilder;
import app.request.ValueHolder;
import app.response.PagedResponse;
import app.storage.ConfigHolder;
import app.storage.TimeDiffManager;
import app.storage.TokenManager;
import app.support.CodecUtils;
import app.support.JsonUtils;
import app.support.PartnerCodec;
import app.api.ErrorMessages;
import app.api.RequestCallback;
import app.api.UrlConfig;

import org.json.JSONObject;

public class DiggApi {

    public static Map<String, String> buildDiggParams(String partner, String action, long groupId) {
        String nonce = CodecUtils.randomId();
        // Server-corrected time in whole seconds; integer division drops the milliseconds, so
        // 12345678 ms becomes "12345".
        long timeSec = TimeDiffManager.getInstance().getServerTimeMillis() / 1000;
        String timestamp = String.valueOf(timeSec);
        // The signature covers the same nonce and timestamp strings put into the map below, so all
        // three must come from this one call and must not be regenerated in between.
        String signature = CodecUtils.sha1Sign(nonce, ConfigHolder.secureKey, timestamp);

        Map<String, String> params = new HashMap<>();
        params.put("sdk_version", "2.9.1.8");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        // Partner is sent only in encoded form in this request.
        params.put("partner", PartnerCodec.encode(partner));
        params.put("access_token", TokenManager.getInstance().getToken());
        params.put("group_id", String.valueOf(groupId));
        params.put("action", action);
        return params;
    }

    public static PagedResponse parseDiggResult(JSONObject json) {
        return parseResult(json);
    }

    public static void digg(String partner, long groupId, final RequestCallback<PagedResponse> cb) {
        postAction(partner, "digg", groupId, cb);
    }

    public static void undigg(String partner, long groupId, final RequestCallback<PagedResponse> cb) {
        postAction(partner, "undigg", groupId, cb);
    }

    /**
     * Any action string is forwarded unchecked; the callback may be null, in which case the
     * request is still sent and its result dropped.
     */
    public static void postAction(String partner, String action, long groupId, final RequestCallback<PagedResponse> cb) {
        NetworkClient.createRequestHelper()
                .setName(UrlConfig.getItemActionUrl())
                .addExtra("Content-Type", "application/x-www-form-urlencoded")
                .addExtra("Salt", CodecUtils.generateSalt())
                .setParams(buildDiggParams(partner, action, groupId))
                .execute(new Callback<String>() {
                    @Override
                    public void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable) {
                        if (cb != null) {
                            cb.onError(errorCode, message, null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBuilder request, ValueHolder<String> response) {
                        // The try also wraps the callback calls, so an exception thrown by
                        // cb.onSuccess or cb.onError ends in the catch and triggers another
                        // onError with code -2.
                        try {
                            JSONObject json = JsonUtils.parseJsonObject(response.value);
                            PagedResponse data = parseDiggResult(json);
                            if (data.isSuccess()) {
                                if (cb != null) {
                                    cb.onSuccess(data);
                                }
                            } else {
                                int code = data.getCode();
                                String msg = data.getMessage();
                                // TextUtils.isEmpty is true for null as well as "", so a missing
                                // msg falls back to the ErrorMessages text for the server's code.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorMessages.getErrorMessage(code);
                                }
                                if (cb != null) {
                                    cb.onError(code, msg, data);
                                }
                            }
                        } catch (Throwable e) {

                            if (cb != null) {
                                // Malformed JSON or any other throwable is reported as code -2
                                // with no response object attached.
                                cb.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                            }
                        }
                    }
                });
    }

    public static PagedResponse parseResult(JSONObject json) {
        PagedResponse result = new PagedResponse();
        result.setCode(JsonUtils.getInt(json, "ret"));
        result.setMessage(JsonUtils.getString(json, "msg"));
        result.setRequestId(JsonUtils.getString(json, "req_id"));
        result.setKeyword(JsonUtils.getString(json, "action_exist"));
        // digg_count is stored through setOffset, bury_count through setSize and action_exist
        // through setKeyword, so callers read these values with the matching getters.
        result.setOffset(JsonUtils.getInt(json, "digg_count"));
        result.setSize(JsonUtils.getInt(json, "bury_count"));
        return result;
    }

}
