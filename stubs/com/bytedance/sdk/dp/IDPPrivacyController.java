// Stand-in for the content SDK's public API: IDPPrivacyController, the host's privacy switches.
package com.bytedance.sdk.dp;

public abstract class IDPPrivacyController {
    public boolean isCanUsePhoneState() { return true; }
    public String getImei() { return null; }
    public String getImsi() { return null; }
    public boolean isCanUseAndroidId() { return true; }
    public String getAndroidId() { return null; }
}
