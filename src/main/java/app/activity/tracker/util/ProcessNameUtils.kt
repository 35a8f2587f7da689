/*
 * Finds the name of the running process by trying three sources in turn: a reflective static
 * method call, a byte-by-byte file read, and the ActivityManager list of running processes. Each
 * later source is used only when the one before it gives an empty string. The ActivityManager path
 * takes its context from AppContextHolder, so that holder must be initialised first.
 */
package app.activity.tracker.util

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import app.common.security.codec.text.StringDecoder
import java.io.FileInputStream
import kotlin.text.Charsets

/**
 * 进程名称工具类
 */
object ProcessNameUtils {
    private val tag = StringDecoder.decode(byteArrayOf(), 107)

    /**
     * 获取当前进程名称，依次尝试三种方式
     */
    fun getProcessName(): String {
        var processName = reflectProcessName()
        if (processName.isEmpty()) {
            processName = readProcessNameFromProc()
            if (processName.isEmpty()) {
                processName = getProcessNameFromActivityManager()
            }
        }
        return processName
    }

    /**
     * 获取名称后缀，即":"之后的部分
     */
    fun getSuffixAfterColon(processName: String): String {
        if (processName.isEmpty()) {
            return ""
        }
        val index = processName.indexOf(':')
        // For example, "a.b:remote" has its colon at index 3 and gives "remote". A name with no
        // colon, or one that starts with the colon, gives an empty string.
        return if (index > 0) {
            processName.substring(index + 1)
        } else {
            ""
        }
    }

    /**
     * 是否是主进程
     */
    fun isMainProcess(context: Context): Boolean {
        // Compares the full process name, so a process called "pkg:worker" does not count as the
        // main one.
        return getProcessName() == context.packageName
    }

    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun reflectProcessName(): String {
        return try {
            val c = Class.forName(StringDecoder.decode(byteArrayOf(), 44), false, Application::class.java.classLoader)
            val m = c.getDeclaredMethod(StringDecoder.decode(byteArrayOf(), 48), *arrayOfNulls(0))
            m.isAccessible = true
            // invoke gets a null receiver, so the method is called as a static one. A null or
            // non-String result becomes an empty string.
            m.invoke(null) as? String ?: ""
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }
    }

    private fun getProcessNameFromActivityManager(): String {
        var processName: String? = null
        val pid = Process.myPid()
        val activityManager =
            AppContextHolder.getContext().getSystemService(StringDecoder.decode(byteArrayOf(), 243)) as ActivityManager
        // A null list gives an empty string. If several entries share the pid, the last one wins.
        activityManager.runningAppProcesses?.forEach {
            if (it.pid == pid) {
                processName = it.processName
            }
        }
        return processName ?: ""
    }

    // 逐字节读取，直到遇到 0 或文件结束
    private fun readProcessNameFromProc(): String {
        var inputStream: FileInputStream? = null
        var name: String? = null
        try {
            val buf = ByteArray(256)
            val fileName = StringDecoder.decode(byteArrayOf(), 68)
            inputStream = FileInputStream(fileName)
            var read: Int
            var index = 0
            while (inputStream.read().also { read = it } > 0) {
                buf[index] = read.toByte()
                index++
            }
            // If nothing was read, or an exception was printed, name stays null and the method
            // returns an empty string.
            if (index > 0) {
                name = String(buf, 0, index, Charsets.UTF_8)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        return name ?: ""
    }
}
