// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk): the plain ad view and ad screen its stand-ins hand out; no network.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandInAd {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAd() {}

    public static void post(Runnable r) { MAIN.post(r); }

    public static void postDelayed(Runnable r, long ms) { MAIN.postDelayed(r, ms); }

    /** A view showing "广告" (a click on it is an ad click) with a close button labelled closeText. */
    public static FrameLayout view(Context context, String closeText, View.OnClickListener onClick, View.OnClickListener onClose) {
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
        TextView ad = new TextView(context);
        ad.setText("广告");
        ad.setTextColor(Color.BLACK);
        ad.setTextSize(24);
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(200);
        ad.setOnClickListener(onClick);
        root.addView(ad, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(context);
        close.setText(closeText);
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(onClose);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return root;
    }

    /** An ad screen over the activity: "广告" and a close button; closing dismisses it and runs onClose. */
    public static Dialog screen(Activity activity, View.OnClickListener onClick, Runnable onClose) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(view(activity, "关闭", onClick, v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
