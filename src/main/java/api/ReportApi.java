/*
 * Submits a content report for one item to the feedback endpoint and interprets the reply.
 * buildReportParams merges the caller's report type, item id, description and evidence URLs with
 * fixed values, device fields and the usual nonce, timestamp and signature. submitReport posts
 * that form with a fresh Salt header. The reply is reduced by parseReport to just the ret code,
 * msg and req_id, then delivered to the optional RequestCallback.
 */
package api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import app.callback.Callback;
import app.network2.NetworkClient;
import app.request.BaseBuilder;
import app.request.ValueHolder;
import app.response.ModelListResponse;
import app.storage.ConfigHolder;
import app.storage.TimeDiffManager;
import app.storage.TokenManager;
import app.support.CodecUtils;
import app.support.DeviceInfo;
import app.support.JsonUtils;
import app.support.PartnerCodec;
import app.api.ErrorMessages;
import app.api.RequestCallback;
import app.api.UrlConfig;

import org.json.JSONObject;

public class ReportApi {

    /**
     * desc and photoUrls go into the map as given; HashMap accepts null, so a null argument is
     * stored as a null value.
     */
    public static Map<String, String> buildReportParams(String partner, int reportType,
                                                           long itemId, String desc, String photoUrls) {
        Map<String, String> params = new HashMap<>();
        String nonce = CodecUtils.randomId();

        // Server-corrected seconds, truncated; signed together with the nonce and sent as the same
        // strings.
        long timeSec = TimeDiffManager.getInstance().getServerTimeMillis() / 1000;
        String timestamp = String.valueOf(timeSec);
        String signature = CodecUtils.sha1Sign(nonce, ConfigHolder.secureKey, timestamp);
        String accessToken = TokenManager.getInstance().getToken();

        // Several fields below are fixed constants or empty strings and do not depend on the
        // arguments.
        params.put("source", "2208");
        params.put("report_type", String.valueOf(reportType));
        // The item id is sent under group_id.
        params.put("group_id", String.valueOf(itemId));
        params.put("content_type", "608");
        params.put("report_form", "");
        params.put("desc", desc);
        params.put("evidence_urls", photoUrls);
        params.put("app_name", "");
        params.put("ouid", "");
        params.put("partner", PartnerCodec.encode(partner));
        params.put("user_id", "");
        params.put("access_token", accessToken);
        params.put("platform_id", "1");
        params.put("os_version",DeviceInfo.getOsVersion());
        params.put("channel", "");
        // install_id and os_version are read from DeviceInfo on every call.
        params.put("install_id", DeviceInfo.getIid());
        params.put("timestamp", timestamp);
        params.put("signature", signature);
        params.put("nonce", nonce);

        return params;
    }

    /**
     * The callback may be null; the report is still sent and its result dropped.
     */
    public static void submitReport(String partner, int reportType, long itemId, String desc, String photoUrls, final RequestCallback<ModelListResponse> cb) {

        NetworkClient.createRequestHelper()
                .setName(UrlConfig.getFeedbackUrl())
                .addExtra("Content-Type", "application/x-www-form-urlencoded")
                .addExtra("Salt", CodecUtils.generateSalt())
                .setParams(buildReportParams(partner, reportType, itemId, desc, photoUrls))
                .execute(new Callback<String>() {
                    @Override
                    public void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable) {
                        if (cb != null) {
                            cb.onError(errorCode, message, null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBuilder request, ValueHolder<String> response) {
                        // The try covers the callback calls too, so a throw in cb.onSuccess is
                        // caught and reported again as onError with -2.
                        try {
                            JSONObject json = JsonUtils.parseJsonObject(response.value);
                            ModelListResponse data = parseReportResult(json);
                            if (data.isSuccess()) {
                                if (cb != null) {
                                    cb.onSuccess(data);
                                }
                            } else {
                                int code = data.getCode();
                                String msg = data.getMessage();
                                // An empty or null msg falls back to the code's text from
                                // ErrorMessages.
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

    public static ModelListResponse parseReportResult(JSONObject json) {
        return parseReport(json);
    }

    /**
     * Only ret, msg and req_id are read; the other fields of the ModelListResponse stay as
     * constructed.
     */
    public static ModelListResponse parseReport(JSONObject json) {
        ModelListResponse result = new ModelListResponse();
        result.setCode(JsonUtils.getInt(json, "ret"));
        result.setMessage(JsonUtils.getString(json, "msg"));
        result.setRequestId(JsonUtils.getString(json, "req_id"));
        return result;
    }
}
