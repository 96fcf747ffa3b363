// Stand-in for the content SDK's public API: DPWidgetNewsParams, the news feed's settings.
package com.bytedance.sdk.dp;

public final class DPWidgetNewsParams {
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public String mChannelCategory = "__all__";
    public String mPushGroupId;
    public int mPadding;
    public int mOffscreenPageLimit = 1;
    public boolean mIsOutside;
    public boolean mShowRefreshAnim = true;
    public boolean mAllowDetailScreenOn;
    public boolean mAllowDetailShowLock;
    public float mReportTopPadding;
    public String mNewsListAdCodeId;
    public String mNewsDrawAdCodeId;
    public String mNewsDrawNativeAdCodeId;

    public static DPWidgetNewsParams obtain() { return new DPWidgetNewsParams(); }

    public DPWidgetNewsParams listener(IDPNewsListener l) { mListener = l; return this; }
    public DPWidgetNewsParams adListener(IDPAdListener l) { mAdListener = l; return this; }
    public DPWidgetNewsParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetNewsParams channelCategory(String category) { mChannelCategory = category; return this; }
    public DPWidgetNewsParams padding(int padding) { mPadding = padding; return this; }
    public DPWidgetNewsParams offscreenPageLimit(int limit) { mOffscreenPageLimit = limit; return this; }
    public DPWidgetNewsParams allowDetailScreenOn(boolean on) { mAllowDetailScreenOn = on; return this; }
    public DPWidgetNewsParams allowDetailShowLock(boolean on) { mAllowDetailShowLock = on; return this; }
}
