/*
 * Works out the device's connection class as a small integer and decides from it whether reporting
 * may go ahead. isNetworkAvailable checks the network-state permission, reads the active network's
 * capabilities and returns 9 for Wi-Fi. Otherwise it asks getCellNetworkType, which reads the
 * radio type from TelephonyManager (gated on the phone-state permission from API 30), falls back
 * to the active NetworkInfo subtype, and buckets the result by generation. getNetworkType is a
 * separate path that uses per-type NetworkInfo lookups. A granted phone-state permission is cached
 * in JsonUtil.knownPermissions, so the reflective check runs only until it first succeeds.
 */
package analytics.event.payload;

import app.tracking.SolarEngineInitializer;
import sdk.analytics.engine.core.log.Logger2;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import sdk.referrer.CheckUtil;
import sdk.logging.android.output.console.AppLogger;

public class NetworkUtils {
    // Maps the cellular radio type to 1 (unknown), 2 (2G), 3 (3G), 4 (4G) or 5 (5G)
    @SuppressLint({"MissingPermission"})
    public static int getCellNetworkType(Context context, TelephonyManager telephonyManager, ConnectivityManager connectivityManager) {
        // 0 means no radio type was found yet; it drives the fallbacks below and maps to 1 at the
        // end.
        int netTypeValue = 0;
        if (telephonyManager != null) {
            // Starts true, so the type is still read when the permission check does not run.
            boolean hasAuth = true;
            boolean readDataNetworkType = false;
            // From API 30 the data network type is read only with READ_PHONE_STATE or carrier
            // privileges; below API 30 the older getNetworkType is used directly.
            if (Build.VERSION.SDK_INT >= 30) {
                try {
                    // Once the permission has been seen granted it is remembered in this set, and
                    // later calls skip the reflective check.
                    if (!JsonUtil.knownPermissions.contains("android.permission.READ_PHONE_STATE")) {
                        // Checks the permission through androidx ContextCompat when it is on the classpath
                        Class<?> contextCompat;
                        try {
                            contextCompat = Class.forName("androidx.core.content.ContextCompat");
                        } catch (Exception e) {
                            contextCompat = null;
                        }
                        if (contextCompat == null) {
                            try {
                                contextCompat = Class.forName("androidx.core.content.ContextCompat");
                            } catch (Exception e) {
                                // stays null
                            }
                        }
                        // checkSelfPermission returns 0 when granted, and any other result logs
                        // the manifest hint and blocks the read. When ContextCompat is not on the
                        // classpath the condition is false, and the else branch records the
                        // permission as granted.
                        if (contextCompat != null && ((Integer) contextCompat.getMethod("checkSelfPermission", Context.class, String.class)
                                .invoke(null, context, "android.permission.READ_PHONE_STATE")).intValue() != 0) {
                            Logger2 logger = SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger();
                            String hint = "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\""
                                    + "android.permission.READ_PHONE_STATE" + "\" />";
                            if (logger.logEnabled) {
                                AppLogger.INSTANCE.infoLegacy("SolarEngineSDK.Util", hint);
                            }
                            hasAuth = false;
                        } else {
                            JsonUtil.knownPermissions.add("android.permission.READ_PHONE_STATE");
                            hasAuth = true;
                        }
                    } else {
                        hasAuth = true;
                    }
                } catch (Exception e) {
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().report(e);
                    // A failed check counts as granted, so the read is still attempted.
                    hasAuth = true;
                }
                // Without the permission, carrier privileges alone still allow the data network
                // type to be read.
                if (hasAuth || telephonyManager.hasCarrierPrivileges()) {
                    netTypeValue = telephonyManager.getDataNetworkType();
                    readDataNetworkType = true;
                }
            }
            // Reached below API 30, or on API 30 and above when neither the permission nor carrier
            // privileges were present.
            if (!readDataNetworkType) {
                try {
                    netTypeValue = telephonyManager.getNetworkType();
                } catch (Exception e2) {
                    SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().report(e2);
                }
            }
        }
        // Example: an unknown radio gives 0. On API 30 and above that returns 1 at once, while
        // older releases try the active connection's subtype.
        if (netTypeValue == 0) {
            if (Build.VERSION.SDK_INT >= 30) {
                return 1;
            }
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    netTypeValue = activeNetworkInfo.getSubtype();
                }
            }
        }
        // Buckets the Android network type constants by generation: for example 13 (LTE) becomes 4
        // and 20 (NR) becomes 5, and values not listed fall to 1.
        switch (netTypeValue) {
            case 0:
            default:
                return 1;
            case 1:
            case 2:
            case 4:
            case 7:
            case 11:
                return 2;
            case 3:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 12:
            case 14:
            case 15:
                return 3;
            case 13:
            case 18:
            case 19:
                return 4;
            case 20:
                return 5;
        }
    }

    // Returns 0 when offline, 9 on Wi-Fi, otherwise the cellular generation (1 when unknown)
    public static int getNetworkType(Context context) {
        // Stays 1 for mobile types that none of the checks below match.
        int netType = 1;
        try {
            boolean hasAuth = JsonUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
            if (!hasAuth) {
                if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logEnabled) {
                    AppLogger.INSTANCE.warnLegacy("SolarEngineSDK.NetworkUtils", "请在AndroidManifest.xml文件注册权限android.permission.ACCESS_NETWORK_STATE");
                }
                return 1;
            }
            // In the per-type lookup, type 1 is Wi-Fi and type 0 is mobile. Wi-Fi is checked
            // first, so a device connected to both reports 9.
            ConnectivityManager conMan = (ConnectivityManager) context.getSystemService("connectivity");
            NetworkInfo wifiNetworkInfo = conMan.getNetworkInfo(1);
            if (CheckUtil.isNonNull(wifiNetworkInfo) && wifiNetworkInfo.isConnected()) {
                return 9;
            }
            NetworkInfo mobileNetworkInfo = conMan.getNetworkInfo(0);
            if (CheckUtil.isNonNull(mobileNetworkInfo) && mobileNetworkInfo.isConnected()) {
                TelephonyManager mTelephony = (TelephonyManager) context.getSystemService("phone");
                // Example: type 1, 2 or 4 returns 2; type 3, 5, 6 or 8 returns 3; 13 returns 4; 20
                // returns 5; any other type returns 1.
                int mobileNetType = mTelephony.getNetworkType();
                if (mobileNetType != 4 && mobileNetType != 2) {
                    if (mobileNetType != 5 && mobileNetType != 6) {
                        if (mobileNetType == 1) {
                            return 2;
                        }
                        if (mobileNetType != 8 && mobileNetType != 3) {
                            if (mobileNetType == 13) {
                                return 4;
                            }
                            if (mobileNetType != 0 && mobileNetType == 20) {
                                return 5;
                            }
                            return netType;
                        }
                        return 3;
                    }
                    return 3;
                }
                return 2;
            }
            // Neither Wi-Fi nor mobile is connected, so the device counts as offline.
            return 0;
        } catch (Throwable th) {
            // Anything thrown, such as a null service, ends in 1, the unknown value.
            if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logEnabled) {
                AppLogger.INSTANCE.verboseLegacy("SolarEngineSDK.NetworkUtils", th.toString());
            }
            return 1;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        int netType = 1;
        // Without a context to check with, the network counts as available, as it does for the
        // callers that have none.
        if (CheckUtil.isNull(context)) {
            return true;
        }
        try {
            boolean hasAuth = JsonUtil.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE");
            if (hasAuth) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                // With no ConnectivityManager the type comes from telephony alone, and the null
                // manager makes getCellNetworkType skip its NetworkInfo fallback.
                if (connectivityManager == null) {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
                    netType = getCellNetworkType(context, tm, connectivityManager);
                } else {
                    Network network = connectivityManager.getActiveNetwork();
                    if (network != null) {
                        NetworkCapabilities nc = connectivityManager.getNetworkCapabilities(network);
                        // Here 1 and 0 only mean connected or not: a network with none of the
                        // listed transports and without the listed capability yields 0.
                        netType = (nc != null && (nc.hasTransport(1) || nc.hasTransport(0) || nc.hasTransport(3) || nc.hasTransport(7) || nc.hasTransport(4) || nc.hasCapability(16))) ? 1 : 0;
                    } else {
                        netType = 0;
                    }
                    if (netType != 0) {
                        boolean onWifi = false;
                        // The active network is fetched again, and only the Wi-Fi transport makes
                        // the result 9.
                        Network currentNetwork = connectivityManager.getActiveNetwork();
                        if (currentNetwork != null) {
                            NetworkCapabilities currentCapabilities = connectivityManager.getNetworkCapabilities(currentNetwork);
                            if (currentCapabilities != null) {
                                onWifi = currentCapabilities.hasTransport(1);
                            }
                        }
                        if (onWifi) {
                            netType = 9;
                        } else {
                            TelephonyManager tm2 = (TelephonyManager) context.getSystemService("phone");
                            netType = getCellNetworkType(context, tm2, connectivityManager);
                        }
                    }
                }
            } else {
                if (SolarEngineInitializer.InstanceHolder.INSTANCE.getLogger().logEnabled) {
                    AppLogger.INSTANCE.warnLegacy("SolarEngineSDK.NetworkUtils", "请在AndroidManifest.xml文件注册权限android.permission.ACCESS_NETWORK_STATE");
                }
                netType = 1;
            }
        } catch (Exception e) {
            // Errors count as connected with an unknown type, so reporting is not blocked.
            netType = 1;
        }
        if (netType == 0) {
            return false;
        }
        // Value 2 is the 2G bucket, and it passes only when isEnable2GReporting is non-zero.
        // Example: on 2G with the flag at 0 this returns false, while on 3G it returns true
        // whatever the flag.
        int mobileDataAllowed = SolarEngineInitializer.InstanceHolder.INSTANCE.getDeviceConfig().isEnable2GReporting;
        return netType != 2 || mobileDataAllowed != 0;
    }
}
