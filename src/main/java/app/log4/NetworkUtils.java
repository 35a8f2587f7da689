/*
 * Answers two questions about the running app: whether the current process is the app's main
 * process, and whether any network is up. The process name is looked up once and cached in the
 * static processName. The lookup tries the running-process list first and then reads a file, and
 * later calls reuse the cached name.
 */
package app.log4;

import android.app.ActivityManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Iterator;

import app.codec.decoder.bytes.impl.StringDecoder;

public class NetworkUtils {
    /**
     * Cache shared by all calls; null or empty means not yet resolved, so a failed lookup is
     * retried on the next call.
     */
    public static String processName;

    public static boolean isMainProcess(Context context) {
        String processName = NetworkUtils.processName;
        if (TextUtils.isEmpty(processName)) {
            // Breaking out of this labeled block after a pid match skips the file fallback below.
            lookup:
            {
                try {
                    int processId = android.os.Process.myPid();
                    Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) context.getSystemService(
                            NativeStringDecoder.decodeString(new byte[]{}, 247))).getRunningAppProcesses().iterator();
                    while (iterator.hasNext()) {
                        ActivityManager.RunningAppProcessInfo info = iterator.next();
                        if (info.pid == processId) {
                            processName = info.processName;
                            NetworkUtils.processName = processName;
                            break lookup;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }

                // fall back to reading the name from a file
                BufferedReader bufferedReader = null;
                try {
                    bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(
                            StringDecoder.decodeString(new byte[]{}, 183) + android.os.Process.myPid()
                                    + StringDecoder.decodeString(new byte[]{}, 33)),
                            StringDecoder.decodeString(new byte[]{}, 178)));
                    StringBuilder builder = new StringBuilder();
                    while (true) {
                        int read = bufferedReader.read();
                        // Stops at end of stream (-1) and also at the first NUL character (0), so
                        // a trailing terminator never enters the name.
                        if (read <= 0) {
                            break;
                        }
                        builder.append((char) read);
                    }
                    processName = builder.toString();
                } catch (Throwable e) {
                    // Any failure, including a missing file or an unsupported charset, leaves the
                    // name null, which makes the method return false.
                    processName = null;
                } finally {
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (Exception e) {
                        }
                    }
                }
                NetworkUtils.processName = processName;
            }
        }
        // A name containing the decoded marker counts as a secondary process; otherwise the name
        // must equal the package name exactly, so a null name gives false.
        if (processName != null && processName.contains(NativeStringDecoder.decodeString(new byte[]{}, 219))) {
            return false;
        }
        return processName != null && processName.equals(context.getPackageName());
    }

    public static boolean isNetworkConnected(Context context) {
        boolean connected = false;
        try {
            // A null service yields false; otherwise the first network reported CONNECTED or
            // CONNECTING returns true, so a network that is still connecting already counts.
            ConnectivityManager connManaager = (ConnectivityManager) context.getSystemService(StringDecoder.decodeString(new byte[]{}, 193));
            if (connManaager == null) {
                return connected;
            } else {
                NetworkInfo[] networkInfos = connManaager.getAllNetworkInfo();
                if (networkInfos != null) {
                    int length = networkInfos.length;
                    for (int i = 0; i < length; i++) {
                        if (networkInfos[i].getState() == NetworkInfo.State.CONNECTED || networkInfos[i].getState() == NetworkInfo.State.CONNECTING) {
                            return true;
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any throwable is logged and the method falls through to false.
            LogHelper.logErrorThrowable(NativeStringDecoder.decodeString(new byte[]{}, 203), StringDecoder.decodeString(new byte[]{}, 100), NativeStringDecoder.decodeString(new byte[]{}, 194), th);
        }

        return connected;
    }
}
