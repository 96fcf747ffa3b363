/*
 * Sets the top and bottom margins of the given layout params to zero and ignores null.
 */
package scroll;

import android.view.ViewGroup;

public class LayoutMargins {
    public static void resetMargins(ViewGroup.MarginLayoutParams lp) {
        if (lp != null) {
            lp.topMargin = 0;
            lp.bottomMargin = 0;
        }
    }
}
