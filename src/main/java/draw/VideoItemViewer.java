/*
 * Wraps a live-stream widget for one feed item. getView creates the widget lazily, and play
 * prepares it once with the item's live info and then plays. stop and release reset the started
 * flag, so the next play prepares again. release also drops the item and context, after which
 * getContext falls back to the application context.
 */
package draw;

import android.content.Context;
import android.view.View;

import app.bridge.LiveServiceBridge;
import app.feed.FeedItem;
import app.storage.AppContext;
import live.LiveWidget;

public class VideoItemViewer {
    public LiveWidget player;
    public boolean started = false;
    public Context context;
    public FeedItem item;

    public VideoItemViewer(Context ctx, FeedItem item) {
        this.context = ctx;
        this.item = item;
    }

    public static VideoItemViewer create(Context context, FeedItem item) {
        return new VideoItemViewer(context, item);
    }

    public View getView(String playerId, String title) {
        if (player == null) {
            // A newly created widget has not been prepared yet, so the flag is reset before
            // creating it.
            started = false;
            player = createPlayer(playerId, title);
        }
        return (player != null) ? player.getView() : null;
    }

    public void start() {
        if (!started) {
            String liveInfo = item.getLiveInfo().toString();
            player.prepare(liveInfo);
            started = true;
        }
    }

    public void play() {
        start();
        player.play();
    }

    public void stop() {
        if (player != null) {
            player.stop();
        }
        started = false;
    }

    public void release() {
        stop();
        this.context = null;
        this.item = null;
        started = false;
        player = null;
    }

    public final Context getContext() {
        return (context == null) ? AppContext.getContext() : context;
    }

    public final LiveWidget createPlayer(String playerId, String title) {
        return LiveServiceBridge.INSTANCE.createLiveWidget(getContext(), playerId, title);
    }
}
