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

    public static View getLuckView(Context activity, int type) {
        return luckCallback != null ? luckCallback.getLuckView(activity, type) : null;
    }
}
