/*
 * Callbacks for selecting, deselecting and reselecting a tab, each given the tab's TabItem and its
 * TabLayout tab.
 */
package app.tab;

import app.model3.TabItem;

import com.google.android.material.tabs.TabLayout;

public interface TabEventListener {
    public void onTabSelected(TabItem data, TabLayout.Tab tab);
    public void onTabUnselected(TabItem data, TabLayout.Tab tab);
    public void onTabReselected(TabItem data, TabLayout.Tab tab);
}
