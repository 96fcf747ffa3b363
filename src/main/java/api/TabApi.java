/*
 * Gets the access token: loadTabs posts the plain registration fields from buildTokenParams as a
 * form, parseToken turns the JSON answer into a TextResponse holding a TokenInfo and the did
 * string, and the result or an error goes to the optional callback.
 */
package api;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import app.api.ErrorMessages;
import app.api.RequestCallback;
import app.api.UrlConfig;
import app.callback.Callback;
import app.feed.TokenInfo;
import app.network2.NetworkClient;
import app.request.BaseBuilder;
import app.request.ValueHolder;
import app.response.TextResponse;
import app.storage.ConfigHolder;
import app.support.DeviceInfo;
import app.support.JsonUtils;
import app.support.PartnerCodec;

/**
 * Registers the device with the feed server and gets the access token.
 */
public class TabApi {

    /**
     * Unlike RequestBuilder.buildParams, carries no nonce, signature or token, only partner, app
     * id, device id and SDK version.
     */
    public static Map<String, String> buildTokenParams() {
        Map<String, String> params = new HashMap<>();
        params.put("partner", PartnerCodec.encode(ConfigHolder.partner));
        params.put("app_id", ConfigHolder.appId);
        params.put("device_id", DeviceInfo.getDeviceId());
        params.put("sdk_version", "2.9.1.8");
        return params;
    }

    public static void loadTabs(final RequestCallback<TextResponse> cb) {
        NetworkClient.createRequestHelper()
                .setName(UrlConfig.getRegisterUrl())
                .addExtra("Content-Type", "application/x-www-form-urlencoded")
                .setParams(buildTokenParams())
                .execute(new Callback<String>() {
                    @Override
                    public void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable) {
                        // Transport failures pass the client's code and message on, with no
                        // response object.
                        if (cb != null) {
                            cb.onError(errorCode, message, null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBuilder request, ValueHolder<String> response) {
                        TextResponse data;
                        // Any throw while parsing, including a body that is not JSON, reports code
                        // -2 with its stock message.
                        try {
                            data = parseToken(JsonUtils.parseJsonObject(response.value));
                        } catch (Throwable e) {
                            if (cb != null) {
                                cb.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                            }
                            return;
                        }
                        // Success needs both a success code and a data object; a success code
                        // without data still goes to onError with the parsed response.
                        if (data.isSuccess() && data.getData() != null) {
                            if (cb != null) {
                                cb.onSuccess(data);
                            }
                        } else if (cb != null) {
                            String msg = data.getMessage();
                            // An empty server message falls back to the stock text for the
                            // returned code.
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getErrorMessage(data.getCode());
                            }
                            cb.onError(data.getCode(), msg, data);
                        }
                    }
                });
    }

    /**
     * {"ret":0,"msg":"","req_id":"..","data":{"access_token":"..","expires_in":7200,"uid":"..",
     * "user_type":1,"did":".."}}
     */
    public static TextResponse parseToken(JSONObject json) {
        TextResponse result = new TextResponse();
        // result.parse runs before data is read, so a body without data still yields a response
        // rather than null.
        result.parse(json);
        JSONObject data = JsonUtils.getJSONObject(json, "data");
        if (data != null) {
            TokenInfo info = new TokenInfo();
            info.setToken(JsonUtils.getString(data, "access_token"));
            info.setExpiresIn(JsonUtils.getLong(data, "expires_in"));
            info.setUid(JsonUtils.getString(data, "uid"));
            info.setTokenType(JsonUtils.getInt(data, "user_type"));
            result.setData(info);
            // The did value is kept as the response text beside the TokenInfo.
            result.setText(JsonUtils.getString(data, "did"));
        }
        return result;
    }
}
