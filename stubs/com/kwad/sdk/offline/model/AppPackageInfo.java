// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.offline.model.AppPackageInfo: an offline web package
// to download (its url, target path and download start time).
package com.kwad.sdk.offline.model;

public class AppPackageInfo {
    public String packageUrl;
    public String downloadPath;
    private long mDownloadStartTime;

    public long getDownloadStartTime() {
        return mDownloadStartTime;
    }

    public void setDownloadStartTime(long time) {
        mDownloadStartTime = time;
    }
}
