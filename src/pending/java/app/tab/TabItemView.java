package app.tab;

import android.view.View;

import app.main.tabs.model.TabItem;

public interface TabItemView {
    void setTabData(TabItem data);
    View getTabRootView();
}
