// Stand-in for the content SDK's public API: DPArticleLevel, the article level of a request.
package com.bytedance.sdk.dp;

public enum DPArticleLevel {
    LEVEL_1(1), LEVEL_2(2), LEVEL_3(3);

    private final int level;

    DPArticleLevel(int level) { this.level = level; }

    public int getLevel() { return level; }
}
