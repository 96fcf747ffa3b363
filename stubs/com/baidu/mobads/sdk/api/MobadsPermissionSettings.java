// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): permission switches.
package com.baidu.mobads.sdk.api;

public class MobadsPermissionSettings {
    private static boolean readDeviceId;

    public static void setPermissionReadDeviceID(boolean allow) { readDeviceId = allow; }
}
