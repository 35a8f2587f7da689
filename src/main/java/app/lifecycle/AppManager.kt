/*
 * Tracks the app's activities and foreground state, and offers helpers for navigation, fragments,
 * process checks and hiding the keyboard, all from one companion object. init must run first. It
 * stores the Application and registers ActivityTracker, which pushes each created activity onto
 * activityStack and removes it when it is destroyed. It also adds ForegroundObserver, which writes
 * process start and stop into foregroundData. topActivity, finishActivities and
 * startActivityFromTop read that stack, while the process checks ask ActivityManager directly
 * instead of using the tracked state.
 */
package app.lifecycle

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.route.core.router.RouterHolder
import app.log.AppLogger
import com.vg.nativecodec.cUJLUO
import com.yzs.dorsalin.R
import java.util.Stack

class AppManager {

    companion object ActivityHelper {
        // 核心上下文
        private lateinit var application: Application

        // 调试标识
        private var isDebug = false

        // Activity堆栈管理
        private val activityStack = Stack<Activity>()

        // 前台状态
        private val foregroundData = MutableLiveData<Boolean>()
        /**
         * Read-only view of foregroundData, so observers can watch the state but only this class
         * sets it.
         */
        private val foregroundLiveData: LiveData<Boolean> = foregroundData

        // 初始化
        fun init(isDebug: Boolean, application: Application) {
            // Must be set before isAppForeground runs below, because that call reads
            // applicationOrThrow, and a lateinit property throws when read before it is assigned.
            this.application = application
            this.isDebug = isDebug
            IntegrityChecker.setOverridden(isDebug)
            application.registerActivityLifecycleCallbacks(ActivityTracker())
            ProcessLifecycleOwner.get().lifecycle.addObserver(ForegroundObserver())
            // Seeds the LiveData with the current state so observers get a value before the first
            // lifecycle event. Setting value needs the main thread, so init must be called there.
            foregroundData.value = isAppForeground(application)
        }

        fun finishActivities(clazzList: List<Class<*>>) {
            // Loops over a copy, so removals by onActivityDestroyed cannot disturb the loop.
            // isInstance also matches subclasses of a listed class.
            for (activity in activityStack.clone() as Stack<Activity>) {
                EventReporter.logAction("${cUJLUO.ooOOOoOo(byteArrayOf(), 3)}${activity.javaClass.name}]")
                clazzList.firstOrNull { it.isInstance(activity) }?.also {
                    EventReporter.logAction(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 170))
                    activity.finish()
                }
            }
        }

        /**
         * A null data bundle is passed straight to the router's with call.
         */
        fun navigate(path: String, data: Bundle? = null) {
            RouterHolder.Router.getInstance()
                .build(path)
                .with(data)
                .navigation()
        }

        // 构建跳转
        fun navigateToFragment(
            activity: FragmentActivity,
            path: String,
            args: Bundle? = null,
            addToBackStack: Boolean = true
        ) {
            try {
                // If the route does not build a Fragment, the cast fails and the catch below only
                // logs it. The back stack default here is true, unlike addFragment.
                val navigation = RouterHolder.Router.getInstance().build(path).navigation()
                addFragment(activity, navigation as Fragment, args, addToBackStack)
            } catch (e: Exception) {
                AppLogger.verboseLegacy(cUJLUO.ooOOOoOo(byteArrayOf(), 140), e.message.toString())
            }
        }

        fun addFragment(
            activity: FragmentActivity,
            fragment: Fragment,
            args: Bundle? = null,
            addToBackStack: Boolean = false
        ) {

            val fragmentManager = activity.supportFragmentManager
            // The tag is the simple class name, so a second fragment of the same class is ignored,
            // and its args are not applied.
            if (fragmentManager.findFragmentByTag(fragment.javaClass.simpleName) == null) {
                val transaction = fragmentManager.beginTransaction()
                // 设置自定义动画
                transaction.setCustomAnimations(
                    R.anim.fragment_enter, // 进入时的动画
                    0,                  // 退出时的动画
                    0,                  // 进入时的动画 (back stack)
                    R.anim.fragment_pop_exit   // 退出时的动画 (back stack)
                )
                args?.also {
                    fragment.arguments = it
                }
                transaction.add(
                    android.R.id.content,
                    fragment,
                    fragment.javaClass.simpleName
                )
                if (addToBackStack) {
                    transaction.addToBackStack(null)
                }
                // commit is asynchronous, so the fragment is not attached when this returns.
                transaction.commit()
            }
        }

        // 获取应用上下文
        val applicationOrThrow: Application
            get() = application

