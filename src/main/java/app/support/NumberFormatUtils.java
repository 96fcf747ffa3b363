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
}
