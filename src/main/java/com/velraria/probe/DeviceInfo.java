package com.velraria.probe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Debug;
import android.os.SystemClock;

/** Device facts the ad layer asks for. */
public class DeviceInfo {
    private static final DeviceInfo INSTANCE = new DeviceInfo();
    private static Context appContext;

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** 0 when the process is being debugged, 1 otherwise. */
    public static int checkDeviceIntegrity() {
        return Debug.isDebuggerConnected() ? 0 : 1;
    }

    /** The stored debug flag (1 on); 0 when nothing is stored. */
    public static int getStoredInt() {
        if (appContext == null) {
            return 0;
        }
        SharedPreferences prefs = appContext.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        return prefs.getInt("stored_int", 0);
    }

    public static long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /** 0 in landscape, 1 in portrait. */
    public int getScreenMode() {
        return Resources.getSystem().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 0 : 1;
    }
}
