/*
 * Forwards every live-streaming call to one LiveBridge, which is created by reflection from
 * com.bytedance.sdk.dp.DPLiveInnerBridge when this class loads. If that creation fails, delegate
 * stays null and every method does nothing, returning false or null. Callers must therefore accept
 * null widgets, views and LiveData. INSTANCE is the shared object handed out through
 * IDPLiveService. Both isLiveInited and isLiveInitialized ask the delegate's isLiveInitialized,
 * but only the latter logs the answer.
 */
package app.bridge;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPLiveService;
import com.bytedance.sdk.dp.IDPWidgetFactory;

import live.LiveBridge;
import live.LiveCallback;
import live.LiveWidget;
import app.support.Logger2;
import util.ReflectionHelper;
import util.ReflectionHelper.ReflectException;

public class LiveServiceBridge implements IDPLiveService, LiveBridge {

    public static LiveServiceBridge INSTANCE = new LiveServiceBridge();

    /**
     * Null when the reflective creation below fails. Each method checks it before forwarding, and
     * because the field is public and static it can also be set after loading.
     */
    public static LiveBridge delegate;

    static {
        // Only ReflectException is caught here, and when it occurs delegate is left null.
        try {
            delegate = (LiveBridge) ReflectionHelper
                    .forClass("com.bytedance.sdk.dp.DPLiveInnerBridge")
                    .create()
                    .get();
        } catch (ReflectException e) {
            // ignore
        }
    }

    /**
     * Lets the live module bring its live data up to date; the callback hears when that ends.
     * Without the module there is nothing to update and the callback hears a failure at once.
     */
    public void updateLiveData(LiveCallback callback) {
        // Failure is reported with code -1, and the callback is not kept anywhere.
        if (delegate == null) {
            callback.onUpdateFailed(-1);
            return;
        }
        // No separate update call is made: the callback is registered through the same
        // setLiveCallback that the setLiveCallback method below uses.
        delegate.setLiveCallback(callback);
    }

    @Override
    public boolean isLiveInited() {
        // Asks the delegate's isLiveInitialized directly, without the debug log that the
        // overriding method further down writes.
        if (delegate == null) {
            return false;
        }
        return delegate.isLiveInitialized();
    }

    @Override
    public void initLive(@NonNull DPSdkConfig.LiveConfig config, @NonNull Context context) {
        if (delegate == null) {
            return;
        }
        delegate.initLive(config, context);
    }

    @Override
    @Nullable
    public LiveWidget createLiveWidget(@NonNull Context context, String source, String liveId) {
        // Null when the module is absent, so callers must check before adding the widget.
        if (delegate == null) {
            return null;
        }
        return delegate.createLiveWidget(context, source, liveId);
    }

    @Override
    public void setLiveCallback(@NonNull LiveCallback callback) {
        if (delegate == null) {
            return;
        }
        delegate.setLiveCallback(callback);
    }

    @Override
    public LiveData<Boolean> getPlayState(View view) {
        // Returns null rather than an empty LiveData when there is no delegate, so observers must
        // check for null first.
        if (delegate == null) {
            return null;
        }
        return delegate.getPlayState(view);
    }

    @Override
    public void resetLiveView(View view) {
        if (delegate == null) {
            return;
        }
        delegate.resetLiveView(view);
    }

    @Override
    public View createFeedLiveView(Context context, String source, int viewWidth, int viewHeight, int feedIndex) {
        if (delegate == null) {
            return null;
        }
        return delegate.createFeedLiveView(context, source, viewWidth, viewHeight, feedIndex);
    }

    @Override
    public void releaseLiveView(View view) {
        if (delegate == null) {
            return;
        }
        delegate.releaseLiveView(view);
    }

    @Override
    public void bindLiveView(
            View view,
            String tag3,
            String tag2,
            String tag1,
            String liveId,
            boolean isFull,
            boolean showComments,
            boolean showLike) {
        if (delegate == null) {
            return;
        }
        // All eight arguments are passed through unchanged and in the same order.
        delegate.bindLiveView(view, tag3, tag2, tag1, liveId, isFull, showComments, showLike);
    }

    @Override
    public View createLiveView(Context context, int viewWidth, int viewHeight) {
        if (delegate == null) {
            return null;
        }
        return delegate.createLiveView(context, viewWidth, viewHeight);
    }

    @Override
    public void setShowFollow(View view, boolean showFollow) {
        if (delegate == null) {
            return;
        }
        delegate.setShowFollow(view, showFollow);
    }

    @Override
    public LiveData<Boolean> getLiveState(View view) {
        // Same null rule as getPlayState: no delegate means no LiveData to observe.
        if (delegate == null) {
            return null;
        }
        return delegate.getLiveState(view);
    }

    @Override
    public boolean isLiveInitialized() {
        if (delegate == null) {
            return false;
        }
        boolean inited = delegate.isLiveInitialized();
        // Writes a log line under the RLiveHelper tag on every query.
        Logger2.debug("RLiveHelper", "isLiveInitialized: " + inited);
        return inited;
    }

    @Override
    public void loadLiveEntrance(@NonNull Context context,
            @NonNull IDPWidgetFactory.ILiveEntranceCallback callback) {
        // With no delegate the callback is never invoked, unlike updateLiveData, which reports
        // failure at once.
        if (delegate == null) {
            return;
        }
        delegate.loadLiveEntrance(context, callback);
    }

}
