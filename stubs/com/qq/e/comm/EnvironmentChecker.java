// Stand-in for com.qq.e.comm.EnvironmentChecker (GDT ad SDK, not served by a registry): the SDK needs the
// INTERNET permission.
package com.qq.e.comm;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

public class EnvironmentChecker {
    public static boolean checkEnvironment(Context context) {
        return context != null && context.checkCallingOrSelfPermission(Manifest.permission.INTERNET)
                == PackageManager.PERMISSION_GRANTED;
    }
}
