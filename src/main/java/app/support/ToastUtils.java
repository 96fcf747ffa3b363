/*
 * Shows short toasts. Every method does nothing when the context or the text is null.
 */
package app.support;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {
    public static void show(Context context, String text) {
        if (context == null || text == null) return;
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A toast whose view is the given layout, its first TextView showing the text. */
    public static void showCustom(Context context, android.view.View view, String text) {
        if (context == null || text == null) return;
        Toast toast = new Toast(context);
        // A TextView is filled directly. Otherwise the view's child with id android.R.id.text1
        // gets the text, and without such a child the layout is shown unchanged.
        android.widget.TextView tv = view instanceof android.widget.TextView ? (android.widget.TextView) view
                : view == null ? null : view.findViewById(android.R.id.text1);
        if (tv != null) {
            tv.setText(text);
        }
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showWithType(Context context, String text, com.bytedance.sdk.dp.DPToastType type) {
        // The type argument is ignored, so every call shows the same plain short toast.
        show(context, text);
    }
}
