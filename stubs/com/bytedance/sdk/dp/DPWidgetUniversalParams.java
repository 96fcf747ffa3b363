// Stand-in for the content SDK's public API: DPWidgetUniversalParams, the universal video element's settings.
package com.bytedance.sdk.dp;

public final class DPWidgetUniversalParams {
    public IDPWidgetListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public DPComponentPosition mComponentPosition = DPComponentPosition.OTHER;
    public DPArticleLevel mArticleLevel = DPArticleLevel.LEVEL_1;

    public static DPWidgetUniversalParams obtain() { return new DPWidgetUniversalParams(); }
}
