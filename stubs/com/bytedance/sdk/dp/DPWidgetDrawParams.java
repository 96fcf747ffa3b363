// Stand-in for the content SDK's public API: DPWidgetDrawParams, the draw video feed's settings.
package com.bytedance.sdk.dp;

import android.view.View;

public final class DPWidgetDrawParams {
    public static final int DRAW_CONTENT_TYPE_ONLY_VIDEO = 1;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public int mAdOffset;
    public int mBottomOffset;
    public boolean mIsHideClose;
    public View.OnClickListener mCloseListener;
    public int mDrawContentType = DRAW_CONTENT_TYPE_ONLY_VIDEO;
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public String mLiveAdCodeId;
    public String mLiveNativeAdCodeId;
    public boolean mIsShowGuide;
    public int mProgressBarStyle;
    public float mReportTopPadding;
    public int mSearchLayoutLeftMargin;
    public int mSearchLayoutTopMargin;

    public static DPWidgetDrawParams obtain() { return new DPWidgetDrawParams(); }

    public DPWidgetDrawParams listener(IDPDrawListener l) { mListener = l; return this; }
    public DPWidgetDrawParams adListener(IDPAdListener l) { mAdListener = l; return this; }
    public DPWidgetDrawParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetDrawParams adOffset(int offset) { mAdOffset = offset; return this; }
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener l) { mIsHideClose = hide; mCloseListener = l; return this; }
}
