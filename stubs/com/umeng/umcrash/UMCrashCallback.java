// Stand-in for the Umeng crash SDK's callback (com.umeng.umcrash.UMCrashCallback): extra text for a crash log.
package com.umeng.umcrash;

public interface UMCrashCallback {
    String onCallback();
}
