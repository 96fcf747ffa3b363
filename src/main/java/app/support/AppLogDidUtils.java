/*
 * Polls the AppLog device id on the main looper and reports once through DidCallback whether it
 * appeared. startCheck resets the count and posts the first message. onMessage re-posts itself
 * every 50 ms until the id is non-empty or the retries run out.
 */
package app.support;

import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.bytedance.applog.AppLog;

public class AppLogDidUtils implements MessageHandler.HandlerCallback{
    public static volatile AppLogDidUtils sInstance;
    public MessageHandler handler = new MessageHandler(Looper.getMainLooper(), this);
    public DidCallback callback;
    public int retryCount = 0;

    public static AppLogDidUtils getInstance() {
        if (sInstance == null) {
            synchronized (AppLogDidUtils.class) {
                if (sInstance == null) {
                    sInstance = new AppLogDidUtils();
                }
            }
        }
        return sInstance;
    }

    /**
     * Restarting clears pending polls and replaces the callback, so an earlier caller whose check
     * was still running gets no answer.
     */
    public void startCheck(DidCallback callback) {
        retryCount = 0;
        this.callback = callback;
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessage(100 - 40);
    }

    @Override
    public void onMessage(Message msg) {
        if (msg.what == 100 - 40) {
            retryCount++;
            String did = AppLog.getDid();
            if (TextUtils.isEmpty(did)) {
                // Counts 1 to 20 each schedule a retry; the 21st empty check fails, about 20 × 50
                // ms = 1 s after start. With no callback set, the result is dropped.
                if (retryCount > 20) {
                    handler.removeCallbacksAndMessages(null);
                    if (callback != null) {
                        callback.onResult(false);
                        Logger2.debug("AppLogDidUtils", "get did false: " + retryCount);
                    }
                } else {
                    handler.sendEmptyMessageDelayed(100 - 40, 50);
                }
            } else {
                handler.removeCallbacksAndMessages(null);
                if (callback != null) {
                    callback.onResult(true);
                    Logger2.debug("AppLogDidUtils", "get did true: " + retryCount);
                }
            }
        }
    }

    public interface DidCallback {

        void onResult(boolean success);
    }
}
