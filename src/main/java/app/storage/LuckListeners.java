package app.storage;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.dp.DPLuck;
import com.bytedance.sdk.dp.IDPLuckListener;

public class LuckListeners {
    public static DPLuck.Callback luckCallback;
    public static IDPLuckListener rewardListener;
    public static IDPLuckListener loadListener;
    public static IDPLuckListener closeListener;
    /** Told of video play events on the draw pages opened from other pages (scenes 1 and 11). */
    public static IDPLuckListener secondaryListener;
    /** Told of video play events on the other draw pages. */
    public static IDPLuckListener defaultListener;

    public static View getLuckView(Context activity, int type) {
        return luckCallback != null ? luckCallback.getLuckView(activity, type) : null;
    }
}
