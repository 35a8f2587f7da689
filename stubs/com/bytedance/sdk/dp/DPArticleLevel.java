// Stand-in for the content SDK's (Pangrowth DP SDK) article level of the text chain, com.bytedance.sdk.dp.DPArticleLevel.
package com.bytedance.sdk.dp;

public enum DPArticleLevel {
    LEVEL_1(1),
    LEVEL_2(2),
    LEVEL_3(3);

    private final int level;

    DPArticleLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
