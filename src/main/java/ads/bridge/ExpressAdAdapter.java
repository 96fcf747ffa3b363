/*
 * Wraps an SDK-rendered TTNativeExpressAd behind the app's AdAdapter API: it exposes the rendered
 * view, timestamp, id and extra info, forwards SDK video events to an app VideoListener, and
 * offers two ways to attach dislike handling. Interaction events go through the final
 * interactionListener, a forwarding object that reads the listener field on each call, so it can
 * be handed out before setInteractionListener runs and follows whatever listener was set last.
 * Every method that touches expressAd checks it for null first, and destroy releases the SDK
 * object.
 */
package ads.bridge;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Map;

import ads.model.AdAdapter;
import ads.model.AdModel;

public class ExpressAdAdapter extends AdAdapter {

    /**
     * Nullable; null makes getAdView return null and turns the dislike, video and destroy methods
     * into no-ops.
     */
    public TTNativeExpressAd expressAd;
    /**
     * Timestamp supplied by whoever built the adapter, returned unchanged by getCreatedAt; nothing
     * here updates it.
     */
    public long createdAt;
    /**
     * Target of the forwarding interactionListener; while null, every forwarded interaction event
     * is dropped.
     */
    public InteractionListener listener;

    public ExpressAdAdapter(TTNativeExpressAd expressAd, long createdAt) {
        this.expressAd = expressAd;
        this.createdAt = createdAt;
    }

    @Override
    public void showDislikeDialog(Activity activity, final AdDialogCallback callback) {
        if (expressAd == null) {
            return;
        }
        // The dialog is created and shown right away, unlike setDislikeCallback, which only
        // attaches the callback to the ad.
        TTAdDislike dislike = expressAd.getDislikeDialog(activity);
        if (dislike != null) {
            dislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                @Override
                public void onShow() {
                    if (callback != null) {
                        callback.onShow();
                    }
                }

                // Only the position and text are forwarded; the SDK's boolean is discarded.
                @Override
                public void onSelected(int i, String s, boolean b) {
                    if (callback != null) {
                        callback.onSelected(i, s);
                    }
                }

                @Override
                public void onCancel() {
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
            dislike.showDislikeDialog();
        }
    }

    @Override
    public View getAdView() {
        if (expressAd == null) {
            return null;
        }
        return expressAd.getExpressAdView();
    }

    @Override
    public long getCreatedAt() {
        return createdAt;
    }

    @Override
    public String getId() {
        return AdInfoHelper.getCreativeId(expressAd);
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        // The base class receives the listener as well, and storing it here is what makes
        // interactionListener start forwarding to it.
        super.setInteractionListener(listener);
        this.listener = listener;
    }

    @Override
    public void setVideoListener(final VideoListener listener) {
        // Skipped when either is null, so no SDK listener is registered or replaced; each SDK
        // video event is passed through with its arguments unchanged.
        if (expressAd != null && listener != null) {
            expressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {

                @Override
                public void onVideoLoad() {
                    listener.onVideoLoad();
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    listener.onVideoError(errorCode, extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    listener.onVideoAdStartPlay();
                }

                @Override
                public void onVideoAdContinuePlay() {
                    listener.onVideoAdContinuePlay();
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    listener.onProgressUpdate(current, duration);
                }

                @Override
                public void onVideoAdPaused() {
                    listener.onVideoAdPaused();
                }

                @Override
                public void onVideoAdComplete() {
                    listener.onVideoAdComplete();
                }

                @Override
                public void onClickRetry() {
                    listener.onClickRetry();
                }
            });
        }
    }

    public InteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * Built during field initialization, before the constructor body runs, and never reassigned,
     * so callers can keep the reference from getInteractionListener across listener changes.
     */
    public final InteractionListener interactionListener = new InteractionListener() {

        @Override
        public void onAdClicked(View view, AdModel ad) {
            if (listener != null) {
                listener.onAdClicked(view, ad);
            }
        }

        @Override
        public void onAdCreativeClick(View view, AdModel ad) {
            if (listener != null) {
                listener.onAdCreativeClick(view, ad);
            }
        }

        @Override
        public void onAdShow(AdModel ad) {
            if (listener != null) {
                listener.onAdShow(ad);
            }
        }

        @Override
        public void onAdDismissed() {
            if (listener != null) {
                listener.onAdDismissed();
            }
        }

        // Render success and failure are forwarded with the width, height, message and code
        // exactly as received.
        @Override
        public void onRenderSuccess(AdModel view, float width, float height) {
            if (listener != null) {
                listener.onRenderSuccess(view, width, height);
            }
        }

        @Override
        public void onRenderFail(AdModel view, String msg, int code) {
            if (listener != null) {
                listener.onRenderFail(view, msg, code);
            }
        }
    };

    @Override
    public Map<String, Object> getExtraInfo() {
        return AdInfoHelper.getExtraInfo(expressAd);
    }

    @Override
    public void destroy() {
        if (expressAd != null) {
            expressAd.destroy();
        }
    }

    @Override
    public void setDislikeCallback(Activity activity, final AdDialogCallback callback) {
        if (expressAd == null) {
            return;
        }
        // Registers the callback on the ad itself and shows nothing here, in contrast to
        // showDislikeDialog.
        expressAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
                if (callback != null) {
                    callback.onShow();
                }
            }

            @Override
            public void onSelected(int i, String s, boolean b) {
                if (callback != null) {
                    callback.onSelected(i, s);
                }
            }

            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onCancel();
                }
            }
        });
    }
}
