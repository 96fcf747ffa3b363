// Stand-in for the content SDK's public API: IDPWidget, a screen the factory hands out.
package com.bytedance.sdk.dp;

import androidx.fragment.app.Fragment;

public interface IDPWidget {
    Fragment getFragment();
    android.app.Fragment getFragment2();
    void destroy();
    void refresh();
    void scrollToTop();
    void backRefresh();
    boolean canBackPress();
    void setAwakeData(String data);
    Fragment getReportFragment();
    android.app.Fragment getReportFragment2();
}
