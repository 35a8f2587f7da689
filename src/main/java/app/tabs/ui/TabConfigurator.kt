/*
 * Sets up each tab from the owner's adapter items: the host is asked for a custom tab view, which
 * is filled with the item and used as the tab's view, and when the host returns null the tab shows
 * only the item's title.
 */
package app.tabs.ui

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * Configurator for tab layout customization
 */
class TabConfigurator(
    val owner: TabsController
) : TabLayoutMediator.TabConfigurationStrategy {
    
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Position must be a valid index into the adapter items, or get throws.
        val item = owner.getAdapter().items.get(position)
        
        // Create custom tab view
        val tabView = owner.host.createTabItem(
            owner.tabLayout.context,
            item,
            position
        )
        
        if (tabView != null) {
            tabView.setTabData(item)
            tab.setCustomView(tabView.getTabRootView())
        } else {
            // Fallback to text only
            tab.setText(item.title)
        }
    }
}
