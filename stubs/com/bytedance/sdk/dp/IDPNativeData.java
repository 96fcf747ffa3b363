// Stand-in for the content SDK's public API: IDPNativeData, one feed item handed to the host.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPNativeData {
    void enterDetail();
    int getCellType();
    long getCommentCount();
    List<Image> getCoverImageList();
    long getCoverMode();
    String getDataExtra();
    long getGroupId();
    String getSource();
    String getTag();
    String getTitle();
    int getUpCount();
    String getUserAvatarUrl();
    String getUserName();
    long getVideoDuration();
    int getWatchCount();
    boolean isFavor();
    boolean isHasVideo();
    boolean isLike();

    interface Image {
        int getHeight();
        String getUri();
        String getUrl();
        int getWidth();
    }

    interface DPNativeDataListener {
        void onDPNativeDataLoad(List<IDPNativeData> list);
        void onDPError(int code, String msg);
    }
}
