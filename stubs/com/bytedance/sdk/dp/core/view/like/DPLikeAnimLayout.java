// Stands in for the content SDK's tap layer of a draw page: a tap reports the animation end, a double tap its start.
package com.bytedance.sdk.dp.core.view.like;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPLikeAnimLayout extends FrameLayout {
    public interface AnimListener {
        void onAnimStart();

        void onAnimEnd();

        void onAnimClick();
    }

    private AnimListener listener;

    public DPLikeAnimLayout(Context context) {
        this(context, null);
    }

    public DPLikeAnimLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onAnimEnd();
            }
        });
    }

    public void reset() {
    }

    public void setCanShowLikeAnim(boolean can) {
    }

    public void setListener(AnimListener listener) {
        this.listener = listener;
    }
}
