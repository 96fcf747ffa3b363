// Stands in for the content SDK's network-change receiver: it keeps the listeners; no change is ever reported here.
package com.bytedance.sdk.dp.act;

public final class DPGlobalReceiver {
    public static void a() {
    }

    private static final java.util.List<net.NetworkListener> LISTENERS = new java.util.concurrent.CopyOnWriteArrayList<>();

    public static void register(net.NetworkListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) {
            LISTENERS.add(listener);
        }
    }

    public static void unregister(net.NetworkListener listener) {
        LISTENERS.remove(listener);
    }
}
