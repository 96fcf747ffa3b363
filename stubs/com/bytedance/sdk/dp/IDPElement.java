// Stand-in for the content SDK's public API: IDPElement, a card the factory hands out.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.List;

public interface IDPElement {
    View getView();
    void reportShow();
    void destroy();
    String getTitle();
    int getCommentCount();
    String getUserName();
    long getPublishTime();
    List<IDPNativeData> getApiDatas();
    void showInnerPush();
}
