/*
 * Worker-thread callbacks for success or failure, each given a string map and an exception.
 */
package app.callback;

import androidx.annotation.WorkerThread;

import java.util.Map;

public interface RequestCallback {
    @WorkerThread
    void onSuccess(Map<String, String> extra, Exception e);

    @WorkerThread
    void onFailure(Map<String, String> extra, Exception e);
}
