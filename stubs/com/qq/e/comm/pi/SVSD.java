// Stand-in for com.qq.e.comm.pi.SVSD (GDT ad SDK, not served by a registry): the download service delegate;
// it keeps no downloads here, so a start stops at once.
package com.qq.e.comm.pi;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.IBinder;

public class SVSD {
    public void onCreate() {
    }

    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onConfigurationChanged(Configuration configuration) {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onRebind(Intent intent) {
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        return 2;
    }

    public void onTaskRemoved(Intent intent) {
    }

    public void onTrimMemory(int level) {
    }

    public boolean onUnbind(Intent intent) {
        return false;
    }
}
