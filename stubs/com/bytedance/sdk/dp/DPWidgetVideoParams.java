// Stand-in for the content SDK's public API: DPWidgetVideoParams, the settings of native video data (channel, scene, level, listeners).
package com.bytedance.sdk.dp;

public final class DPWidgetVideoParams {
    public String mChannel;
    public String mScene = "";
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public IDPWidgetListener mListener;
    public IDPAdListener mAdListener;

    public static DPWidgetVideoParams obtain() { return new DPWidgetVideoParams(); }
}
