// Stand-in for the content SDK's news tab entry: the channel a pager page shows.
package com.bytedance.sdk.dp.core.bunews.tab;

public class d_2 {
    private final NewsPagerSlidingTab.g_2 tab;

    public d_2(NewsPagerSlidingTab.g_2 tab) {
        this.tab = tab;
    }

    /** The channel: its label and category. */
    public NewsPagerSlidingTab.g_2 a() {
        return tab;
    }
}
