// Stands in for the content SDK's first-use swipe guide over a draw page.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DPDrawGuideView extends FrameLayout {
    public interface GuideListener {
        void onShow();
    }

    private GuideListener listener;

    public DPDrawGuideView(Context context) {
        super(context);
    }

    public DPDrawGuideView setListener(GuideListener listener) {
        this.listener = listener;
        return this;
    }

    public void show(boolean show, ViewGroup parent) {
        if (show && parent != null && getParent() == null) {
            parent.addView(this);
            if (listener != null) {
                listener.onShow();
            }
        }
    }
}
