/*
 * Finds the name of the current process by trying three sources in turn: a static method called by
 * reflection, a file read byte by byte, and ActivityManager's list of running processes matched by
 * pid. Each source returns the empty string instead of throwing when it yields nothing, and that
 * is what lets getProcessName fall through to the next one. isMainProcess compares the result with
 * the package name. getProcessNameByPid offers the same ActivityManager lookup for an arbitrary
 * pid.
 */
package app.asset.loader;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.codec.StringDecoder;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessNameUtils {

    private ProcessNameUtils() {

    }

    /**
     * Checks whether the current process is a package main process.
     */
    public static boolean isMainProcess(Context context) {
        String mainPackageName = context.getPackageName();
        String processName = getProcessName(context);
        // The length check makes an empty result count as not main, even when equals alone would
        // have matched.
        return mainPackageName.equals(processName) && processName.length() > 0;
    }

    public static String getProcessName(Context context) {
        String currentProcessName = getReflectiveProcessName(context);
        // Order matters: later sources run only when earlier ones return the empty string, so a
        // non-empty value from reflection always wins.
        if (currentProcessName.isEmpty()) {
            currentProcessName = readNameFromFile();
            if (currentProcessName.isEmpty()) {
                currentProcessName = getActivityManagerProcessName(context);
            }
        }

        return currentProcessName;
    }

    public static String getProcessNameByPid(Context context, int pid) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(NativeStringDecoder.decodeString(new byte[]{}, 190));
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        // getRunningAppProcesses can return null; that case and a pid with no matching entry both
        // yield the empty string.
        if (processes == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }

    // Reads up to 256 bytes of a file, stopping at the first zero byte; returns "" on failure.
    private static String readNameFromFile() {
        // The variable first holds the decoded file path and is later reused for the resulting
        // text.
        String error = StringDecoder.decode(new byte[]{}, 91);

        FileInputStream in = null;
        try {
            in = new FileInputStream(error);
            byte[] buffer = new byte[256];
            int len = 0;
            int b;
            // A read of 0 acts as a terminator and -1 marks end of file; the len check caps the
            // name at 256 bytes so the buffer is never overrun.
            while ((b = in.read()) > 0 && len < buffer.length) {
                buffer[len++] = (byte) b;
            }
            // An empty file, or one whose first byte is zero, leaves len at 0 and falls through to
            // the empty string.
            if (len > 0) {
                error = new String(buffer, 0, len,
                    NativeStringDecoder.decodeString(new byte[]{}, 207));
                return error;
            }
        } catch (Throwable throwable2) {
            throwable2.printStackTrace();
        } finally {
            // Closing runs on both success and failure; any exception from it, including when the
            // stream was never opened, is printed and not rethrown.
            try {
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    // Invokes a static no-argument method by reflection and uses its result if it is a String.
    private static String getReflectiveProcessName(Context context) {
        String decodeString = NativeStringDecoder.decodeString(new byte[]{}, 215);
        Object result = null;
        try {
            // initialize=false loads the class through the Application class loader without
            // running its static initializer; getDeclaredMethod also finds non-public methods,
            // which setAccessible then allows invoking.
            Method method = Class.forName(decodeString, false, Application.class.getClassLoader())
                .getDeclaredMethod(
                    NativeStringDecoder.decodeString(new byte[]{}, 25));
            method.setAccessible(true);
            // A null receiver works only for a static method; a null or non-String result, or any
            // Throwable, leads to the empty string.
            result = method.invoke(null);
            if (result instanceof String) return (String) result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String getActivityManagerProcessName(Context context) {
        // Unlike getProcessNameByPid, this looks up only the calling process's own pid.
        int pid = android.os.Process.myPid();
        ActivityManager activityManager =
            (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 206));
        List<ActivityManager.RunningAppProcessInfo> processInfoList =
            activityManager.getRunningAppProcesses();
        if (processInfoList == null) return "";
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == pid) return processInfo.processName;
        }
        return "";
    }
}
