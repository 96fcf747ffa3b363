// Stand-in for the content SDK's dislike popup: shows the "not interested" panel at the anchor and reports a tap.
package com.bytedance.sdk.dp.core.view.dislike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DislikeManager {
    private static final DislikeManager INSTANCE = new DislikeManager();

    public static DislikeManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, final DPDislikeRelativeLayout.DislikeCallback callback) {
        if (activity == null || anchor == null) {
            return;
        }
        DPDislikeRelativeLayout panel = new DPDislikeRelativeLayout(activity);
        final PopupWindow popup = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        panel.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
                if (callback != null) {
                    callback.onDislikeSelected();
                }
            }
        });
        popup.showAsDropDown(anchor);
    }
}
