/*
 * Lets a tab view take its TabItem data and expose the root View placed in the tab.
 */
package app.tab;

import android.view.View;

import app.model3.TabItem;

public interface TabItemView {
    void setTabData(TabItem data);
    View getTabRootView();
}
