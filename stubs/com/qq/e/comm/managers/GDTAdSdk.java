// Stand-in for the Tencent GDT ad SDK (com.qq.e): init succeeds; no network.
package com.qq.e.comm.managers;

import android.content.Context;

public final class GDTAdSdk {
    public static void init(Context context, String appId) {}
}
