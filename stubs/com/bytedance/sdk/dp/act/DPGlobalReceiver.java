// Stands in for the content SDK's network-change receiver: registering it does nothing here.
package com.bytedance.sdk.dp.act;

public final class DPGlobalReceiver {
    public static void a() {
    }
}
