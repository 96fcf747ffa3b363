// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): init succeeds; no network.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class BDAdConfig {
    public void init() {}

    public static class Builder {
        public Builder setAppName(String name) { return this; }
        public Builder setAppsid(String appsid) { return this; }
        public Builder setDialogParams(BDDialogParams params) { return this; }
        public BDAdConfig build(Context context) { return new BDAdConfig(); }
    }
}
