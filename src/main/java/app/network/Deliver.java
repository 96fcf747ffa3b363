/*
 * Callback2 posts this Runnable to the request's handler so the parsed ApiResponse reaches
 * onSuccess there; delivery is skipped when the callback is null.
 */
package app.network;

import app.base.ApiResponse;
import app.callback.ApiCallback;

public class Deliver implements Runnable {
    public final Callback2 outer;
    public final ApiResponse response;

    public Deliver(Callback2 outer, ApiResponse response) {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void run() {
        final ApiCallback callback = outer.apiCallback;
        if (callback != null) {
            callback.onSuccess(outer.apiRequest, response);
        }
    }
}
