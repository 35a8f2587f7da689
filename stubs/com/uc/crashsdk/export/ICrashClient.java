// Stand-in for the uc crash SDK's client callbacks (com.uc.crashsdk.export.ICrashClient).
package com.uc.crashsdk.export;

import java.io.File;

/**
 * Callbacks the crash SDK makes into the app around crash logs and restarts.
 */
public interface ICrashClient {
    void onAddCrashStats(String key, int value, int statsType);

    void onCrashRestarting(boolean inBackground);

    String onGetCallbackInfo(String type, boolean isJava);

    void onLogGenerated(File logFile, String mainProcess);

    void onClientProcessLogGenerated(String src, File file, String dest);

    File onBeforeUploadLog(File file);
}
