// Stand-in for the content SDK's public API: DPWidgetVideoCardParams, the video-card strip's settings.
package com.bytedance.sdk.dp;

import android.app.Activity;

public final class DPWidgetVideoCardParams {
    public IDPWidgetListener mListener;
    public IDPAdListener mAdListener;
    public DislikeListener mDislikeListener;
    public Activity mActivity;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    /** The custom strip's height in dp. */
    public int mCardHeight;
    public boolean mIsHideTitle;
    public float mReportTopPadding;
    public String mVideoCardAdCodeId;
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;

    public static DPWidgetVideoCardParams obtain() { return new DPWidgetVideoCardParams(); }

    public interface DislikeListener {
        void onSelected(String text);
    }
}
