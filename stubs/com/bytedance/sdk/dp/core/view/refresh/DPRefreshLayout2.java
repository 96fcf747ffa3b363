// Stands in for the content SDK's draw-page refresh layout (load-more at the bottom, no pull to refresh).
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
}
