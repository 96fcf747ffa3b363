/*
 * Holds one loaded ad. AdManager.newAd makes it from a code id, the feed item it was loaded for, a
 * request id and two texts. Pages attach callbacks through the setters or through show,
 * showDialog, registerViews and setStateListener, and the last three also fire their first event
 * at once. Every callback interface has only empty default methods, so a page overrides just the
 * events it needs. The icon, cover, logo and video getters give null or zero, so pages must cope
 * with an ad that has no media.
 */
package ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.feed.FeedItem;
import app.storage.AppContext;

/**
 * One loaded ad: its texts and images, its view, its video (when it has one) and the callbacks the
 * pages set to hear about showing, clicks, playback and the dislike dialog.
 */
public class AdModel {

    /**
     * Events of the dislike dialog; showDialog calls onShow as soon as it stores the callback.
     */
    public interface AdDialogCallback {
        default void onSelected(int index, String reason) {
        }

        default void onShow() {
        }

        default void onCancel() {
        }

        default void onDismiss() {
        }

        default void onError(int code, String msg) {
        }
    }

    /**
     * Stored by registerViews, which calls onAdShow right away on a non-null callback.
     */
    public interface AdInteractionCallback {
        default void onAdShow(AdModel ad) {
        }

        default void onAdClicked(View view, AdModel ad) {
        }

        default void onCreativeClick(View view, AdModel ad) {
        }
    }

    /**
     * Kept in its own field by the setPlayCallback overload that takes this type.
     */
    public interface AdPlayCallback {
        default void onVideoLoad(AdModel ad) {
        }

        default void onVideoStart(AdModel ad) {
        }

        default void onVideoPaused(AdModel ad) {
        }

        default void onVideoResumed(AdModel ad) {
        }

        default void onVideoComplete(AdModel ad) {
        }

        default void onProgressUpdate(long current, long total) {
        }

        default void onVideoError(int code, int extra) {
        }
    }

    public interface AdStateCallback {
        default void onRestart() {
        }

        default void onStop() {
        }
    }

    /**
     * setStateListener calls onLoad on a new non-null listener straight away.
     */
    public interface AdStateListener {
        default void onLoad() {
        }

        default void onPlayStart() {
        }

        default void onPlayPause() {
        }

        default void onPlayContinue() {
        }

        default void onPlayComplete() {
        }

        default void onPlayError(int code, int extra) {
        }

        default void onProgress(long current, long total) {
        }

        default void onIdle() {
        }
    }

    /**
     * The callback that show reports to; set it with setInteractionCallback before show, or the
     * show goes unreported.
     */
    public interface InteractionCallback {
        default void onAdShow(AdModel ad) {
        }

        default void onAdClick(View view, AdModel ad) {
        }

        default void onAdTouch(View view, AdModel ad) {
        }

        default void onAdHide() {
        }

        default void onAdError(AdModel ad, String msg, int code) {
        }

        default void onAdDrag(AdModel ad, float x, float y) {
        }
    }

    /**
     * Kept apart from AdPlayCallback, so setting one play callback leaves the other as it was.
     */
    public interface PlayCallback {
        default void onPrepared() {
        }

        default void onPlayStart() {
        }

        default void onPlayPause() {
        }

        default void onPlayContinue() {
        }

        default void onPlayComplete() {
        }

        default void onError(int what, int extra) {
        }

        default void onProgress(long current, long total) {
        }

        default void onRelease() {
        }
    }

    /** The ad's own video and the play reports it takes. */
    public static class CustomVideo {
        private final String url;

        public CustomVideo(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void reportStart() {
        }

        public void reportPause(long position) {
        }

        public void reportContinue(long position) {
        }

        public void reportComplete() {
        }

        public void reportStop(long position) {
        }

        public void reportError(long position, int what, int extra) {
        }

        public void reportError(int what, int extra) {
        }
    }

