/*
 * Wraps PackageManager lookups so that callers get app labels, version names and codes, icons,
 * enabled state and installed-package lists without handling lookup exceptions themselves. The
 * by-name methods fetch a PackageInfo with flags 0 and pass it to the matching PackageInfo-based
 * method, and the current-app methods feed context.packageName into the by-name ones. Failed
 * lookups fall back to "" for text, 0L for version codes, false for enabled state and null for
 * icons and archive info. The object keeps no state between calls.
 */
package app.connectivity

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

object PackageHelper {

    fun getVersionCode(context: Context,pi: PackageInfo): Long {
        // From API 28 longVersionCode is read, which also carries the major version in its upper
        // 32 bits; older releases only have the int versionCode, which is widened to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            pi.longVersionCode
        } else {
            pi.versionCode.toLong()
        }
    }

    /**
     * 获取当前程序的Label
     *
     * @param context 上下文
     * @return App标签
     */
    fun getCurrentAppLabel(context: Context): CharSequence {
        val packageName = context.packageName
        return getAppLabel(context,packageName)
    }

    /**
     * get app label
     *
     * @param packageInfo this is PackageInfo.
     * @return app label
     */
    fun getPackageLabel(context: Context, packageInfo: PackageInfo): CharSequence {
        try {
            val pm = context.packageManager
            // loadLabel resolves the label resource through the PackageManager and falls back to
            // the package name when the app declares no label.
            return packageInfo.applicationInfo!!.loadLabel(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * 获取已安装的包列表
     *
     * @param context       上下文
     * @param keepSelf      是否保留当前包的引用
     * @param keepSystemApp 是否保留系统app
     */
    fun getInstalledPackages(context: Context, keepSelf: Boolean = false,
                             keepSystemApp: Boolean = false): List<PackageInfo> {
        val packageInfos: MutableList<PackageInfo> = ArrayList()
        val pm = context.packageManager
        // Flags 0 request no extra sections; on newer Android releases the list only contains
        // packages visible to this app.
        val packages = pm.getInstalledPackages(0)
        for (pkg in packages) {
            // Entries without applicationInfo are skipped here, so the !! in the system-app check
            // below always has a value.
            if (pkg?.applicationInfo == null) {
                continue
            }
            if (!keepSelf && pkg.packageName == context.packageName) {
                continue
            }
            // With both defaults, this app and every package flagged FLAG_SYSTEM are dropped,
            // leaving only other user-installed apps.
            if (!keepSystemApp && pkg.applicationInfo!!.flags and ApplicationInfo.FLAG_SYSTEM != 0) {
                continue
            }
            packageInfos.add(pkg)
        }
        return packageInfos
    }


    /**
     * app label
     *
     * @param packageName package name
     * @return  label
     */
    fun getAppLabel(context: Context, packageName: String): CharSequence {
        return try {
            val pm = context.packageManager
            // A package that is not installed or not visible raises NameNotFoundException, which
            // is caught below and returns "".
            val pi = pm.getPackageInfo(packageName, 0)
            getPackageLabel(context,pi)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 获取apk文件的packageInfo
     */
    fun getArchivePackageInfo(context: Context, apkPath: String): PackageInfo? {
        // Paths rejected by FileUtils.isFilePath return null before PackageManager is used.
        if (!FileUtils.isFilePath(apkPath)) {
            return null
        }
        var packageInfo: PackageInfo? = null
        try {
            val pm = context.packageManager ?: return null
            // The APK is parsed without being installed; an unparsable file yields null, and any
            // exception also leaves packageInfo null.
            packageInfo = pm.getPackageArchiveInfo(apkPath, 0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageInfo
    }

    /**
     * 获取版本名称
     */
    fun getVersionName(context: Context,pi: PackageInfo): String {
        // versionName is nullable because an app may declare none, so it maps to "".
        return pi.versionName ?: ""
    }
    /**
     * 通过包名获取版本名称
     *
     * @param context 上下文
     * @param pkgName 包名
     * @return  版本名称
     */
    fun getVersionNameByPackage(context: Context, pkgName: String): String {
        return try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(pkgName, 0)
            getVersionName(context,pi)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 通过包名获取版本号
     *
     * @param context 上下文
     * @param pkgName 包名
     */
    fun getVersionCodeByPackage(context: Context, pkgName: String): Long {
        return try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(pkgName, 0)
            getVersionCode(context,pi)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            // 0L is returned for an unknown package, and a caller cannot tell this apart from a
            // real version code of 0.
            0L
        }
    }

    /**
     * 获取当前程序的版本名称
     *
     * @param context  上下文
     * @return  版本名称
     */
    fun getCurrentVersionName(context: Context): String {
        val pkgName = context.packageName
        return getVersionNameByPackage(context,pkgName)
    }

    /**
     * 获取当前程序的版本号
     *
     * @param context  上下文
     */
    fun getCurrentVersionCode(context: Context): Long {
        val pkgName = context.packageName
        return getVersionCodeByPackage(context,pkgName)
    }

    /**
     * 判断包是否启用
     *
     * @param context 上下文
     * @param pkgName 包名
     */
    fun isPackageEnabled(context: Context, pkgName: String): Boolean {
        return try {
            // Any exception, including a missing package, gives false, so false means either
            // disabled or not found.
            context.packageManager.getApplicationInfo(pkgName, 0).enabled
        } catch (e: Exception) {
            false
        }
    }

    /**
     * get app icon
     *
     * @param packageInfo this is PackageInfo.
     * @return app icon
     */
    fun getPackageIcon(context: Context, packageInfo: PackageInfo): Drawable? {
        return try {
            val pm = context.packageManager
            // When the app has no icon of its own, loadIcon supplies the system default icon
            // instead of null.
            packageInfo.applicationInfo!!.loadIcon(pm)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * get app icon
     *
     * @param packageName package name
     * @return app icon
     */
    fun getPackageIconByName(context: Context, packageName: String): Drawable? {
        try {
            val pm = context.packageManager
            val pi = pm.getPackageInfo(packageName, 0)
            // A missing package falls through to the null below, the same result as a failed icon
            // load.
            return getPackageIcon(context,pi)
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return null
    }

}
