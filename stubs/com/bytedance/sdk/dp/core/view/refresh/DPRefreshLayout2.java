// Stands in for the content SDK's draw-page refresh layout: pulling up past the last page asks for more.
package com.bytedance.sdk.dp.core.view.refresh;

import android.content.Context;
import android.util.AttributeSet;

public class DPRefreshLayout2 extends DPRefreshLayout {
    public interface OnSlideListener {
        void onTopSlide();

        void onBottomSlide();
    }

    private boolean loadEnable = true;
    private OnSlideListener slideListener;

    public DPRefreshLayout2(Context context) {
        super(context);
    }

    public DPRefreshLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCustom(boolean custom) {
    }

    public void setIsCanSecondFloor(boolean can) {
    }

    public void setRefreshEnable(boolean enable) {
    }

    public void setLoadEnable(boolean enable) {
        loadEnable = enable;
    }

    public void setSlideListener(OnSlideListener listener) {
        slideListener = listener;
    }

    /** A pull up at the bottom edge: the slide listener hears it, then load-more starts when enabled. */
    public void pullUp() {
        if (slideListener != null) {
            slideListener.onBottomSlide();
        }
        if (loadEnable && !loading && loadListener != null) {
            loading = true;
            loadListener.onLoad();
        }
    }
}