    private final String codeId;
    private final FeedItem feedItem;
    /**
     * AdManager builds it as the code id, a dash and its load counter; for example, code id "abc"
     * on the third load gives "abc-3", and getAdIds joins these ids.
     */
    private final String requestId;
    /**
     * Empty rather than null until setTexts, so getTitle and the view's text start as empty
     * strings.
     */
    private String title = "";
    private String description = "";
    /**
     * Built lazily by getView and cleared by destroy; a getView call after destroy builds a new
     * one.
     */
    private View view;
    private AdDialogCallback dialogCallback;
    private InteractionCallback interactionCallback;
    private AdInteractionCallback adInteractionCallback;
    private PlayCallback playCallback;
    private AdPlayCallback adPlayCallback;
    private AdStateCallback stateCallback;
    private AdStateListener stateListener;
    /**
     * getExtras hands out this same map, so changes made by callers stay on the ad.
     */
    private final Map<String, Object> extras = new HashMap<>();

    public AdModel(String codeId, FeedItem feedItem, String requestId) {
        this.codeId = codeId;
        this.feedItem = feedItem;
        this.requestId = requestId;
    }

    /**
     * Returns this so it can chain on the constructor, as AdManager.newAd does; null values are
     * stored as given.
     */
    public AdModel setTexts(String title, String description) {
        this.title = title;
        this.description = description;
        return this;
    }

    public String getCodeId() {
        return codeId;
    }

    public FeedItem getFeedItem() {
        return feedItem;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The same fixed label for every ad; it is not read from ad data.
     */
    public String getButtonText() {
        return "查看详情";
    }

    /**
     * No icon URL here; callers get null and must fall back.
     */
    public String getIconUrl() {
        return null;
    }

    public String getCoverUrl() {
        return null;
    }

    public Bitmap getLogo() {
        return null;
    }

    /** Length of the ad's video in ms; 0 when it has none. */
    public long getVideoDuration() {
        return 0;
    }

    /**
     * Null means the ad has no video of its own; getVideoDuration gives 0 to match.
     */
    public CustomVideo getCustomVideo() {
        return null;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /** The ad's view: its title on a plain page; made once. */
    public View getView() {
        // Built with the application context from AppContext, not an activity, and the title is
        // read only on the first call; a setTexts call after that does not change the text shown.
        if (view == null) {
            TextView text = new TextView(AppContext.getContext());
            text.setText(title);
            view = text;
        }
        return view;
    }

    /**
     * Reports to the callback from setInteractionCallback; with none set it does nothing.
     */
    public void show(Context host) {
        if (interactionCallback != null) {
            interactionCallback.onAdShow(this);
        }
    }

    /** The callback the ad's own dislike button reports to, for an ad that shows one. */
    public void setDislikeCallback(Activity activity, AdDialogCallback callback) {
        // Stores the callback only; unlike showDialog, it fires no event.
        dialogCallback = callback;
    }

    /**
     * Replaces any callback from setDislikeCallback and fires onShow at once; a null callback
     * clears the field.
     */
    public void showDialog(Activity activity, AdDialogCallback callback) {
        dialogCallback = callback;
        if (callback != null) {
            callback.onShow();
        }
    }

    /**
     * Stores the callback and tells it onAdShow straight away; a null callback clears the stored
     * one and fires nothing.
     */
    public void registerViews(ViewGroup container, List<View> clickViews, List<View> creativeViews, AdInteractionCallback callback) {
        adInteractionCallback = callback;
        if (callback != null) {
            callback.onAdShow(this);
        }
    }

    public void setInteractionCallback(InteractionCallback callback) {
        interactionCallback = callback;
    }

    public void setPlayCallback(PlayCallback callback) {
        playCallback = callback;
    }

    public void setPlayCallback(AdPlayCallback callback) {
        adPlayCallback = callback;
    }

    public void setStateCallback(AdStateCallback callback) {
        stateCallback = callback;
    }

    /**
     * A null listener clears the field and fires nothing.
     */
    public void setStateListener(AdStateListener listener) {
        stateListener = listener;
        if (listener != null) {
            listener.onLoad();
        }
    }

    /**
     * Drops the view and all seven callbacks so the ad holds no page objects; ids, texts and
     * extras stay, and getView can build a fresh view afterwards.
     */
    public void destroy() {
        view = null;
        dialogCallback = null;
        interactionCallback = null;
        adInteractionCallback = null;
        playCallback = null;
        adPlayCallback = null;
        stateCallback = null;
        stateListener = null;
    }
}
