// Stand-in for the content SDK's public API: DPToastType, the kind of a toast.
package com.bytedance.sdk.dp;

public enum DPToastType {
    NETWORK_ERROR, OTHER
}
