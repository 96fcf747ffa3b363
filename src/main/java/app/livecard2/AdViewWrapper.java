/*
 * Holds one live view, either created by the live service bridge at a given size or adopted
 * through wrap. bind, setVisible and release each pass that stored view back to the bridge, so
 * they act on whichever view the wrapper was built with.
 */
package app.livecard2;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import app.bridge.LiveServiceBridge;

public class AdViewWrapper {
    public View view;

    public static AdViewWrapper create(Context context, int adWidth, int adHeight) {
        View view = LiveServiceBridge.INSTANCE.createLiveView(context, adWidth, adHeight);
        return new AdViewWrapper(view);
    }

    public static AdViewWrapper wrap(View view) {
        return new AdViewWrapper(view);
    }

    public AdViewWrapper(View view) {
        this.view = view;
    }

    public void release() {
        LiveServiceBridge.INSTANCE.releaseLiveView(view);
    }

    public void bind(String adContent,
                     String adScene,
                     String groupID,
                     String userID,
                     boolean isCard,
                     boolean wifiAuto,
                     boolean listAutoPlay) {
        LiveServiceBridge.INSTANCE.bindLiveView(view, adContent, adScene, groupID, userID, isCard, wifiAuto, listAutoPlay);
    }

    /**
     * Visibility is routed to the bridge's follow setting, not to View.setVisibility.
     */
    public void setVisible(boolean visible) {
        LiveServiceBridge.INSTANCE.setShowFollow(view, visible);
    }

    @Nullable
    public View getView() {
        return view;
    }
}
