// Stands in for the content SDK's loading line shown while a draw video buffers.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class DPDrawLineBar extends View {
    public DPDrawLineBar(Context context) {
        super(context);
    }

    public DPDrawLineBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void reset() {
        setVisibility(GONE);
    }

    public void clear() {
        setVisibility(GONE);
    }
}
