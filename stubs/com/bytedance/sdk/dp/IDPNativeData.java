// Stand-in for the content SDK's (Pangrowth DP SDK) native data item com.bytedance.sdk.dp.IDPNativeData,
// with its image and load-listener types.
package com.bytedance.sdk.dp;

import java.util.List;

public interface IDPNativeData {

    int getCellType();

    long getCommentCount();

    long getCoverMode();

    long getVideoDuration();

    long getGroupId();

    int getWatchCount();

    String getSource();

    String getTag();

    String getTitle();

    String getDataExtra();

    String getUserAvatarUrl();

    String getUserName();

    List<Image> getCoverImageList();

    void enterDetail();

    boolean isHasVideo();

    boolean isLike();

    int getUpCount();

    boolean isFavor();

    interface Image {
        int getHeight();

        String getUri();

        String getUrl();

        int getWidth();
    }

    interface DPNativeDataListener {
        void onDPError(int code, String msg);

        void onDPNativeDataLoad(List<IDPNativeData> list);
    }
}
