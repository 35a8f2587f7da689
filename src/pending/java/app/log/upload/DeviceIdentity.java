/*
 * Holds process-wide identity state in static fields and decides whether the feature is enabled:
 * the device id must match a fixed decoded value, and then the session store's consent flag
 * decides.
 */
package app.log.upload;

import android.accounts.Account;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.core.text.codec.impl.StringDecoder;

public class DeviceIdentity {

    public static Account account;

    public static AccountDataStore idProvider;

    @Nullable
    public static SettingsStore idSource;

    public static String deviceId;

    public static volatile ServiceMarker settings;

    public static boolean hasValidDeviceId() {
        // Fills the id lazily from idSource while it is empty and caches it in the static field.
        if (TextUtils.isEmpty(deviceId) && idSource != null) {
            deviceId = idSource.getAppKey();
        }

        // Calling equals on the decoded constant makes a null deviceId give false instead of
        // throwing.
        return StringDecoder.decode(new byte[]{}, 10).equals(deviceId);
    }

    public static boolean isEnabled(Context context) {
        if (context == null || !hasValidDeviceId()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 8) + context
                    + StringDecoder.decode(new byte[]{}, 158) + hasValidDeviceId(), null);
            return false;
        }
        return SessionStore.getInstance(context).consentGiven;
    }
}
