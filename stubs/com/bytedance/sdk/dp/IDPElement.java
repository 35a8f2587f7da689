// Stand-in for the content SDK's (Pangrowth DP SDK) public element interface com.bytedance.sdk.dp.IDPElement;
// only the members the project's elements implement.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPElement {

    List<IDPNativeData> getApiDatas();

    void refresh();

    long getPublishTime();

    String getTitle();

    String getUserName();

    int getCommentCount();

    void showInnerPush();
}
