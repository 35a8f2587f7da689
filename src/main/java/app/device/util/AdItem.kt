/*
 * Wraps the platform ActivityManager and PackageManager, reached through the application object
 * from AppResources. It answers process questions: whether this is the main process, whether the
 * app is in the foreground, and which packages are running. It also stops background processes of
 * installed non-system apps and raises this app's task to the front. Nearly every method gets the
 * manager through getActivityManager, which throws when the service lookup returns null. The
 * memory helpers read available memory before and after killBackgroundApps, so their result
 * depends on that call running in between, and each call queries the system afresh.
 */
package app.device.util

import android.app.ActivityManager
import android.content.pm.ApplicationInfo.FLAG_STOPPED
import android.content.pm.ApplicationInfo.FLAG_SYSTEM
import android.content.pm.ApplicationInfo.FLAG_UPDATED_SYSTEM_APP
import android.content.pm.PackageInfo
import android.os.Build
import app.core.text.codec.decoder.StringDecoder
import app.di.provider.AppResources
import com.vg.nativecodec.NativeStringDecoder
import java.lang.reflect.InvocationTargetException

object AdItem {
    private val tag = NativeStringDecoder.decodeString(byteArrayOf(), 199)

    /**
     * Looks up the system service by a decoded name and casts it; a null lookup becomes a
     * NullPointerException and a service of another type fails the cast with ClassCastException,
     * and callers without their own try/catch propagate both.
     */
    fun getActivityManager(): ActivityManager {
        val context = AppResources.getApplication()
        return (context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 129))
            ?: throw NullPointerException(StringDecoder.decode(byteArrayOf(), 185))) as ActivityManager
    }

    /**
     * Prefers an exact comparison of this process's name with the package name, since the main
     * process is named after the package by default; only when getCurrentProcessName yields null
     * does it fall back to a substring test on the package name.
     */
    fun isMainProcess(): Boolean {
        val currentProcess = getCurrentProcessName()

        // 如果能获取到当前进程名，通过比较包名来判断
        if (currentProcess != null) {
            val mainPackage = AppResources.getApplication().packageName
            return mainPackage == currentProcess
        }

        // 降级方案：获取不到进程名时改为检查包名
        val currentPackage = AppResources.getApplication().packageName
        return !currentPackage.contains(StringDecoder.decode(byteArrayOf(), 117))
    }

    /**
     * Flattens the package list of every running process, logging each process and package name,
     * then drops duplicates with toSet, which keeps first-seen order; e.g. two processes both
     * listing package p give [p]. A null service or an empty process list gives an empty result.
     */
    fun getRunningPackageNames(): List<String> {
        val activityManager = AppResources.getApplication()
            .getSystemService(StringDecoder.decode(byteArrayOf(), 84)) as ActivityManager?
        return (activityManager?.runningAppProcesses ?: emptyList())
            .flatMap { appProcess ->
                LogHelper.logInfo(
                    StringDecoder.decode(byteArrayOf(), 183),
                    StringDecoder.decode(byteArrayOf(), 112) + appProcess.processName
                )
                // onEach only logs and hands back the same array, which asList turns into the list
                // that flatMap concatenates.
                appProcess.pkgList.onEach { pkgName ->
                    LogHelper.logInfo(
                        NativeStringDecoder.decodeString(byteArrayOf(), 119),
                        StringDecoder.decode(byteArrayOf(), 91) + pkgName
                    )
                }.asList()
            }.toSet().toList()
    }
    /**
     * True only when some process with importance IMPORTANCE_FOREGROUND has the same name as this
     * app's applicationInfo.processName; a null process list counts as background.
     */
    fun isAppForeground(): Boolean {
        val context = AppResources.getApplication()
        val info = getActivityManager().runningAppProcesses ?: return false
        return info.any {
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                it.processName == context.applicationInfo.processName
        }
    }
    /**
     * Keeps installed packages that are not system apps, not updated system apps, not in the
     * stopped state and not this app itself; returns null only when the context has no
     * PackageManager, and the !! throws if a package reports no applicationInfo.
     */
    fun getInstalledUserApps(): List<PackageInfo>? {
        val context = AppResources.getApplication()

        val pm = context.packageManager ?: return null
        return pm.getInstalledPackages(0)
            .filter { packageInfo ->
                val flags = packageInfo.applicationInfo!!.flags
                // FLAG_SYSTEM marks preinstalled apps, while FLAG_UPDATED_SYSTEM_APP catches
                // preinstalled apps that were updated after install, so both checks are needed to
                // exclude them.
                if (flags and FLAG_SYSTEM != 0) return@filter false

                if (flags and FLAG_UPDATED_SYSTEM_APP != 0) return@filter false

                // 忽略已停止的应用
                if (flags and FLAG_STOPPED != 0) return@filter false

                // 去除自己的包名
                packageInfo.packageName != context.packageName
            }
    }
    private fun getAvailableMemory(): Float {
        val memInfo = ActivityManager.MemoryInfo()
        getActivityManager().getMemoryInfo(memInfo)
        // availMem is in bytes, so dividing by 1024*1024 gives MiB, e.g. 2147483648 bytes becomes
        // 2048.0.
        return memInfo.availMem / (1024f * 1024f) // 转换为MB
    }

    /**
     * Finds a declared method taking one String on the manager's runtime class by a decoded name,
     * forces it accessible and invokes it with value; the four reflection exceptions are printed
     * and swallowed, while others, such as the NullPointerException from getActivityManager,
     * propagate.
     */
    private fun invokeActivityManagerMethod(value: String) {
        try {
            val manager = getActivityManager()
            val method = manager.javaClass.getDeclaredMethod(
                NativeStringDecoder.decodeString(byteArrayOf(), 71),
                String::class.java
            )
            method.isAccessible = true // 确保方法可访问
            method.invoke(manager, value)
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        } catch (e: InvocationTargetException) {
            e.printStackTrace()
        }

    }
    /**
     * Any exception, such as a SecurityException when the kill permission is not granted, is
     * printed and swallowed, so the caller gets no sign of failure.
     */
    fun killBackgroundProcess(packageName: String) {
        try {
            getActivityManager().killBackgroundProcesses(packageName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Returns how many packages it asked the system to stop, or 3 when there is no PackageManager
     * or any exception occurs; an exception partway through the loop drops the partial count and
     * also yields 3.
     */
    fun killBackgroundApps(): Int {
        return try {
            val activityManager = getActivityManager()
            val currentApps = getInstalledUserApps()
            if (currentApps == null) {
                3
            } else {
                currentApps.forEach { current ->
                    activityManager.killBackgroundProcesses(current.packageName)
                }
                currentApps.size
            }
        } catch (e:Exception) {
            e.printStackTrace()
            3
        }
    }
    /**
     * getMemoryInfo writes into the object it is given instead of returning one, so a fresh
     * MemoryInfo is filled and returned.
     */
    fun getMemoryInfo(): ActivityManager.MemoryInfo {
        val appManager = getActivityManager()
        val memoryInfo = ActivityManager.MemoryInfo()
        appManager.getMemoryInfo(memoryInfo)
        return memoryInfo
    }

    /**
     * Change in available MiB across killBackgroundApps; it can be zero or negative because other
     * processes allocate or free memory in the meantime.
     */
    fun getFreedMemory(): Float {
        val before = getAvailableMemory()
        killBackgroundApps()
        val after = getAvailableMemory()
        return after - before
    }

    /**
     * Whole percent of total memory in use, truncated toward zero: 4000 total with 1000 available
     * gives 3000/4000*100 = 75.
     */
    fun getMemoryUsagePercentage(): Long {
        val memInfo = getMemoryInfo()
        val usedMem = memInfo.totalMem - memInfo.availMem
        return ((usedMem.toFloat() / memInfo.totalMem) * 100).toLong()
    }

    /**
     * Relative gain in available memory: 500 MiB before and 600 after gives (600-500)/500 = 0.2;
     * like getFreedMemory, it stops background apps as a side effect.
     */
    fun getMemoryReleaseRatio(): Float {
        val availableBefore = getAvailableMemory()
        killBackgroundApps()
        val availableAfter = getAvailableMemory()
        return (availableAfter - availableBefore) / availableBefore
    }
    /**
     * Scans up to 100 running tasks for one whose top activity belongs to this package and moves
     * it to the front with the home task behind it; the scan ends at the first task lacking a top
     * activity or top package, and true is returned only when a task id was found and
     * moveTaskToFront was called.
     */
    fun bringAppToFront(): Boolean {
        // 这里需要包名
        val context = AppResources.getApplication()
        val packageName = context.packageName
        if (packageName != null) {
            val appManager = getActivityManager()
            val allTasks = appManager.getRunningTasks(100)
            var taskId = -1
            for (task in allTasks) {
                val topActivity = task.topActivity
                if (topActivity != null) {
                    val topPackage = topActivity.packageName
                    if (topPackage != null) {
                        LogHelper.logInfo(
                            StringDecoder.decode(byteArrayOf(), 122),
                            StringDecoder.decode(byteArrayOf(), 244) + topPackage
                        )
                        if (topPackage == packageName) {
                             // SDK 29 and later expose taskId on the task info; older levels use
                             // id.
                             taskId = if (Build.VERSION.SDK_INT >= 29) {
                                task.taskId
                            } else {
                                task.id
                            }
                            break
                        }
                    } else {
                        break
                    }
                } else {
                    break
                }
            }

            LogHelper.logInfo(
                NativeStringDecoder.decodeString(byteArrayOf(), 212),
                StringDecoder.decode(byteArrayOf(), 186) + taskId
            )

            if (taskId != -1) {
                appManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                return true
            }
        }
        return false
    }
    /**
     * Same scan and move as bringAppToFront, but returns false at once when isAppForeground
     * already reports the app in front, so it acts only from the background.
     */
    fun moveAppToFront(): Boolean {
        if (isAppForeground()) {
            return false
        }

        val context = AppResources.getApplication()
        val packageName = context.packageName
        if (packageName != null) {
            val appManager = getActivityManager()
            val allTasks = appManager.getRunningTasks(100)
            var taskId = -1
            for (task in allTasks) {
                val topActivity = task.topActivity
                if (topActivity != null) {
                    val topPackage = topActivity.packageName
                    if (topPackage != null) {
                        LogHelper.logInfo(
                            NativeStringDecoder.decodeString(byteArrayOf(), 143),
                            NativeStringDecoder.decodeString(byteArrayOf(), 59) + topPackage
                        )
                        if (topPackage == packageName) {
                            taskId = if (Build.VERSION.SDK_INT >= 29) {
                                task.taskId
                            } else {
                                task.id
                            }
                            break
                        }
                    } else {
                        break
                    }
                } else {
                    break
                }
            }

            LogHelper.logInfo(
                StringDecoder.decode(byteArrayOf(), 11),
                NativeStringDecoder.decodeString(byteArrayOf(), 168) + taskId
            )

            if (taskId != -1) {
                appManager.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
                return true
            }
        }
        return false
    }
    /**
     * Matches this process's pid against the running processes, keeping the last match if several
     * share it; null when the list is null or nothing matches.
     */
    fun getCurrentProcessName(): String? {
        val pid = android.os.Process.myPid()
        var processName: String? = null
        val manager: ActivityManager = getActivityManager()
        for (process in manager.runningAppProcesses?: return null) {
            if (process.pid == pid) {
                processName = process.processName
            }
        }
        return processName
    }

}
