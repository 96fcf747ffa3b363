// Stands in for the content SDK's live-room module, which app.bridge.LiveServiceBridge loads by name: it has no live
// data to update, and a live card's room view is a plain text of the row's title that leaves taps to the card's row.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import org.json.JSONException;
import org.json.JSONObject;

import live.LiveBridge;
import live.LiveCallback;
import live.LiveWidget;

public class DPLiveInnerBridge implements LiveBridge {
    @Override
    public void setLiveCallback(LiveCallback callback) {
        callback.onUpdateFinish();
    }

    @Override
    public View createLiveView(Context context, int viewWidth, int viewHeight) {
        TextView room = new TextView(context);
        room.setGravity(Gravity.CENTER);
        room.setTextColor(Color.WHITE);
        return room;
    }

    /** row is the live card's row as JSON. */
    @Override
    public void bindLiveView(View view, String row, String scene, String groupId, String userId, boolean isFull,
                             boolean showComments, boolean showLike) {
        try {
            ((TextView) view).setText(new JSONObject(row).optString("title"));
        } catch (JSONException e) {
            ((TextView) view).setText(null);
        }
    }

    // The other members, as a module with no followed rooms and no live player: the card's follow list stays
    // empty, and the draw feed keeps leaving live rooms out.
    @Override public boolean isLiveInitialized() { return false; }
    @Override public void initLive(DPSdkConfig.LiveConfig config, Context context) {}
    @Override public LiveWidget createLiveWidget(Context context, String source, String liveId) { return null; }
    @Override public LiveData<Boolean> getPlayState(View view) { return null; }
    @Override public LiveData<Boolean> getLiveState(View view) { return null; }
    @Override public void resetLiveView(View view) {}
    @Override public View createFeedLiveView(Context context, String source, int width, int height, int feedIndex) { return null; }
    @Override public void releaseLiveView(View view) {}
    @Override public void setShowFollow(View view, boolean showFollow) {}
    @Override public void loadLiveEntrance(Context context, IDPWidgetFactory.ILiveEntranceCallback callback) {}
}
