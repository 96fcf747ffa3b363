// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): an express ad rendering a view that shows "广告"; as an interaction ad it shows an ad screen with a close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class TTNativeExpressAd {
    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String message, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private final boolean interaction;
    private final AdSlot slot;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context, AdSlot slot, boolean interaction) {
        this.slot = slot;
        this.interaction = interaction;
        // Close selects dislike at once, with no dislike dialog or onShow as in Pangle.
        view = StandInAd.view(context, "×",
                v -> { if (listener != null) listener.onAdClicked(v, 0); },
                v -> { if (dislike != null) dislike.onSelected(0, "不感兴趣", false); });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) { listener = l; }

    public void setExpressInteractionListener(AdInteractionListener l) { listener = l; }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) { dislike = callback; }

    public View getExpressAdView() { return view; }

    /**
     * Always succeeds with the slot's size; Pangle's render can call onRenderFail.
     */
    public void render() {
        StandInAd.post(() -> {
            if (listener == null) return;
            listener.onRenderSuccess(view, slot.getExpressViewAcceptedWidth(), slot.getExpressViewAcceptedHeight());
            if (!interaction) listener.onAdShow(view, 0);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        StandInAd.screen(activity, v -> { if (listener != null) listener.onAdClicked(v, 0); }, () -> {
            if (listener instanceof AdInteractionListener) ((AdInteractionListener) listener).onAdDismiss();
        });
        if (listener != null) listener.onAdShow(view, 0);
    }

    /**
     * Frees nothing, unlike Pangle's destroy.
     */
    public void destroy() {}
}
