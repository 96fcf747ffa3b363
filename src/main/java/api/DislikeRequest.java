package api;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.api.ErrorMessages;
import app.api.RequestCallback;
import app.api.UrlConfig;
import app.callback.Callback;
import app.network.ApiRequest;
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

public class DislikeRequest {

	/**
	 * The callback may be null. An error carries the server code with a fallback message, or -2
	 * when the response cannot be handled.
	 */
	public static void sendDislike(String category, long accountId, long itemId, final RequestCallback<JsonResponse> callback) {
		((ApiRequest) NetworkClient.createRequestHelper()
				.setName(UrlConfig.getActionLogUrl())
				.addExtra("Content-Type", "application/json")
				.addExtra("Salt", CodecUtils.generateSalt()))
				.setParams(buildDislikeParams(category, accountId, itemId))
				.execute(new Callback<String>() {
					@Override
					public void onFailure(BaseBuilder builder, int code, String msg, Throwable err) {
						if(callback != null) {
							callback.onError(code, msg, null);
						}
					}

					@Override
					public void onResponse(BaseBuilder builder, ValueHolder<String> holder) {
						try {
							JSONObject result = JsonUtils.parseJsonObject(holder.value);
							JsonResponse response = parseResult(result);
							if(response.isSuccess()) {
								if(callback != null) {
									callback.onSuccess(response);
								}
							}else {
								int ret = response.getCode();
								String msg = response.getMessage();
								if(TextUtils.isEmpty(msg)) {
									// A server error without a message gets the local text for its
									// code.
									msg = ErrorMessages.getMessage(ret);
								}
								if(callback != null) {
									callback.onError(ret, msg, response);
								}
							}
						}catch(Throwable ex) {
							if(callback != null) {
								// This also catches exceptions thrown inside callback.onSuccess,
								// so onError(-2) can follow onSuccess.
								callback.onError(-2, ErrorMessages.getMessage(-2), null);
							}
						}
					}
				});
	}

	public static Map<String, String> buildDislikeParams(String category, long accountId, long itemId) {
		String nonce = CodecUtils.randomId();
		// The timestamp is server-adjusted time in whole seconds.
		long t = TimeDiffManager.getInstance().getServerTimeMillis() / 1000;
		String timestamp = String.valueOf(t);
		// secureKey only enters the signature and is never sent. The server must sort and hash the
		// same nonce, key and timestamp to match.
		String signature = CodecUtils.sha1Sign(nonce, ConfigHolder.secureKey, timestamp);
		Map<String, String> params = new HashMap<>();
		params.put("signature", signature);
		params.put("timestamp", timestamp);
		params.put("nonce", nonce);
		params.put("partner", PartnerCodec.encode(category));
		params.put("access_token", TokenManager.getInstance().getToken());
		params.put("sdk_version", "2.9.1.8");
		params.put("action", "dislike");
		params.put("category", category);
		params.put("type", "1");
		params.put("id", String.valueOf(accountId));
		params.put("item_id", String.valueOf(itemId));
		return params;
	}

	public static JsonResponse parseResult(JSONObject result) {
		return parseDislikeResult(result);
	}

	public static JsonResponse parseDislikeResult(JSONObject data) {
		JsonResponse response = new JsonResponse();
		response.setCode(JsonUtils.getInt(data, "ret"));
		response.setMessage(JsonUtils.getString(data, "msg"));
		response.setRequestId(JsonUtils.getString(data, "req_id"));
		return response;
	}
}
