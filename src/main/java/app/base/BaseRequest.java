/*
 * Keeps attempt and retry counts for a request and hands its failures to an ApiCallback on the
 * main thread.
 */
package app.base;

import app.callback.ApiCallback;
import app.network.ApiRequest;
import app.network2.NetworkClient;
import app.request.BaseBuilder;

/**
 * A request with retry counters; errors reach the callback on the main thread.
 */
public abstract class BaseRequest<T extends BaseRequest> extends BaseBuilder<T> {

    public int attempts = 0;
    public int maxRetries = 0;

    public void notifyError(final ApiCallback callback, final int code, final String message, final Throwable e) {
        if (callback == null) {
            return;
        }
        // Posting delays the call even when this already runs on the main thread. The cast below
        // needs this request to be an ApiRequest, or it throws when the runnable runs.
        NetworkClient.getInstance().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure((ApiRequest) BaseRequest.this, code, message, e);
            }
        });
    }
}
