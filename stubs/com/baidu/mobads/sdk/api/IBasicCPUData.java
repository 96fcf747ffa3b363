// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): a content item of the feed and the status callback that the news rows register.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    String getType();

    String getBrandName();

    String getAuthor();

    String getDesc();

    String getTitle();

    String getUpdateTime();

    String getIconUrl();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    boolean isTop();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback);

    interface CpuNativeStatusCB {
        void onAdStatusChanged(String appPackageName, int progress);

        void onNotifyPerformance(String info);

        void onAdDownloadWindowShow();

        void onPrivacyClick();

        void onPrivacyLpClose();

        void onPermissionShow();

        void onPermissionClose();
    }
}
