// Stand-in for the content SDK's dislike popup: a "not interested" choice under the tapped view; picking it tells the listener.
package com.bytedance.sdk.dp.core.view.dislike;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.sdk.dp.R;

public final class DislikeHelper {
    private static final DislikeHelper INSTANCE = new DislikeHelper();
    /** The popup shown last. */
    public PopupWindow popup;

    public static DislikeHelper getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, final DPDislikeRelativeLayout.OnDislikeListener listener) {
        TextView choice = new TextView(activity);
        choice.setText(R.string.ttdp_dislike_index_dislike_text);
        choice.setTextColor(Color.BLACK);
        choice.setBackgroundColor(Color.WHITE);
        choice.setPadding(32, 24, 32, 24);
        final PopupWindow window = new PopupWindow(choice, -2, -2, true);
        choice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                listener.onDislike();
            }
        });
        popup = window;
        window.showAsDropDown(anchor);
    }
}
