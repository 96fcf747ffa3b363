/*
 * Keeps a shared busy flag and attempt counter so that tab loading runs one request at a time and
 * stops after a fixed number of attempts. A successful response is handed to TokenManager.
 */
package app.api;

import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import app.storage.TokenManager;

import app.response.TextResponse;

public class LoadGuard {

    public static AtomicBoolean getLoading() {
        return loading;
    }

    public static AtomicInteger retryCount
            = new AtomicInteger(0);
    public static AtomicBoolean loading
            = new AtomicBoolean(false);

    // Loads the tabs at most ten times, one request at a time.
    public static void loadIfNeeded(int tab) {
        if (tab != 1) return;
        if (loading.get()) return;
        // The counter rises before every request, successful or not, so the tenth request moves it
        // from 9 to 10 and the eleventh call sees 10 > 9 and returns.
        if (retryCount.get() > 9) return;
        retryCount.incrementAndGet();
        loading.set(true);
        FeedApi.getInstance().loadTabs(new RequestCallback<TextResponse>() {
            @Override
            public void onSuccess(TextResponse data) {
                // Both outcomes clear the flag; otherwise every later call would stop at the busy
                // check.
                loading.set(false);
                TokenManager
                        .getInstance()
                        .saveResponse(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg, @Nullable TextResponse data) {
                loading.set(false);
            }
        });
    }
}
