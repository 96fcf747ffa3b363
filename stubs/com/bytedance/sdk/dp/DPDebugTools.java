// Stand-in for the content SDK's public API: DPDebugTools, the debug switches the SDK reads by reflection.
package com.bytedance.sdk.dp;

public final class DPDebugTools {
    public static Boolean sApiEncrypt = true;
    public static String sHost;
    public static Boolean sDrawDebugInfo = false;
    public static Boolean sApplogPrint = false;
}
