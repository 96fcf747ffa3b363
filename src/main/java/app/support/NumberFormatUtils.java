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
}
