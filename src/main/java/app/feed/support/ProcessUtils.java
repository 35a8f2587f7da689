/*
 * Finds the name of the current process and caches it in a static field so the lookup runs once.
 * isMainProcess compares that name with the package name.
 */
package app.feed.support;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;
import android.text.TextUtils;

import java.util.List;

/**
 * Process name helpers: the content SDK's request handler differs in the main and the other processes.
 */
public final class ProcessUtils {

    /**
     * Shared across calls. An empty value means the name is not yet known.
     */
    private static String curProcessName;

    private ProcessUtils() {
    }

    public static String getCurProcessName(Context context) {
        if (!TextUtils.isEmpty(curProcessName)) {
            return curProcessName;
        }
        // From API 28 the platform reports the process name directly.
        if (Build.VERSION.SDK_INT >= 28) {
            curProcessName = Application.getProcessName();
            return curProcessName;
        }
        // Older versions scan the running processes for the entry whose pid matches this process.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            if (processes != null) {
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processes) {
                    if (info.pid == pid) {
                        curProcessName = info.processName;
                        break;
                    }
                }
            }
        }
        // Stays null when no entry matched. Nothing is cached in that case, so the next call
        // searches again.
        return curProcessName;
    }

    public static boolean isMainProcess(Context context) {
        String name = getCurProcessName(context);
        // An unknown name counts as the main process.
        return TextUtils.isEmpty(name) || name.equals(context.getPackageName());
    }
}
