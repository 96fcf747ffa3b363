// Stand-in for the content SDK's public API: DPApiScene, the scene of an API-params request.
package com.bytedance.sdk.dp;

public enum DPApiScene {
    DEFAULT
}
