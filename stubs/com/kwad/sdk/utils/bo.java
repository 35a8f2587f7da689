// Stand-in for the Kuaishou ad SDK internal com.kwad.sdk.utils.bo (obfuscated name of ThreadUtils).
package com.kwad.sdk.utils;

public final class bo {
    private bo() {
    }

    public static void runOnUiThread(Runnable task) {
        ThreadUtils.runOnUiThread(task);
    }
}
