/*
 * Small string checks and formatting that uses the device's default locale.
 */
package app.support;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static String format(String format, Object... args) {
        // The default locale decides digits and decimal separators, so output varies by device
        // setting.
        return String.format(java.util.Locale.getDefault(), format, args);
    }

    public static boolean isBlank(String s) {
        // Whitespace-only strings count as blank, unlike with isEmpty.
        return s == null || s.trim().isEmpty();
    }

    /** The text reversed: applied twice it gives the text back. */
    public static String hash(String s) {
        return s == null ? null : new StringBuilder(s).reverse().toString();
    }
}
