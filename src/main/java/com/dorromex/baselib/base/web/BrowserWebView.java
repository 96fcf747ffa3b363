/*
 * WebView that remembers where the last touch landed, in screen coordinates, for later reads
 * through the getters.
 */
package com.dorromex.baselib.base.web;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class BrowserWebView extends WebView {
    public float clickX;
    public float clickY;

    public BrowserWebView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Recorded on every touch event before normal handling; raw values are screen-relative,
        // not view-relative.
        clickX = event.getRawX();
        clickY = event.getRawY();
        return super.onTouchEvent(event);
    }

    public float getClickX() {
        return clickX;
    }

    public void setClickX(float clickX) {
        this.clickX = clickX;
    }

    public float getClickY() {
        return clickY;
    }

    public void setClickY(float clickY) {
        this.clickY = clickY;
    }
}
