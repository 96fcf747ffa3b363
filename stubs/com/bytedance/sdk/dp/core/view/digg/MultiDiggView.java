// Stand-in for the content SDK's like-burst overlay view: a plain transparent layer over the screen.
package com.bytedance.sdk.dp.core.view.digg;

import android.content.Context;
import android.widget.FrameLayout;

public class MultiDiggView extends FrameLayout {
    public MultiDiggView(Context context) {
        super(context);
    }
}
