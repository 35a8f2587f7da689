// Stand-in for the content SDK's (Pangrowth DP SDK) enum com.bytedance.sdk.dp.DPComponentPosition:
// where a content component is placed in the host app; only getPosition() is called.
package com.bytedance.sdk.dp;

public enum DPComponentPosition {
    HOME("home"),
    TAB1("tab1"),
    TAB2("tab2"),
    TAB3("tab3"),
    OTHER("other");

    private final String position;

    DPComponentPosition(String position) {
        this.position = position;
    }

    public String getPosition() {
        return position;
    }
}
