/*
 * Reads Android connectivity state and reduces it to small codes. isNetworkConnected reports
 * whether any interface is up or coming up. getNetworkType6 returns a code from 0 to 6 for the
 * active network, and getNetworkTypeName turns that code into a label. All three swallow failures
 * and answer false or code 2, so a missing service or permission never surfaces as an exception.
 */
package app.bitmap.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import app.text.decode.StringDecoder;

public class NetworkUtils {
    public static boolean isNetworkConnected(Context context) {
        try {
            // The looked-up service is cast to ConnectivityManager; a wrong or failed lookup ends
            // in the catch and yields false.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 147));
            if (connectivityManager == null) {
                return false;
            }
            NetworkInfo[] allNetworkInfo = connectivityManager.getAllNetworkInfo();
            if (allNetworkInfo != null) {
                for (NetworkInfo networkInfo : allNetworkInfo) {
                    // CONNECTING counts as connected, so a network still being set up already
                    // makes this true; the first match ends the loop.
                    if (networkInfo.getState() == NetworkInfo.State.CONNECTED || networkInfo.getState() == NetworkInfo.State.CONNECTING) {
                        return true;
                    }
                }
            }
            return false;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Codes: 0 means no usable network, 1 is Wi-Fi, 2 is any other or unknown type, and 3 to 6 are
     * mobile networks grouped by radio technology. Example: an active Wi-Fi link has type 1 and
     * returns 1, while Ethernet (type 9) returns 2.
     */
    public static int getNetworkType6(Context context) {
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 120))).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isAvailable()) {
                return 0;
            }
            int type = activeNetworkInfo.getType();
            // Type 0 is ConnectivityManager.TYPE_MOBILE and 1 is TYPE_WIFI; only mobile falls
            // through to the radio-type lookup.
            if (type != 0) {
                return type != 1 ? 2 : 1;
            }
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 121));
            // Cases are TelephonyManager network-type constants. GPRS, EDGE, CDMA, 1xRTT, iDEN and
            // GSM give 3; UMTS, EVDO, the HSPA family, eHRPD and TD-SCDMA give 4; LTE, IWLAN and
            // LTE_CA give 5; NR gives 6.
            switch (telephonyManager.getNetworkType()) {
                case 1:
                case 2:
                case 4:
                case 7:
                case 11:
                case 16:
                    return 3;
                case 3:
                case 5:
                case 6:
                case 8:
                case 9:
                case 10:
                case 12:
                case 14:
                case 15:
                case 17:
                    return 4;
                case 13:
                case 18:
                case 19:
                    return 5;
                case 20:
                    return 6;
                // For an unlisted radio type, the subtype name is compared case-insensitively
                // against three names; a match counts as code 4 and anything else falls out to 2.
                default:
                    String subtypeName = activeNetworkInfo.getSubtypeName();
                    if (!TextUtils.isEmpty(subtypeName)) {
                        if (subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 121))
                                || subtypeName.equalsIgnoreCase(NativeStringDecoder.decodeString(new byte[]{}, 237))
                                || subtypeName.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 5))) {
                            return 4;
                        }
                    }
                    break;
            }
            return 2;
        } catch (Throwable th) {
            return 2;
        }
    }

    public static String getNetworkTypeName(Context context) {
        String str;
        // Code 0 and any value outside 1 to 6 share the default label.
        switch (getNetworkType6(context)) {
            case 1:
                str = StringDecoder.decode(new byte[]{}, 97);
                break;
            case 2:
                str = StringDecoder.decode(new byte[]{}, 149);
                break;
            case 3:
                str = NativeStringDecoder.decodeString(new byte[]{}, 240);
                break;
            case 4:
                str = StringDecoder.decode(new byte[]{}, 32);
                break;
            case 5:
                str = NativeStringDecoder.decodeString(new byte[]{}, 120);
                break;
            case 6:
                str = StringDecoder.decode(new byte[]{}, 27);
                break;
            default:
                str = NativeStringDecoder.decodeString(new byte[]{}, 180);
                break;
        }
        return str;
    }
}
