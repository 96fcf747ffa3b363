/*
 * Wraps one HTTP call. buildRequest turns the inherited url name, tag payload, header map and form
 * parameters into an OkHttp request, and execute enqueues it on the shared client with a Callback2
 * that retries failures and delivers results. The static accessors give Callback2 the attempt
 * counter, retry limit, client, handler and error reporting, so one ApiRequest holds the state for
 * every retry of the same call.
 */
package app.network;

import android.os.Handler;
import android.text.TextUtils;

import app.base.BaseRequest;
import app.callback.ApiCallback;
import app.network2.NetworkClient;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.util.Map;

public class ApiRequest extends BaseRequest<ApiRequest> {
    public OkHttpClient client;
    public Handler handler;


    public ApiRequest() {
        MediaType.get("application/json;charset=utf-8");
        // Client and handler come from the NetworkClient singleton, so all requests share one
        // client and post their start and success callbacks through the same handler.
        this.client = NetworkClient.getInstance().getHttpClient();
        this.handler = NetworkClient.getInstance().getMainHandler();
    }

    public static int getAttempts(ApiRequest request) {
        return request.attempts;
    }

    public static void reportFailure(ApiRequest request, ApiCallback callback, int code, String message, Throwable e) {
        request.notifyError(callback, code, message, e);
    }

    public static int getMaxRetries(ApiRequest request) {
        return request.maxRetries;
    }

    public static void reportCancel(ApiRequest request, ApiCallback callback, int code, String message, Throwable e) {
        request.notifyError(callback, code, message, e);
    }

    // Reads the same limit as getMaxRetries.
    public static int getRetriesLeft(ApiRequest request) {
        return request.maxRetries;
    }

    public static void reportResponseError(ApiRequest request, ApiCallback callback, int code, String message, Throwable e) {
        request.notifyError(callback, code, message, e);
    }

    /**
     * Post-increment: with attempts at 0 this returns 0 and leaves the field at 1; Callback2
     * ignores the returned value.
     */
    public static int incrementAttempt(ApiRequest request) {
        return request.attempts++;
    }

    public static void reportException(ApiRequest request, ApiCallback callback, int code, String message, Throwable e) {
        request.notifyError(callback, code, message, e);
    }

    public static OkHttpClient getClient(ApiRequest request) {
        return request.client;
    }

    public static Handler getHandler(ApiRequest request) {
        return request.handler;
    }

    /**
     * Without non-empty form parameters no post body is set, so OkHttp's builder keeps its default
     * GET; with parameters the request becomes a form POST.
     */
    public final Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(name);
        if (payload != null) {
            builder.tag(payload);
        }

        // Headers.
        Map<String, String> headers = this.extras;
        // buildHeaders returns null only for an empty map, which this check already excludes.
        if (headers != null && !headers.isEmpty()) {
            Headers h = buildHeaders(headers);
            if (h != null) {
                builder.headers(h);
            }
        }

        // Form body.
        Map<String, String> params = this.params;
        if (params != null && !params.isEmpty()) {
            RequestBody formBody = buildFormBody(params);
            // buildFormBody returns null when building throws; the request then stays a GET rather
            // than failing.
            if (formBody != null) {
                builder.post(formBody);
            }
        }

        return builder.build();
    }


    public void execute(final ApiCallback callback) {
        Request request = buildRequest();
        // onStart is posted before the call is enqueued, so it is queued ahead of any success
        // later posted through the same handler; a null callback skips it.
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(ApiRequest.this);
                }
            });
        }

        // Callback2 keeps this request, so retries re-enqueue against the same counters.
        client.newCall(request).enqueue(new Callback2(this, callback));
    }

    /**
     * Runs the request and hands the body text to callback, or the error through dispatchCallback.
     */
    public void execute(final app.callback.Callback<String> callback) {
        // responseType returns String.class, so Callback2 reads the body as text, which is what
        // lets the cast of response.data below hold.
        execute(new ApiCallback() {
            @Override
            public void onStart(ApiRequest request) {
            }

            @Override
            public Class responseType() {
                return String.class;
            }

            @Override
            public void onSuccess(ApiRequest request, app.base.ApiResponse response) {
                if (callback != null) {
                    callback.onResponse(request, app.request.ValueHolder.of(request, (String) response.data).setHeaders(response.headers));
                }
            }

            @Override
            public void onFailure(ApiRequest request, int code, String message, Throwable e) {
                if (callback != null) {
                    callback.onFailure(request, code, message, e);
                }
            }
        });
    }

    /**
     * Empty or null keys are skipped and null values become empty strings; for example {"a": null,
     * "": "x"} encodes only a=. Any exception while building is swallowed and yields null.
     */
    public final RequestBody buildFormBody(Map<String, String> params) {
        try {
            FormBody.Builder builder = new FormBody.Builder();
            for (String key : params.keySet()) {
                if (!TextUtils.isEmpty(key)) {
                    String value = params.get(key);
                    if (value == null) {
                        value = "";
                    }
                    builder.add(key, value);
                }
            }
            return builder.build();
        } catch (Throwable ignored) {
        }
        return null;
    }

    public final Headers buildHeaders(Map<String, String> headers) {
        Headers.Builder builder = new Headers.Builder();
        if (headers != null && !headers.isEmpty()) {
            for (String key : headers.keySet()) {
                builder.add(key, headers.get(key));
            }
            return builder.build();
        }
        return null;
    }
}
