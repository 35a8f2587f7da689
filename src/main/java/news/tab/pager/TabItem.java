/*
 * Holds one NewsPagerSlidingTab.oO000oO_2 entry, which the adapter returns from a() and reads
 * titles from.
 */
package news.tab.pager;

import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

/**
 * Tab项
 */
public class TabItem {
    public NewsPagerSlidingTab.oO000oO_2 tab;

    public TabItem(NewsPagerSlidingTab.oO000oO_2 tab) {
        this.tab = tab;
    }
}
