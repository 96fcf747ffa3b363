// Stands in for the content SDK's scrolling music-name text.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

public class DPMarqueeView extends androidx.appcompat.widget.AppCompatTextView {
    public DPMarqueeView(Context context) {
        super(context);
    }

    public DPMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setSelected(true);
    }

    public void pause() {
        setSelected(false);
    }

    public void stop() {
        setSelected(false);
    }
}
