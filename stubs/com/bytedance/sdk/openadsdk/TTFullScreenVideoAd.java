// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a full-screen ad screen with a close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Shows a plain screen, not a video, so onVideoComplete and onSkippedVideo never fire.
     */
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        FullScreenVideoAdInteractionListener l = listener;
        StandInAd.screen(activity, v -> { if (l != null) l.onAdVideoBarClick(); }, () -> { if (l != null) l.onAdClose(); });
        if (l != null) l.onAdShow();
    }
}
