// Stand-in for the content SDK's public API: DPWidgetInnerPushParams, the inner push card's settings.
package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.graphics.Typeface;

public final class DPWidgetInnerPushParams {
    public IDPWidgetListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;
    /** How long the card stays shown, in ms. */
    public long mShowDuration = 5000;
    public int mBackgroundColor = Color.WHITE;
    public float[] mBackgroundRadius = new float[8];
    public float[] mImageRadius = new float[8];
    public float mTitleTextSize = 15;
    public int mTitleTextColor = Color.BLACK;
    public Typeface mTitleTypeface;
    public boolean mShowWatch = true;
    public float mWatchTextSize = 12;
    public int mWatchTextColor = Color.GRAY;
    public Typeface mWatchTypeface;

    public static DPWidgetInnerPushParams obtain() { return new DPWidgetInnerPushParams(); }
}
