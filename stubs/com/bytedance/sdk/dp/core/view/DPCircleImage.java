// Stands in for the content SDK's round avatar image view (drawn as a plain image here).
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

public class DPCircleImage extends androidx.appcompat.widget.AppCompatImageView {
    public DPCircleImage(Context context) {
        super(context);
    }

    public DPCircleImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
