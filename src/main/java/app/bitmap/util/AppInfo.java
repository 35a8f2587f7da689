/*
 * Holds static helpers for app metadata and for display formatting. loadPackageInfo reads the
 * package name, version name, version code and label from the package manager into public static
 * fields. Each getter calls it while its own field is empty, so a failed load is tried again on
 * the next call. No load succeeds until AppContextHolder.appContext is set. The other methods keep
 * no state: they truncate by weight, shorten counts of 10000 and above, copy text to the clipboard
 * and format seconds, using strings from StringDecoder.
 */
package app.bitmap.util;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;

import app.feed.core.AppContextHolder;
import app.strings.append.runtime.StringAppender;
import app.strings.decode.runtime.base.StringDecoder;

public class AppInfo {

    public static String appName;
    public static String packageName;
    public static String versionName;
    public static String versionCode;

    /**
     * Synchronized on the class, while loadPackageInfo locks the same monitor again; this works
     * because Java monitors are reentrant.
     */
    public static synchronized String getVersionName() {
        if (TextUtils.isEmpty(versionName)) {
            loadPackageInfo();
        }
        return versionName;
    }

    // The version code the package info gives (kept by loadPackageInfo).
    public static synchronized String getAppNameIndex() {
        if (TextUtils.isEmpty(versionCode)) {
            loadPackageInfo();
        }
        return versionCode;
    }

    public static synchronized String getAppName() {
        if (TextUtils.isEmpty(appName)) {
            loadPackageInfo();
        }
        return appName;
    }

    /**
     * Only the read and caching of the package name run under the class lock; the package manager
     * query and the field writes run outside it. Any exception is swallowed at the failing step,
     * so fields assigned before that step keep their new values and later ones keep their old
     * values.
     */
    public static void loadPackageInfo() {
        if (AppContextHolder.appContext != null) {
            try {
                String strPackage;
                synchronized (AppInfo.class) {
                    // The package name is resolved once and cached, and later loads reuse it.
                    if (TextUtils.isEmpty(packageName)) {
                        if (AppContextHolder.appContext != null) {
                            try {
                                packageName = AppContextHolder.appContext.getPackageName();
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    strPackage = packageName;
                }
                PackageManager pm = AppContextHolder.appContext.getPackageManager();
                PackageInfo pi = pm.getPackageInfo(strPackage, 0);
                versionCode = String.valueOf(pi.versionCode);
                versionName = pi.versionName;
                appName = pi.applicationInfo.loadLabel(pm).toString();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Truncates the string so that its weighted length does not exceed the given limit;
     * characters matching the decoded pattern count twice.
     */
    public static String truncate(String in, int len) {
        if (TextUtils.isEmpty(in)) {
            return "";
        }
        int n = 0;
        int z = 0;
        if (!TextUtils.isEmpty(in)) {
            String regexStr = StringDecoder.decodeString(new byte[]{}, 132);
            // Adds 2 to the weight for a character matching the decoded pattern and 1 for any
            // other, and z records the first index where the running weight passes len. For
            // example, with len 3 and no matching characters, "abcde" reaches 4 at index 3. So z
            // is 3, and the first three characters are kept with the decoded suffix added.
            for (int i = 0; i < in.length(); i = i + 1) {
                if (in.substring(i, i + 1).matches(regexStr)) {
                    n = n + 2;
                    if (n > len) {
                        z = i;
                        break;
                    }
                } else {
                    n = n + 1;
                    if (n > len) {
                        z = i;
                        break;
                    }
                }
            }
        }
        // When the whole string fits within len, z stays 0 and the input comes back unchanged.
        if (z > 0) {
            in = StringAppender.appendDecoded(new byte[]{}, 57, new StringBuilder().append(in.substring(0, z)));
        }
        return in;
    }

    public static String formatCount(int count, int type) {
        if (count < 0) {
            count = 0;
        }
        // Values below 10000 are returned as plain digits, including negatives that were clamped
        // to 0.
        if (count < 10000) {
            return String.valueOf(count);
        }
        String rs = StringDecoder.decodeString(new byte[]{}, 154);
        // Scales the count to units of 10000, so 25000 becomes 2.5, then formats it with a decoded
        // DecimalFormat pattern. Type 1 and type 2 join the result to different decoded strings;
        // any other type returns the decoded default held in rs.
        float v = (float) (count / 10000.0);
        DecimalFormat df = new DecimalFormat(StringDecoder.decodeString(new byte[]{}, 173));
        if (type == 1) {
            rs = StringAppender.appendDecoded(new byte[]{}, 110, new StringBuilder().append(df.format(v)));
        } else if (type == 2) {
            rs = StringAppender.appendDecodedTo(new byte[]{}, 100, new StringBuilder().append(df.format(v)));
        }
        return rs;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static void copyToClipboard(Context context, String content) {
        if (context != null && !TextUtils.isEmpty(content)) {
            try {
                // Does nothing for a null context or empty content, and swallows any failure in
                // getting the service or setting the clip.
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                        StringDecoder.decodeString(new byte[]{}, 69));
                ClipData clip = ClipData.newPlainText(StringDecoder.decodeString(new byte[]{}, 82),
                        content);
                clipboard.setPrimaryClip(clip);
            } catch (Throwable ignored) {
            }
        }
    }

    @NonNull
    public static long[] toMinutesAndSeconds(long aSeconds) {
        // Uses integer division and remainder, so 125 gives {2, 5}.
        return new long[]{
                aSeconds / 60,
                aSeconds % 60
        };
    }

    public static String formatDuration(long seconds) {
        long[] duration = toMinutesAndSeconds(seconds);
        StringBuilder sb = new StringBuilder();
        // Minutes under 10 get a leading zero, and larger minutes are written in full, so 6000
        // seconds shows 100 minutes. The two branches append separators decoded from different
        // indices.
        if (duration[0] > 9) {
            sb.append(duration[0]);
            sb.append(StringDecoder.decodeString(new byte[]{}, 100));
        } else {
            sb.append(0);
            sb.append(duration[0]);
            sb.append(StringDecoder.decodeString(new byte[]{}, 125));
        }
        // For non-negative input the seconds are 0 to 59 and are padded to two digits, so 125
        // gives 02, the separator, then 05.
        if (duration[1] > 9) {
            sb.append(duration[1]);
        } else {
            sb.append(0);
            sb.append(duration[1]);
        }
        return sb.toString();
    }

}
