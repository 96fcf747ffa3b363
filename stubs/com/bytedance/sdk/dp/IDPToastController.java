// Stand-in for the content SDK's public API: IDPToastController, the host's toast hook.
package com.bytedance.sdk.dp;

public abstract class IDPToastController {
}
