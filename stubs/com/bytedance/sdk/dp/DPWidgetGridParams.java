// Stand-in for the content SDK's public API: DPWidgetGridParams, the grid and double feed's settings.
package com.bytedance.sdk.dp;

public final class DPWidgetGridParams {
    public IDPGridListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public int mCardStyle = 1;
    public String mGridAdCodeId;
    public String mDrawAdCodeId;
    public String mDrawNativeAdCodeId;
    public float mReportTopPadding;

    public static DPWidgetGridParams obtain() { return new DPWidgetGridParams(); }

    public DPWidgetGridParams listener(IDPGridListener l) { mListener = l; return this; }
    public DPWidgetGridParams adListener(IDPAdListener l) { mAdListener = l; return this; }
    public DPWidgetGridParams scene(String scene) { mScene = scene; return this; }
    public DPWidgetGridParams cardStyle(int style) { mCardStyle = style; return this; }
    public DPWidgetGridParams adGridCodeId(String id) { mGridAdCodeId = id; return this; }
}
