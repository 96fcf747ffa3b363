// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the feed ad view, showing "广告".
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class FeedNativeView extends FrameLayout {
    public FeedNativeView(Context context) { super(context); }

    /**
     * Ignores the response and shows a fixed "广告", unlike the SDK, which renders the ad's own
     * content.
     */
    public void setAdData(XAdNativeResponse response) {
        removeAllViews();
        TextView ad = new TextView(getContext());
        ad.setText("广告");
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.rgb(0xC5, 0xE1, 0xA5));
        ad.setGravity(Gravity.CENTER);
        ad.setMinHeight(200);
        ad.setDuplicateParentStateEnabled(true);
        addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
