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
import app.response.PayloadResponse;
import app.support.JsonUtils;

/**
 * Asks the feed server for the SDK settings: {"ret":0,"data":{settings}}; the data object is kept as the payload.
 */
public class RecommendApi {

    public static void fetchRecommend(RequestCallback<PayloadResponse> cb) {
        Map<String, String> params = RequestBuilder.buildParams(null);

        NetworkClient.createRequestHelper()
                .setName(UrlConfig.getConfigUrl())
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
                        PayloadResponse data;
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

    public static PayloadResponse parse(JSONObject json) {
        PayloadResponse result = new PayloadResponse();
        result.parse(json);
        JSONObject data = JsonUtils.getJSONObject(json, "data");
        if (data != null) {
            result.setData(parser.ConfigParser.parseEntry(data));
            result.setPayload(data);
        }
        return result;
    }
}
