// Stand-in for the content SDK's news error view: a tip (no data / no network) and a retry button.
package com.bytedance.sdk.dp.core.view.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPNewsErrorView extends LinearLayout {
    private final TextView tip;
    private final Button retry;

    public DPNewsErrorView(Context context) {
        this(context, null);
    }

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        tip = new TextView(context);
        tip.setTextColor(Color.parseColor("#999999"));
        addView(tip);
        retry = new Button(context);
        retry.setText("重试");
        addView(retry);
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    public CharSequence getTipText() {
        return tip.getText();
    }

    /** With no data the retry button hides; without network it shows. */
    public void showNoData(boolean noData) {
        retry.setVisibility(noData ? GONE : VISIBLE);
    }

    public void setRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
