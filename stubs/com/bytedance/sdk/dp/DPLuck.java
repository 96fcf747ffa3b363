// Stand-in for the content SDK's public API: DPLuck, the reward scenes.
package com.bytedance.sdk.dp;

import android.content.Context;
import android.view.View;

public final class DPLuck {
    public static final int SCENE_NEWS_FEED_TABS = 1;
    public static final int SCENE_NEWS_FEED_ONE_TAB = 2;
    public static final int SCENE_DRAW = 3;
    public static final int SCENE_GRID = 4;
    public static final int SCENE_PLAY_ACTIVITY = 5;

    public interface Callback {
        /** The reward view the host shows on a page of the scene; none by default. */
        default android.view.View getLuckView(android.content.Context context, int scene) {
            return null;
        }
    }
}
