package api;

import android.text.TextUtils;

import org.json.JSONObject;

import java.util.Map;

import app.api.ErrorMessages;
import app.api.RequestCallback;
import app.api.UrlConfig;
import app.callback.Callback;
import app.network2.NetworkClient;
import app.request.BaseBuilder;
import app.request.ValueHolder;
import app.response.ProviderMapResponse;
import app.support.JsonUtils;

/**
 * Asks for the providers of several ids at once: {"ret":0,"data":{type:{"name":..}}}.
 */
public class BatchApi {

    public static void fetchByIds(RequestCallback<ProviderMapResponse> cb, String[] ids) {
        Map<String, String> params = RequestBuilder.buildParams(null);
        params.put("ids", android.text.TextUtils.join(",", ids));
        NetworkClient.createRequestHelper()
                .setName(UrlConfig.getAdSiteUrl())
                .addExtra("Content-Type", "application/x-www-form-urlencoded")
                .setParams(params)
                .execute(new Callback<String>() {
                    @Override
                    public void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable) {
                        if (cb != null) {
                            cb.onError(errorCode, message, null);
                        }
                    }

                    @Override
                    public void onResponse(BaseBuilder request, ValueHolder<String> response) {
                        ProviderMapResponse data;
                        try {
                            data = parse(JsonUtils.parseJsonObject(response.value));
                        } catch (Throwable e) {
                            if (cb != null) {
                                cb.onError(-2, ErrorMessages.getErrorMessage(-2), null);
                            }
                            return;
                        }
                        if (cb == null) {
                            return;
                        }
                        if (data.isSuccess()) {
                            cb.onSuccess(data);
                        } else {
                            String msg = data.getMessage();
                            if (TextUtils.isEmpty(msg)) {
                                msg = ErrorMessages.getErrorMessage(data.getCode());
                            }
                            cb.onError(data.getCode(), msg, data);
                        }
                    }
                });
    }

    public static ProviderMapResponse parse(JSONObject json) {
        ProviderMapResponse result = new ProviderMapResponse();
        result.parse(json);
        JSONObject data = JsonUtils.getJSONObject(json, "data");
        result.setData(data);
        if (data != null) {
            java.util.Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String type = keys.next();
                JSONObject o = data.optJSONObject(type);
                if (o == null) continue;
                app.feed.ProviderInfo p = new app.feed.ProviderInfo();
                p.type = type;
                p.name = o.optString("name");
                result.putProvider(type, p);
            }
        }
        return result;
    }
}
