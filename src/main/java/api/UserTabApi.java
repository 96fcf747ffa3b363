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
import app.response.VideoResponse;
import app.support.JsonUtils;

/**
 * Asks for a video's play model: {"ret":0,"data":{"url":..,"width":..,"height":..,"duration":..}}.
 */
public class UserTabApi {

    public static void fetchUserTab(String token, String category, RequestCallback<VideoResponse> cb) {
        Map<String, String> params = RequestBuilder.buildParams(null);
        params.put("access_token", token);
        params.put("category", category);
        NetworkClient.createRequestHelper()
                .setName(UrlConfig.getVideoModelUrl())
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
                        VideoResponse data;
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

    public static VideoResponse parse(JSONObject json) {
        VideoResponse result = new VideoResponse();
        result.parse(json);
        result.setData(app.feed.VideoMeta.from(JsonUtils.getJSONObject(json, "data")));
        return result;
    }
}
