package app.callback;

import app.base.ApiResponse;
import app.network.ApiRequest;

/**
 * Receives the stages of one ApiRequest; responseType picks how the body is parsed.
 */
public interface ApiCallback {
    void onStart(ApiRequest request);

    Class responseType();

    void onSuccess(ApiRequest request, ApiResponse response);

    void onFailure(ApiRequest request, int code, String message, Throwable e);
}
