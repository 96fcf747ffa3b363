package app.network;

import android.os.Handler;
import android.text.TextUtils;

import app.base.BaseRequest;
import app.callback.ApiCallback;
import app.client.ClientHolder;
import app.core.AppContext;
import app.http.FormBody;
import app.http.Headers;
import app.http.MediaType;
import app.http.OkHttpClient;
import app.http.Request;
import app.http.RequestBody;

import java.util.Map;

public class ApiRequest extends BaseRequest<ApiRequest> {
    public OkHttpClient client;
    public Handler handler;


    public ApiRequest() {
        MediaType.get("application/json;charset=utf-8");
        this.client = ClientHolder.getInstance().client();
        AppContext.init();
        this.handler = ClientHolder.getInstance().handler();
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

    public final Request buildRequest() {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (body != null) {
            builder.tag(body);
        }

        // Headers.
        Map<String, String> headers = this.headers;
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
            if (formBody != null) {
                builder.post(formBody);
            }
        }

        return builder.build();
    }


    public void execute(final ApiCallback callback) {
        Request request = buildRequest();
        if (callback != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStart(ApiRequest.this);
                }
            });
        }

        client.newCall(request).enqueue(new Callback2(this, callback));
    }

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
