// Stands in for an ad SDK's entry point: only its version is asked for.
package com.ttshell.sdk.api.config;

public final class TTObSdk {
    public static TTObManager getAdManager() {
        return () -> "4.0.0.0";
    }
}
