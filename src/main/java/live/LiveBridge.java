/*
 * Declares what the SDK calls on the live-room module: starting it, making live widgets and views,
 * binding a room to a view, reading a view's play and live state, and loading the live entrance
 * through a callback.
 */
package live;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LiveData;

import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.IDPWidgetFactory;

/**
 * What the SDK asks of the live-room module: start it, make and bind its views, follow states.
 */
public interface LiveBridge {
    boolean isLiveInitialized();

    void initLive(DPSdkConfig.LiveConfig config, Context context);

    LiveWidget createLiveWidget(Context context, String source, String liveId);

    void setLiveCallback(LiveCallback callback);

    /**
     * Returned as LiveData, so a caller observes the view's state as it changes instead of polling
     * it.
     */
    LiveData<Boolean> getPlayState(View view);

    LiveData<Boolean> getLiveState(View view);

    void resetLiveView(View view);

    View createFeedLiveView(Context context, String source, int viewWidth, int viewHeight, int feedIndex);

    void releaseLiveView(View view);

    void bindLiveView(View view, String tag3, String tag2, String tag1, String liveId, boolean isFull,
                      boolean showComments, boolean showLike);

    View createLiveView(Context context, int viewWidth, int viewHeight);

    void setShowFollow(View view, boolean showFollow);

    void loadLiveEntrance(Context context, IDPWidgetFactory.ILiveEntranceCallback callback);
}
