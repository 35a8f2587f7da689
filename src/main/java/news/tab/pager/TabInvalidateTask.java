/*
 * Runnable that calls NewsPagerSlidingTab.o0O0OoOo on its tab, then invalidates the tab so it
 * redraws.
 */
package news.tab.pager;

import com.bytedance.sdk.dp.core.bunews.tab.NewsPagerSlidingTab;

public class TabInvalidateTask implements Runnable {
    public final NewsPagerSlidingTab tab;

    public TabInvalidateTask(NewsPagerSlidingTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        NewsPagerSlidingTab.o0O0OoOo(tab);
        tab.invalidate();
    }
}
