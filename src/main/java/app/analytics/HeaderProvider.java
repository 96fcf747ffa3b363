/*
 * Builds a mutable map of header names to values from the passed config object.
 */
package app.analytics;

import java.util.HashMap;

public interface HeaderProvider {
    HashMap<String, String> buildHeaders(com.bytedance.applog.a_2 config);
}
