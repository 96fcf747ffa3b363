// Stand-in for the content SDK's dislike panel: its listener for a "not interested" pick.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.widget.RelativeLayout;

public class DPDislikeRelativeLayout extends RelativeLayout {
    public DPDislikeRelativeLayout(Context context) {
        super(context);
    }

    public interface OnDislikeListener {
        void onDislike();
    }
}
