// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.export.proxy.AdHttpResponseHelper: tells a download's
// listener (when there is one) its start, progress and end.
package com.kwad.sdk.export.proxy;

public final class AdHttpResponseHelper {
    private AdHttpResponseHelper() {
    }

    public static void notifyResponseStart(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseStart();
        }
    }

    public static boolean notifyResponseProgress(AdHttpResponseListener listener, long downloaded, long total) {
        return listener != null && listener.onResponseProgress(downloaded, total);
    }

    public static void notifyResponseEnd(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseEnd();
        }
    }
}
