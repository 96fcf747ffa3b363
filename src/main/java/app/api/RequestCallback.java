/*
 * Delivers a request's result, or its error code, message and possibly null data.
 */
package app.api;

import androidx.annotation.Nullable;

public interface RequestCallback<T> {

    void onSuccess(T data);

    void onError(int errorCode, String errorMsg, @Nullable T data);
}
