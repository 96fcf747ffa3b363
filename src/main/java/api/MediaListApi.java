/*
 * Requests a list of related video items for a group. fetchVodList formats the endpoint URL from
 * the group id and logPb, attaches the signed device and client parameters from buildVodParams
 * plus device_id, format and count, and posts the form asynchronously. The JSON reply is parsed by
 * FeedParser.parseFeed into a FeedResponse. That response is passed to the optional
 * RequestCallback as a success, or as an error with a resolved message. buildVodParams reads the
 * server clock, token, device details and screen size at call time, so each request carries
 * current values.
 */
package api;

import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import app.callback.Callback;
import app.network2.NetworkClient;
import app.request.BaseBuilder;
import app.request.ValueHolder;
import app.response.FeedResponse;
import app.bridge.InitProxyBridge;
import app.storage.AppContext;
import app.storage.ConfigHolder;
import app.storage.TimeDiffManager;
import app.storage.TokenManager;
import app.support.CodecUtils;
import app.support.DeviceInfo;
import app.support.DisplayUtils;
import app.support.JsonUtils;
import app.support.NetworkUtils;
import app.support.NumberFormatUtils;
import app.support.PartnerCodec;
import app.api.ErrorMessages;
import app.api.RequestCallback;
import app.api.UrlConfig;

import org.json.JSONObject;

public class MediaListApi {

    public static Map<String, String> buildVodParams(String partner, long rootGid) {
        Map<String, String> params = new HashMap<>();

        String uuid = DeviceInfo.getDeviceId();
        String nonce = CodecUtils.randomId();
        long timeSec = TimeDiffManager.getInstance().getServerTimeMillis() / 1000;
        String timestamp = String.valueOf(timeSec);
        // The signature is computed over the nonce and timestamp from just above, which are the
        // exact strings sent beside it.
        String signature = CodecUtils.sha1Sign(nonce, ConfigHolder.secureKey, timestamp);
        String accessToken = TokenManager.getInstance().getToken();

        params.put("sdk_version", "2.9.1.8");
        params.put("vod_version", InitProxyBridge.queryVodVersion());
        params.put("signature", signature);
        params.put("timestamp", timestamp);
        params.put("nonce", nonce);
        params.put("partner", PartnerCodec.encode(partner));
        params.put("access_token", accessToken);
        params.put("dt", DeviceInfo.getModel());
        // The SDK level and the device type below are both turned into strings by concatenating
        // with "".
        params.put("os_api", Build.VERSION.SDK_INT + "");
        params.put("ac", NetworkUtils.getNetworkType(AppContext.getContext()));
        params.put("uuid", uuid);
        params.put("openudid", DeviceInfo.getAndroidId2());
        params.put("imsi", DeviceInfo.getImsi2());
        params.put("type", DeviceInfo.getDeviceType(AppContext.getContext()) + "");
        params.put("os", "Android");
        params.put("os_version", DeviceInfo.getOsVersion());
        params.put("device_brand", DeviceInfo.getBrand());
        params.put("clientVersion", NumberFormatUtils.getClientVersion());
        // Locale.US keeps the digits ASCII regardless of device locale; a 1080 by 2340 screen
        // yields "1080*2340".
        params.put("resolution", String.format(Locale.US, "%d*%d",
                DisplayUtils.getScreenWidth(AppContext.getContext()),
                DisplayUtils.getScreenHeight(AppContext.getContext())
        ));
        // category carries the raw partner, while partner carries the encoded form.
        params.put("category", partner);
        // Zero or negative rootGid leaves root_gid out entirely; for example, 0 sends no key while
        // 42 sends "42".
        if (rootGid > 0) {
            params.put("root_gid", String.valueOf(rootGid));
        }
        return params;
    }

    public static void fetchVodList(String partner, long groupId, long logPb, long anchorGid, final RequestCallback<FeedResponse> cb) {
        // The URL template receives groupId then logPb as two long arguments; a template whose
        // specifiers don't fit throws here, before any request starts and without reaching cb.
        String url = String.format(UrlConfig.getRelatedUrl(), groupId, logPb);
        NetworkClient.createRequestHelper()
                .setName(url)
                .addExtra("Content-Type", "application/x-www-form-urlencoded")
                .addExtra("Salt", CodecUtils.generateSalt())
                .setParams(buildVodParams(partner, anchorGid))
                .addParam("device_id", DeviceInfo.getDeviceId())
                .addParam("format", "json")
                .addParam("count", "10")
                .execute(new Callback<String>() {
                    @Override
                    public void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable) {
                        if (cb != null) {
                            cb.onError(errorCode, message, null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBuilder request, ValueHolder<String> response) {
                        // A throw from parseFeed or from the callbacks themselves lands in the
                        // catch and is reported as -2.
                        try {
                            JSONObject json = JsonUtils.parseJsonObject(response.value);
                            FeedResponse data = FeedParser.parseFeed(json);
                            if (data.isSuccess()) {
                                if (cb != null) {
                                    cb.onSuccess(data);
                                }
                            } else {
                                int code = data.getCode();
                                String msg = data.getMessage();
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
}
