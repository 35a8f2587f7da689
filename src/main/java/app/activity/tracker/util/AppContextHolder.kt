/*
 * Keeps one process-wide Application reference. init turns the given Context into its Application
 * and stores it, and both getters return that object. init must therefore run before either
 * getter, or the lateinit access throws UninitializedPropertyAccessException.
 */
package app.activity.tracker.util

import android.app.Application
import android.content.Context

/**
 * 全局上下文持有者
 */
object AppContextHolder {
    private lateinit var application: Application

    //获取全局上下文
    fun getContext(): Context {
        return application
    }

    /**
     * 注入Application
     */
    fun init(context: Context) {
        application = context.toApplication()
    }

    fun getApplication(): Application {
        return application
    }

    fun Context.toApplication(): Application {
        if (this is android.app.Application) {
            return this
        }
        val applicationContext = applicationContext
        val p = if (applicationContext is Application) {
            applicationContext
        } else {
            applicationContext as Application
        }
        return p
    }


}
