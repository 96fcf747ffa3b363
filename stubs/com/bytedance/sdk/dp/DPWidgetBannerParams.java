// Stand-in for the content SDK's public API: DPWidgetBannerParams, the video banner's settings.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.graphics.Typeface;

public final class DPWidgetBannerParams {
    public IDPWidgetListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public int mWidth;
    public int mHeight;
    public float[] mRadius = new float[8];
    /** 2 puts the title at the bottom, anything else at the top. */
    public int mTitleGravity = 2;
    public int mTitleLeftMargin = 12;
    public int mTitleRightMargin = 12;
    public float mTitleTextSize = 16;
    public int mTitleTextColor = Color.WHITE;
    public Typeface mTitleTypeface;
    public boolean mShowUp = true;
    public float mUpTextSize = 12;
    public int mUpTextColor = Color.WHITE;
    public Typeface mUpTypeface;

    public static DPWidgetBannerParams obtain() { return new DPWidgetBannerParams(); }
}
