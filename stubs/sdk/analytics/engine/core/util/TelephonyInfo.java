// Stand-in for the tracker SDK's (SolarEngine) telephony reader, which the project does not hold:
// the IMEI of a SIM slot, readable only with READ_PHONE_STATE on Android 9 and lower; "" otherwise.
package sdk.analytics.engine.core.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class TelephonyInfo {

    public static String getImei(Context context, int slot) {
        if (context == null || Build.VERSION.SDK_INT > Build.VERSION_CODES.P
                || context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = manager == null ? null : manager.getImei(slot);
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
