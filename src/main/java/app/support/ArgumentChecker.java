/*
 * Helpers that throw IllegalArgumentException with the given label, either unconditionally or when
 * a parameter is null.
 */
package app.support;

/**
 * 校验工具
 */
public class ArgumentChecker {
    public static void throwIllegal(final String message) {
        throw new IllegalArgumentException(message);
    }

    public static void checkNotNull(Object param, String label) {
        if (param == null) throwIllegal(label);
    }

    public static void fail(String label) {
        throwIllegal(label);
    }
}
