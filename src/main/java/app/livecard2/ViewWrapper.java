/*
 * Wraps a live view created by or handed to LiveServiceBridge, passing dismiss and state queries
 * to that bridge. observeLoading exposes the bridge's play state for the view, and observeEmpty
 * exposes its live state.
 */
package app.livecard2;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.bridge.LiveServiceBridge;

public class ViewWrapper {
    public View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    /**
     * Has the bridge create a feed live view sized width by height.
     */
    public static ViewWrapper create(Context context, String scene, int showStyle, int width, int height) {
        return new ViewWrapper(LiveServiceBridge.INSTANCE.createFeedLiveView(context, scene, showStyle, width, height));
    }

    public static ViewWrapper wrap(View view) {
        return new ViewWrapper(view);
    }

    public void dismiss() {
        LiveServiceBridge.INSTANCE.resetLiveView(view);
    }

    public LiveData<Boolean> observeLoading() {
        return LiveServiceBridge.INSTANCE.getPlayState(view);
    }

    public LiveData<Boolean> observeEmpty() {
        return LiveServiceBridge.INSTANCE.getLiveState(view);
    }


    @Nullable
    public View getView() {
        return view;
    }
}
