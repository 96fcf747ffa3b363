// Stand-in for the content SDK's public API: DPWidgetTextChainParams, the settings of the text-chain card.
package com.bytedance.sdk.dp;

import android.graphics.Typeface;

public final class DPWidgetTextChainParams {
    public DPArticleLevel mArticleLevel;
    public DPComponentPosition mComponentPosition;
    public int mAnimationDuration;
    public int mBackgroundColor;
    public int mIconHeight;
    public int mIconWidth;
    public int mShowDuration;
    public boolean mShowIcon;
    public boolean mShowWatch;
    public int mTitleTextColor;
    public float mTitleTextSize;
    public Typeface mTitleTypeface;
    public int mWatchTextColor;
    public float mWatchTextSize;
    public Typeface mWatchTypeface;
    public IDPTextChainListener mListener;
    public IDPAdListener mAdListener;

    public static DPWidgetTextChainParams obtain() { return new DPWidgetTextChainParams(); }

    public DPWidgetTextChainParams articleLevel(DPArticleLevel v) { mArticleLevel = v; return this; }
    public DPWidgetTextChainParams componentPosition(DPComponentPosition v) { mComponentPosition = v; return this; }
    public DPWidgetTextChainParams animationDuration(int v) { mAnimationDuration = v; return this; }
    public DPWidgetTextChainParams backgroundColor(int v) { mBackgroundColor = v; return this; }
    public DPWidgetTextChainParams iconHeight(int v) { mIconHeight = v; return this; }
    public DPWidgetTextChainParams iconWidth(int v) { mIconWidth = v; return this; }
    public DPWidgetTextChainParams showDuration(int v) { mShowDuration = v; return this; }
    public DPWidgetTextChainParams showIcon(boolean v) { mShowIcon = v; return this; }
    public DPWidgetTextChainParams showWatch(boolean v) { mShowWatch = v; return this; }
    public DPWidgetTextChainParams titleTextColor(int v) { mTitleTextColor = v; return this; }
    public DPWidgetTextChainParams titleTextSize(float v) { mTitleTextSize = v; return this; }
    public DPWidgetTextChainParams titleTypeface(Typeface v) { mTitleTypeface = v; return this; }
    public DPWidgetTextChainParams watchTextColor(int v) { mWatchTextColor = v; return this; }
    public DPWidgetTextChainParams watchTextSize(float v) { mWatchTextSize = v; return this; }
    public DPWidgetTextChainParams watchTypeface(Typeface v) { mWatchTypeface = v; return this; }
    public DPWidgetTextChainParams listener(IDPTextChainListener v) { mListener = v; return this; }
    public DPWidgetTextChainParams adListener(IDPAdListener v) { mAdListener = v; return this; }
}
