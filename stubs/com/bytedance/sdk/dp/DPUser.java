// Stand-in for the content SDK's public API: DPUser, the host's user info.
package com.bytedance.sdk.dp;

public class DPUser {
}
