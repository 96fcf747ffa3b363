// Stand-in for the draw feed's ad holder (another part of the build): only the ad height the card strip asks of it.
package com.bytedance.sdk.dp.proguard.draw;

import app.storage.AppContext;
import app.support.DisplayUtils;

public class DrawAdHolder2 {
    /** The screen height in dp less the bottom offset (at most half the screen). */
    public static int computeBottomOffset(int offset) {
        int half = DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext()) / 2f);
        return DisplayUtils.pxToDp(DisplayUtils.getScreenHeight(AppContext.getContext())) - Math.min(Math.max(offset, 0), half);
    }
}
