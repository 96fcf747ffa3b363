/*
 * Fetches article information for one group id. buildGroupParams assembles the signed form fields,
 * and fetchGroupInfo posts them with a fresh Salt header. parseGroupResult turns the reply into a
 * JsonResponse whose common fields come from JsonResponse.parse and whose "data" object is kept
 * unparsed. Results reach the optional RequestCallback through onSuccess, or through onError with
 * the server code, the network failure code, or -2 when parsing or a callback throws. Nothing is
 * cached between calls.
 */
package api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.callback.Callback;
import app.network2.NetworkClient;
import app.request.BaseBuilder;
import app.request.ValueHolder;
import app.response.JsonResponse;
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

public class GroupInfoApi {
    public static Map<String, String> buildGroupParams(String partner, long groupId) {

        String nonce = CodecUtils.randomId();
        // Seconds of server-corrected time, truncated toward zero; the same string is both signed
        // and sent.
        long timeSec = TimeDiffManager.getInstance().getServerTimeMillis() / 1000;
        String timestamp = String.valueOf(timeSec);
        String signature = CodecUtils.sha1Sign(nonce, ConfigHolder.secureKey, timestamp);

        Map<String, String> params = new HashMap<>();

        params.put("sdk_version", "2.9.1.8");
        params.put("nonce", nonce);
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        params.put("partner", PartnerCodec.encode(partner));
        params.put("access_token", TokenManager.getInstance().getToken());
        // The group id goes out under "gid" here, and partner appears twice: encoded under
        // "partner" and unchanged under "category".
        params.put("gid", String.valueOf(groupId));
        params.put("category", partner);

        return params;
    }

    public static void fetchGroupInfo(String partner, long groupId, final RequestCallback<JsonResponse> cb) {
        // The request runs asynchronously; the callback may be null and is checked before each
        // use.
        NetworkClient.createRequestHelper()
                .setName(UrlConfig.getArticleInfoUrl())
                .addExtra("Content-Type", "application/x-www-form-urlencoded")
                .addExtra("Salt", CodecUtils.generateSalt())
                .setParams(buildGroupParams(partner, groupId))
                .execute(new Callback<String>() {
                    @Override
                    public void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable) {
                        if (cb != null) {
                            cb.onError(errorCode, message, null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBuilder request, ValueHolder<String> response) {
                        // Because the callbacks sit inside the try, a throw from cb.onSuccess is
                        // caught below and followed by an onError with -2.
                        try {
                            JSONObject json = JsonUtils.parseJsonObject(response.value);
                            JsonResponse data = parseGroupResult(json);
                            if (data.isSuccess()) {
                                if (cb != null) {
                                    cb.onSuccess(data);
                                }
                            } else {
                                int code = data.getCode();
                                String msg = data.getMessage();
                                // An empty or null server message is replaced by the text
                                // ErrorMessages holds for that code.
                                if (TextUtils.isEmpty(msg)) {
                                    msg = ErrorMessages.getErrorMessage(code);
                                }
                                if (cb != null) {
                                    cb.onError(code, msg, data);
                                }
                            }
                        } catch (Throwable e) {
                            if (cb != null) {
                                cb.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                            }
                        }
                    }
                });
    }

    public static JsonResponse parseGroupResult(JSONObject json) {
        // Delegates unchanged to parseGroup; both give identical results for the same input.
        return parseGroup(json);
    }

    /**
     * The common fields are read by JsonResponse.parse first. The "data" object is then attached
     * as-is, without further parsing.
     */
    public static JsonResponse parseGroup(JSONObject json) {
        JsonResponse result = new JsonResponse();
        result.parse(json);
        // Whatever JsonUtils.getJSONObject returns for a missing or non-object "data" is stored
        // without further checks.
        JSONObject content = JsonUtils.getJSONObject(json, "data");
        result.setData(content);
        return result;
    }
}
