// Stand-in for the content SDK's "not interested" panel: one button that reports the choice.
package com.bytedance.sdk.dp.core.view.dislike;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.RelativeLayout;

public class DPDislikeRelativeLayout extends RelativeLayout {

    public interface DislikeCallback {
        void onDislikeSelected();
    }

    public interface OnDislikeListener {
        void onDislike();
    }

    final Button button;

    public DPDislikeRelativeLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        button = new Button(context);
        button.setText("不感兴趣");
        button.setTextColor(Color.parseColor("#222222"));
        addView(button, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
