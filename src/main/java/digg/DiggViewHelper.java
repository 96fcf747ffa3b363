/*
 * Adds a full-size MultiDiggView overlay to an activity's content view or to a given container. It
 * returns null when DiggManager reports the feature off, the activity is null or finishing, or the
 * container is not a FrameLayout or RelativeLayout. Callers own the returned view and must handle
 * null.
 */
package digg;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.core.view.digg.MultiDiggView;

public class DiggViewHelper {
    @Nullable
    public static MultiDiggView attachToActivity(Activity activity) {

        if (!DiggManager.getInstance().isEnabled()) {
            return null;
        }
        if (activity!=null&&!activity.isFinishing()) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            return attachToGroup(root);
        } else {
            return null;
        }
    }

    @Nullable
    public static MultiDiggView attachToGroup(ViewGroup parent) {
        if (!DiggManager.getInstance().isEnabled()) {
            return null;
        }
        if (isSupportedContainer(parent)) {
            MultiDiggView diggContainerView = new MultiDiggView(parent.getContext());
            // Added last with MATCH_PARENT, so it covers the whole parent and draws above the
            // existing children.
            parent.addView(diggContainerView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            return diggContainerView;
        } else {
            return null;
        }
    }

    public static boolean isSupportedContainer(ViewGroup parent) {
        return parent instanceof RelativeLayout || parent instanceof FrameLayout;
    }
}
