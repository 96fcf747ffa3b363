// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): a full-screen ad screen with a close button.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scene) {
        StandInAd.screen(activity, v -> {}, () -> {});
    }
}
