// Stands in for an ad SDK's entry point: only its version is asked for.
package com.bykv.vk.openvk;

public final class TTVfSdk {
    public static TTVfManager getVfManager() {
        return () -> "4.0.0.0";
    }
}
