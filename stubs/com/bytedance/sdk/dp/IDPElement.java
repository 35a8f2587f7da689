// Stand-in for the content SDK's (Pangrowth DP SDK) public element interface com.bytedance.sdk.dp.IDPElement;
// only the members the project's elements implement.
package com.bytedance.sdk.dp;

import android.view.View;

import java.util.List;

public interface IDPElement {

    View getView();

    void reportShow();

    void destroy();

    List<IDPNativeData> getApiDatas();

    void refresh();

    long getPublishTime();

    String getTitle();

    String getUserName();

    int getCommentCount();

    void showInnerPush();
}
