/*
 * Declares a web-page activity on BaseAgentWebViewActivity whose only override supplies the
 * container view for the web content.
 */
package com.brarelor.ad.web;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.brarelor.baselib.base.web.BaseAgentWebViewActivity;

public class YYAdH5Activity extends BaseAgentWebViewActivity {
    @Override
    @NonNull
    public ViewGroup getWebContainer() {
        return null;
    }
}
