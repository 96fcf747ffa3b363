/*
 * OkHttp callback for ApiRequest.execute. Network failures are retried by re-enqueuing the same
 * request with this same object. The final outcome goes out through the request's error helpers,
 * or on success is parsed into the type the ApiCallback asks for and posted to the request's
 * handler through Deliver. Retry counters live on the ApiRequest, so they persist across attempts.
 */
package app.network;

import app.base.ApiResponse;
import app.callback.ApiCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.net.SocketException;

import org.json.JSONArray;
import org.json.JSONObject;

public class Callback2 implements Callback {
    public final ApiRequest apiRequest;
    public final ApiCallback apiCallback;

    public Callback2(ApiRequest apiRequest, ApiCallback callback) {
        this.apiRequest = apiRequest;
        this.apiCallback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // SocketExceptions are never retried. Because getRetriesLeft reads the same limit, a retry
        // needs attempts < maxRetries and maxRetries > 0; with maxRetries 2 the call is resent at
        // attempts 0 and 1 and reported at 2, three tries in all.
        if (!(e instanceof SocketException) && ApiRequest.getAttempts(apiRequest)
                < ApiRequest.getMaxRetries(apiRequest) && ApiRequest.getRetriesLeft(apiRequest) > 0) {
            ApiRequest.incrementAttempt(apiRequest);
            ApiRequest.getClient(apiRequest).newCall(call.request()).enqueue(this);
        } else {
            // The message becomes "unknown", or "unknown:" plus the exception text, with code -1.
            String detail = "unknown";
            if (e != null) {
                detail += ":" + e.toString();
            }
            ApiRequest.reportFailure(apiRequest, apiCallback, -1, detail, e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (call.isCanceled()) {
                ApiRequest.reportCancel(apiRequest, apiCallback, -1, "cancel", new IOException("Canceled!"));
            } else {
                if (!response.isSuccessful()) {
                    ApiRequest.reportResponseError(apiRequest, apiCallback, response.code(), response.message(), null);
                } else {
                    int code = response.code();
                    String message = response.message();

                    final ApiCallback callback = apiCallback;
                    // With no callback nothing is parsed or delivered and the body is only closed.
                    if (callback != null) {
                        // Parsing runs on OkHttp's callback thread, and only onSuccess moves to
                        // the handler. Malformed JSON yields null data rather than an error.
                        Class responseType = callback.responseType();
                        Object data;
                        if (responseType == JSONObject.class) {
                            data = ResponseUtils.bodyToJson(response.body());
                        } else if (responseType == JSONArray.class) {
                            data = ResponseUtils.bodyToJsonArray(response.body());
                        } else {
                            data = ResponseUtils.bodyToString(response.body());
                        }

                        ApiResponse apiResponse = ApiResponse.success(apiRequest, data)
                                .code(code)
                                .message(message)
                                .headers(ResponseUtils.headersToMap(response));
                        ApiRequest.getHandler(apiRequest).post(new Deliver(this, apiResponse));
                    }
                }
            }
        } catch (Throwable e) {
            // Body read errors and other exceptions land here and are reported with code -1 and a
            // "known:" prefix.
            String detail = "known:" + e.toString();
            ApiRequest.reportException(apiRequest, apiCallback, -1, detail, e);
        } finally {
            try {
                // Closing in finally releases the body on every path, cancel and non-2xx included;
                // a close failure is ignored.
                response.body().close();
            } catch (Throwable ignored) {
            }
        }
    }
}
