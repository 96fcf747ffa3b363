// Stands in for the content SDK's swipe-to-close layout of the comment panel.
package com.bytedance.sdk.dp.core.view.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DPSwipeBackLayout extends FrameLayout {
    public interface SwipeListener {
        void onSwipeFinished();

        void onEdgeTouch(int edge);

        void onScrollStateChange(int state, float percent);

        void onScrollOverThreshold();
    }

    public DPSwipeBackLayout(Context context) {
        super(context);
    }

    public DPSwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEnableGesture(boolean enable) {
    }

    public void setEnableShadow(boolean enable) {
    }

    public void setContentView(View view) {
    }

    /**
     * Listeners are dropped, so no swipe callback ever fires here, unlike the real layout.
     */
    public void addSwipeListener(SwipeListener listener) {
    }
}
