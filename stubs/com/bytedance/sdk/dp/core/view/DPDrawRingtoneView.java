// Stands in for the content SDK's ringtone title label of a draw page.
package com.bytedance.sdk.dp.core.view;

import android.content.Context;
import android.util.AttributeSet;

public class DPDrawRingtoneView extends androidx.appcompat.widget.AppCompatTextView {
    public DPDrawRingtoneView(Context context) {
        super(context);
    }

    public DPDrawRingtoneView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowTitle(boolean show) {
        setVisibility(show ? VISIBLE : GONE);
    }

    public void setTitle(String title) {
        setText(title);
    }
}
