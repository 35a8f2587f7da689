// Stand-in for the Kuaishou ad SDK's file downloader entry (com.kwad.framework.filedownloader.r, obfuscated
// name): aw(context) and vy() set it up (nothing to do here), bf(url) creates a task.
package com.kwad.framework.filedownloader;

import android.content.Context;

public final class r {

    private r() {
    }

    public static void aw(Context context) {
        // the stand-in's tasks need no context
    }

    public static void vy() {
    }

    public static a_2 bf(String url) {
        return new a_2(url);
    }
}
