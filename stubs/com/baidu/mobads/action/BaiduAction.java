// Stand-in for the Baidu OCPC action SDK (com.baidu.mobads.action): records nothing; no network.
package com.baidu.mobads.action;

import android.content.Context;

import org.json.JSONObject;

public final class BaiduAction {
    public static void setPrintLog(boolean print) {}

    public static void init(Context context, long appId, String secretKey) {}

    public static void setActivateInterval(Context context, int days) {}

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

    public static void setPrivacyStatus(int status) {}

    public static void logAction(String action, JSONObject data) {}
}
