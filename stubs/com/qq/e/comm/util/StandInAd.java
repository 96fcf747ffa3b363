// Stand-in for the Tencent GDT ad SDK (com.qq.e): the plain ad view and ad screen its stand-ins hand out; no network.
package com.qq.e.comm.util;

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

    /** Fills root with "广告" (a click on it is an ad click) and a close button labelled closeText. */
    public static <T extends FrameLayout> T fill(T root, String closeText, View.OnClickListener onClick, View.OnClickListener onClose) {
        Context context = root.getContext();
        root.setBackgroundColor(Color.rgb(0x9F, 0xD8, 0xFF));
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
        dialog.setContentView(fill(new FrameLayout(activity), "关闭", onClick, v -> dialog.dismiss()));
        dialog.setOnDismissListener(d -> onClose.run());
        dialog.show();
        return dialog;
    }
}
