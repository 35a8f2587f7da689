// Stand-in for the tracker SDK's (SolarEngine) device-id reader, which the project does not hold:
// the system's ANDROID_ID, or "" when it cannot be read.
package sdk.analytics.engine.core.util.device;

import android.content.Context;
import android.provider.Settings;

public class DeviceIds {

    public static String getAndroidId(Context context) {
        if (context == null) {
            return "";
        }
        try {
            String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
