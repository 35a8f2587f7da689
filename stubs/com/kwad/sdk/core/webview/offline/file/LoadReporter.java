// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.core.webview.offline.file.LoadReporter: reports an
// offline package's load state and result (here: logged).
package com.kwad.sdk.core.webview.offline.file;

import android.util.Log;

import com.kwad.sdk.offline.model.AppPackageInfo;

public final class LoadReporter {
    private static final String TAG = "LoadReporter";

    private LoadReporter() {
    }

    public static void reportState(AppPackageInfo info, int state) {
        Log.d(TAG, "state " + state + " " + info.packageUrl);
    }

    public static void reportResult(AppPackageInfo info, int result, int type, String msg) {
        Log.d(TAG, "result " + result + " " + info.packageUrl + " " + msg);
    }
}
