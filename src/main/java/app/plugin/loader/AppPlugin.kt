/*
 * The plugin contract: getPriority sets the order, init gets the main context together with the
 * process flag, and the remaining callbacks follow the Application lifecycle.
 */
package app.plugin.loader

import android.app.Application
import android.content.Context

/**
 * 插件
 * 由 PluginManager2 创建并按优先级（高者在前）分发应用生命周期
 */
interface AppPlugin {

    fun getPriority(): Int

    // 應用創建時，傳入主 Context
    fun init(application: Application, context: Context, isMainProcess: Boolean)

    fun onAttach(application: Application, isMainProcess: Boolean)

    fun onCreate(application: Application)

    fun onTrimMemory(application: Application, level: Int)

    fun onTerminate(application: Application)
}
