// Stand-in for the content SDK's internal network-state helper (dpsdk.proxy.core.impl.internal.util.DeviceStateUtils):
// 0 offline, 1 mobile, 2 Wi-Fi, read from the system connectivity service.
package dpsdk.proxy.core.impl.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class DeviceStateUtils {

    private DeviceStateUtils() {
    }

    @SuppressWarnings("deprecation")
    public static int getState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 2 : 1;
    }
}
