// Stand-in for the content SDK's (Pangrowth DP SDK) public widget interface com.bytedance.sdk.dp.IDPWidget;
// only the members the project's widgets implement or call.
package com.bytedance.sdk.dp;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface IDPWidget {

    @NonNull
    Fragment getFragment();

    @NonNull
    android.app.Fragment getFragment2();

    @Nullable
    Fragment getReportFragment();

    @Nullable
    android.app.Fragment getReportFragment2();

    void refresh();

    void backRefresh();

    boolean canBackPress();

    void destroy();

    void scrollToTop();

    void setAwakeData(String data);
}
