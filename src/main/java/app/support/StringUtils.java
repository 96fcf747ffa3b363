package app.support;

public final class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** The text reversed: applied twice it gives the text back. */
    public static String hash(String s) {
        return s == null ? null : new StringBuilder(s).reverse().toString();
    }
}
