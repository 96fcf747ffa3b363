package app.support;

import java.util.Calendar;

public final class NumberFormatUtils {

    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }

    /** A count as the cards show it: under 10000 as is, else in 万 with the given decimals ("1.2万"). */
    public static String formatCount(long count, int decimals) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(java.util.Locale.getDefault(), "%." + decimals + "f万", count / 10000.0);
    }

    /** The text cut to at most max characters, "..." marking the cut. */
    public static String truncate(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(int seconds) {
        int h = seconds / 3600;
        int m = seconds % 3600 / 60;
        int s = seconds % 60;
        return h > 0 ? String.format(java.util.Locale.getDefault(), "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.getDefault(), "%02d:%02d", m, s);
    }

    /**
     * The SDK version the requests carry as sdk_version.
     */
    public static String getClientVersion() {
        return "2.9.1.8";
    }

    /** A count as shown next to icons: below 10000 as is, else in units of 10000 ("w") with the given decimals. */
    public static String format(int count, int decimals) {
        if (count < 10000) {
            return String.valueOf(Math.max(count, 0));
        }
        java.math.BigDecimal value = java.math.BigDecimal.valueOf(count).divide(java.math.BigDecimal.valueOf(10000), decimals, java.math.RoundingMode.DOWN).stripTrailingZeros();
        return value.toPlainString() + "w";
    }

    public static void copyToClipboard(android.content.Context context, String text) {
        android.content.ClipboardManager cm = (android.content.ClipboardManager) context.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(android.content.ClipData.newPlainText("text", text));
        }
    }

    /** The text cut to at most max characters, the cut marked with "..."; null stays null. */
    public static String ellipsize(String text, int max) {
        if (text == null || text.length() <= max) {
            return text;
        }
        return text.substring(0, max) + "...";
    }

    /** A duration in seconds as m:ss, or h:mm:ss from an hour on. */
    public static String formatDuration(double seconds) {
        long total = (long) seconds;
        long h = total / 3600;
        long m = total % 3600 / 60;
        long s = total % 60;
        return h > 0 ? String.format(java.util.Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(java.util.Locale.US, "%02d:%02d", m, s);
    }
}
