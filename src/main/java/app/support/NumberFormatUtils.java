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
}
