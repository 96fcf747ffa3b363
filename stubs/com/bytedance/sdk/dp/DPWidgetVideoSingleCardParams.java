// Stand-in for the content SDK's public API: DPWidgetVideoSingleCardParams, the single video card's settings.
package com.bytedance.sdk.dp;

public final class DPWidgetVideoSingleCardParams {
    public IDPWidgetListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public int mCoverWidth;
    public int mCoverHeight;
    public boolean mIsHideTitle;
    public boolean mIsHidePlay;
    public boolean mIsHideBottomInfo;
    public float mReportTopPadding;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;

    public static DPWidgetVideoSingleCardParams obtain() { return new DPWidgetVideoSingleCardParams(); }
}
