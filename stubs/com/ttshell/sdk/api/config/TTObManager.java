// Stands in for an ad SDK's manager: only its version is asked for.
package com.ttshell.sdk.api.config;

public interface TTObManager {
    String getSDKVersion();
}
