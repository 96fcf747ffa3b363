/*
 * Activity that reuses the AgentWeb lifecycle handling of BaseAgentWebViewActivity and returns
 * null as its web parent.
 */
package com.dorromex.ad.web;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorromex.baselib.base.web.BaseAgentWebViewActivity;

public class YYAdH5Activity extends BaseAgentWebViewActivity {

    @NonNull
    @Override
    public ViewGroup getWebParent() {
        return null;
    }
}
