// Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api): the content item's status callback that the news rows register.
package com.baidu.mobads.sdk.api;

public interface IBasicCPUData {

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
