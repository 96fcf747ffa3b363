/*
 * Closes each given resource in order, skipping nulls and swallowing anything close throws so the
 * rest still close.
 */
package app.support;

import java.io.Closeable;

public final class IoUtils {
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) return;
        for (Closeable c : closeables) {
            try {
                if (c != null) c.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
