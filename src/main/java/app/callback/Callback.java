package app.callback;

import app.request.BaseBuilder;
import app.request.ValueHolder;

/**
 * The result of a request built with BaseBuilder.
 */
public interface Callback<T> {
    void onFailure(BaseBuilder request, int errorCode, String message, Throwable throwable);

    void onResponse(BaseBuilder request, ValueHolder<T> response);
}
