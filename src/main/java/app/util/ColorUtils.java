/*
 * Blends two ARGB colors channel by channel, using linear interpolation.
 */
package app.util;

import android.graphics.Color;

public class ColorUtils {

    public static int interpolateColor(float factor, int startColor, int endColor) {
        int startR = Color.red(startColor);
        int endR = Color.red(endColor);
        int startG = Color.green(startColor);
        int endG = Color.green(endColor);
        int startB = Color.blue(startColor);
        int endB = Color.blue(endColor);
        int startA = Color.alpha(startColor);
        int endA = Color.alpha(endColor);
        // A factor of 0 gives the start color and 1 gives the end color. The int cast truncates,
        // so red 0 to 255 at 0.5 gives 0 + (int) 127.5 = 127. Factors outside 0..1 extrapolate
        // past either color.
        int r = startR + (int) ((endR - startR) * factor);
        int g = startG + (int) ((endG - startG) * factor);
        int b = startB + (int) ((endB - startB) * factor);
        int a = startA + (int) ((endA - startA) * factor);
        return Color.argb(a, r, g, b);
    }
}
