// Stand-in for the Kuaishou ad SDK's com.kwad.sdk.export.proxy.AdHttpResponseListener: a download's progress
// listener; onResponseProgress answers true to stop the download.
package com.kwad.sdk.export.proxy;

public interface AdHttpResponseListener {
    void onResponseStart();

    boolean onResponseProgress(long downloaded, long total);

    void onResponseEnd();
}
