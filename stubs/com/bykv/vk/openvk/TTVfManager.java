// Stands in for an ad SDK's manager: only its version is asked for.
package com.bykv.vk.openvk;

public interface TTVfManager {
    String getSDKVersion();
}
