// Stand-in for the content SDK's public API: DPSecondaryPageType, the kind of a secondary page.
package com.bytedance.sdk.dp;

public enum DPSecondaryPageType {
    NEWS_DETAIL
}
