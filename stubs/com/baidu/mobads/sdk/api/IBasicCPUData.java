// Stand-in for com.baidu.mobads.sdk.api.IBasicCPUData (Baidu content SDK, not served by a registry): one item of
// the content feed, with only the members the app calls.
package com.baidu.mobads.sdk.api;

import android.view.View;

import java.util.List;

public interface IBasicCPUData {
    interface CpuNativeStatusCB {
        void onAdStatusChanged(String name, int speed);

        void onNotifyPerformance(String msg);

        void onAdDownloadWindowShow();

        void onPrivacyClick();

        void onPrivacyLpClose();

        void onPermissionShow();

        void onPermissionClose();
    }

    String getTitle();

    String getDesc();

    String getAuthor();

    String getUpdateTime();

    String getContentClickUrl();

    boolean isNeedDownloadApp();

    String getBaiduLogoUrl();

    String getBrandName();

    long getHotId();

    String getHotWord();

    String getImage();

    double getScore();

    String getType();

    List<String> getImageUrls();

    List<String> getSmallImageUrls();

    String getThumbUrl();

    void registerViewForInteraction(View view, List<View> clickViews, List<View> creativeViews, CpuNativeStatusCB callback);
}