        // 反射获取静态变量
        fun getStaticInt(context: Context, className: String, fieldName: String): Int {
            try {
                // Loads the class named by the package name plus a suffix string, then searches
                // its nested classes.
                val globalClass = Class.forName(
                    context.packageName + oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 191)
                )
                var appClass: Class<*>? = null
                for (clazz in globalClass.classes) {
                    val name = clazz.name
                    val split = name.split(cUJLUO.ooOOOoOo(byteArrayOf(), 12).toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                    // The nested class matches when the second piece of its split name equals
                    // className.
                    if (split[1] == className) {
                        appClass = clazz
                        break
                    }
                }
                // The instance argument is ignored for a static field. Returns 0 when no class
                // matches or when any step throws.
                return if (appClass != null) appClass.getField(fieldName).getInt(appClass) else 0
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return 0
        }

        // 获取当前顶部Activity
        val topActivity: Activity?
            get() = if (activityStack.isEmpty()) null else activityStack.lastElement()

        // 判断是否在前台
        fun isAppForeground(context: Context): Boolean {
            val activityManager =
                context.getSystemService(cUJLUO.ooOOOoOo(byteArrayOf(), 173)) as ActivityManager
            val packageName = applicationOrThrow.packageName
            var isForeground = false
            val processInfoList = activityManager.runningAppProcesses
            if (processInfoList != null && !processInfoList.isEmpty()) {
                for (processInfo in processInfoList) {
                    // Only IMPORTANCE_FOREGROUND counts here, and the name compared is the
                    // Application's package, not the context's package.
                    if (processInfo.processName.equals(packageName) && processInfo.importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    ) {
                        isForeground = true
                    }
                }
            }
            return isForeground
        }

        val foregroundLive: LiveData<Boolean>
            get() = foregroundLiveData

        /**
         * Delegates entirely to IntegrityChecker.
         */
        fun isSignatureValid(): Boolean {
            return IntegrityChecker.isValid()
        }

        // 判断主进程
        private fun isMainProcess(application: Application): Boolean {
            val pid = Process.myPid()
            val activityManager = application.getSystemService(
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 122)
            ) as ActivityManager
            for (processInfo in activityManager.runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return application.packageName == processInfo.processName
                }
            }
            return false
        }

        // 判断是否在后台
        fun isAppInBackground(context: Context): Boolean {
            val activityManager =
                context.getSystemService(cUJLUO.ooOOOoOo(byteArrayOf(), 155)) as ActivityManager
            val packageName = context.packageName
            var isBackground = true
            val runningProcesses = activityManager.runningAppProcesses
            // The last process whose name matches decides the result. A VISIBLE process counts as
            // not in background here, yet isAppForeground reports it as not in foreground, so both
            // methods can return false.
            for (processInfo in runningProcesses) {
                if (processInfo.processName == packageName) {
                    if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        || processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE
                    ) {
                        isBackground = false
                    } else {
                        isBackground = true
                    }
                }
            }
            return isBackground
        }

        // 判断是否是顶部Activity
        fun isTopActivity(activity: Activity): Boolean {
            val top = topActivity
            // Compares class names only, so another instance of the same class counts as top. An
            // empty stack gives null, which never equals the name, so the result is false.
            return top?.javaClass?.name == activity.javaClass.name
        }

        fun isTopActivityMatch(vararg classNames: String): Boolean {
            val activity = topActivity
            // Substring match, so "Main" matches app.MainActivity. Passing no names gives false.
            return activity != null && classNames.filter {
                activity.javaClass.name.contains(it)
            }.isNotEmpty()
        }

        // 从顶部启动Activity
        fun startActivityFromTop(clazz: Class<*>) {
            val top = topActivity
            top?.let {
                // NEW_TASK with CLEAR_TASK clears the existing task before starting clazz. Nothing
                // happens when no activity is tracked.
                it.startActivity(Intent(it, clazz)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
            }
        }

        fun exitApp() {
            Runtime.getRuntime().gc()
            // Kills this process, so nothing after this call runs.
            Process.killProcess(Process.myPid())
        }

        // 隐藏键盘
        fun hideKeyboard(activity: Activity?) {
            // Without a focused view there is no window token to hide from.
            if (null == activity || activity.currentFocus == null) {
                return
            }
            if (activity.window.attributes.softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
                (activity.getSystemService(
                    oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 87)
                ) as InputMethodManager)
                    .hideSoftInputFromWindow(activity.currentFocus!!.windowToken, 2)
            }
        }
    }

    class ForegroundObserver : LifecycleObserver {
        /**
         * These are process-level events from ProcessLifecycleOwner, not events of single
         * activities.
         */
        @OnLifecycleEvent(Lifecycle.Event.ON_START)
        fun onAppForeground() {
            foregroundData.value = true
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun onAppBackground() {
            foregroundData.value = false
        }
    }

    // Activity生命周期跟踪
    class ActivityTracker : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            // Only this callback and onActivityDestroyed change the stack. The others only log the
            // class name.
            activityStack.add(activity)
            EventReporter.logAction("[${activity.javaClass.simpleName}${cUJLUO.ooOOOoOo(byteArrayOf(), 202)}")
        }

        override fun onActivityStarted(activity: Activity) {
            EventReporter.logAction("[${activity.javaClass.simpleName}${oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 118)}")
        }

        override fun onActivityResumed(activity: Activity) {
            EventReporter.logAction("[${activity.javaClass.simpleName}${cUJLUO.ooOOOoOo(byteArrayOf(), 202)}")
        }

        override fun onActivityPaused(activity: Activity) {
            EventReporter.logAction("[${activity.javaClass.simpleName}${oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 32)}")
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            EventReporter.logAction("[${activity.javaClass.simpleName}${oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 12)}")
        }

        override fun onActivityStopped(activity: Activity) {
            EventReporter.logAction("[${activity.javaClass.simpleName}${cUJLUO.ooOOOoOo(byteArrayOf(), 241)}")
        }

        override fun onActivityDestroyed(activity: Activity) {
            // Removes the exact instance, so topActivity falls back to the next newest activity
            // that is still alive.
            activityStack.remove(activity)
            EventReporter.logAction("[${activity.javaClass.simpleName}${oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 108)}")
        }
    }
}
