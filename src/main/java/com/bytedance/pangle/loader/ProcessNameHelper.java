/*
 * Finds and caches the name of the current process, trying three sources in turn. The first is the
 * platform API on Android 9 and later. The next is a reflective static call on a class found by a
 * decoded name. The last reads a file built from the pid. isMainProcess compares the cached name
 * with the package name, and getProcessSuffix extracts the part after a separator from a name it
 * is given.
 */
package com.bytedance.pangle.loader;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.MethodUtils;
import com.vg.nativecodec.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import stringprotect.runtime.codec.core.decoder.StringDecoder;

public final class ProcessNameHelper {

    /**
     * Filled by getProcessName; while it is empty or null, each call repeats the lookup.
     */
    private static String processName;

    private static List<String> processNameList = new CopyOnWriteArrayList<>();

    public static String getProcessName() {
        if (!TextUtils.isEmpty(processName)) {
            return processName;
        }

        try {
            // Android 9及以上版本可以直接通过Api获取进程名称
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processNameFromSystem = Application.getProcessName();
                if (!TextUtils.isEmpty(processNameFromSystem)) {
                    processName = processNameFromSystem;
                }

                // On API 28 and up this returns even when the system gives an empty name, so the
                // fallbacks below run only on older versions or when the call throws.
                return processName;
            }
        } catch (Throwable e) {
            // ignore
        }

        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 50));
            Object result = MethodUtils.invokeStaticMethod(clazz, StringDecoder.decode(new byte[]{}, 35));

            // A non-String result throws ClassCastException, which sends control to the file
            // fallback; an empty String instead returns the old cached value without reading the
            // file.
            if (!TextUtils.isEmpty((String) result)) {
                processName = (String) result;
            }

            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        String processNameFromFileIO = readProcNameFromFile();
        // Stored even when null, so a failed read makes the next call try every source again.
        processName = processNameFromFileIO;
        return processName;
    }

    private static String readProcNameFromFile() {
        BufferedReader reader = null;
        try {
            // The file path is a decoded prefix, the pid and a decoded suffix; an unsupported
            // charset name throws here and the method returns null.
            reader = new BufferedReader(
                    new InputStreamReader(
                            new FileInputStream(StringDecoder.decode(new byte[]{}, 135) + android.os.Process.myPid() + StringDecoder.decode(new byte[]{}, 149)),
                            StringDecoder.decode(new byte[]{}, 210)
                    )
            );
            StringBuilder processName = new StringBuilder();
            int c;
            // Stops at end of stream (-1) or at the first zero character, so only the text before
            // a NUL is kept.
            while ((c = reader.read()) > 0) {
                processName.append((char) c);
            }

            if (ZeusLogger.isDebug()) {
                ZeusLogger.d(StringDecoder.decode(new byte[]{}, 161), NativeStringDecoder.decodeString(new byte[]{}, 176) + processName.toString());
            }

            return processName.toString();
        } catch (Throwable e) {
            // ignore
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    //ignore
                }
            }
        }

        return null;
    }

    public static boolean isMainProcess(Context context) {
        String mainProcessName = ProcessNameHelper.getProcessName();

        // A name containing this marker counts as a secondary process even if it otherwise matches
        // the package name.
        if (mainProcessName != null && mainProcessName.contains(StringDecoder.decode(new byte[]{}, 242))) {
            return false;
        }

        // A null name, from failed lookups, is never the main process.
        return mainProcessName != null && mainProcessName.equals(context.getPackageName());
    }

    public static String getProcessSuffix(String hostProcessName) {
        if (!TextUtils.isEmpty(hostProcessName) && hostProcessName.contains(NativeStringDecoder.decodeString(new byte[]{}, 56))) {
            // split treats its argument as a regular expression, and element 1 is the text between
            // the first and second match; with a separator S, "aSbSc" gives "b".
            return hostProcessName.split(NativeStringDecoder.decodeString(new byte[]{}, 69))[1];
        } else {
            return NativeStringDecoder.decodeString(new byte[]{}, 192);
        }
    }
}
