/*
 * Reduces the device's active network to three cases, given as a name and as a numeric id.
 * getNetworkTypeId and isConnected are both built on getNetworkType, so every method depends on
 * the same ConnectivityManager query.
 */
package app.support;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils {

    /**
     * "wifi", "mobile" or "none".
     */
    public static String getNetworkType(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) return "none";
            // Any connected type other than Wi-Fi, such as ethernet, is reported as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Throwable e) {
            // Any failure, such as a missing service or a denied permission, reads as no network.
            return "none";
        }
    }

    public static boolean isConnected(Context context) {
        return getNetworkTypeId(context) != 0;
    }

    /** 0 none, 1 wifi, 4 mobile. */
    public static int getNetworkTypeId(Context context) {
        String type = getNetworkType(context);
        // For example, "wifi" gives 1, "mobile" gives 4 and "none" gives 0.
        return "wifi".equals(type) ? 1 : "mobile".equals(type) ? 4 : 0;
    }

    public static boolean isConnectedType(int type) {
        return type != 0;
    }
}
