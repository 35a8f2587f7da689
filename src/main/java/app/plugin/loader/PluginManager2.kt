/*
 * Builds a list of plugin objects by reflection from a fixed class-name list (or, if that list is
 * empty, from manifest meta-data keys whose value equals the channel string resource) and forwards
 * application lifecycle calls to them. init must run first, because it fills the shared plugins
 * list; until then onCreate, onAttach, onTrimMemory and onTerminate do nothing. DigestMarker
 * classes are skipped while PermissionFilter.isRestricted reports true for the channel. The
 * remaining classes are instantiated as AppPlugin and sorted by descending priority. One shared
 * instance comes from getInstance.
 */
package app.plugin.loader

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import app.log2.JsonLogger
import app.activity.tracker.util.ProcessNameUtils
import app.activity.tracker.util.ValueHolder
import app.permission.DigestMarker
import app.permission.PermissionFilter
import app.text.append.impl.StringAppender
import app.text.decode.impl.base.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

/**
 * 插件管理器
 * 管理所有插件的生命週期
 */
class PluginManager2 {

    // 插件列表
    private var plugins: List<AppPlugin>? = null

    fun onCreate(
        context: Application
    ) {
        // plugins stays null until init has run, so calls made earlier reach no plugin; otherwise
        // each plugin is called in sorted order.
        plugins?.forEach { plugin ->
            plugin.onCreate(context)
        }
    }

    fun onAttach(
        context: Application
    ) {
        // Computed once from the Application and passed to every plugin, so all plugins get the
        // same process result.
        val isMainProcess = ProcessNameUtils.isMainProcess(context)
        plugins?.forEach { plugin ->
            val tag = NativeStringDecoder.decodeString(byteArrayOf(), 157)
            val builder = StringBuilder()
            StringAppender.appendAttachInfo(byteArrayOf(), 77, builder, isMainProcess)
            // Writes one log line per plugin before its onAttach call: a decoded tag and a message
            // built from the attach info, a further decoded string and the plugin's toString.
            JsonLogger.logWithHolder(
                ValueHolder.instance,
                tag,
                builder.append(
                    NativeStringDecoder.decodeString(
                        byteArrayOf(),
                        112
                    )
                ).append(plugin).toString()
            )
            plugin.onAttach(context, isMainProcess)
        }
    }

    fun onTrimMemory(
        context: Application,
        level: Int
    ) {
        // The trim level is passed unchanged to each plugin.
        plugins?.forEach { plugin ->
            plugin.onTrimMemory(context, level)
        }
    }

    fun onTerminate(
        context: Application
    ) {
        plugins?.forEach { plugin ->
            plugin.onTerminate(context)
        }
    }

    // 初始化插件
    fun init(
        context: Application,
        mainContext: Context,
        channel: String
    ) {
        // 加載並初始化插件
        plugins = loadPlugins(mainContext, channel)
        // The plugin list was loaded with mainContext, while the process check uses the
        // Application; a null result from loadPlugins leaves nothing to initialise.
        val isMainProcess = ProcessNameUtils.isMainProcess(context)
        plugins?.forEach { plugin ->
            val tag = StringDecoder.decode(byteArrayOf(), 36)
            val builder = StringBuilder()
            StringAppender.appendInitInfo(byteArrayOf(), 199, builder, isMainProcess)
            JsonLogger.logWithHolder(
                ValueHolder.instance,
                tag,
                builder.append(
                    StringDecoder.decode(
                        byteArrayOf(),
                        115
                    )
                ).append(plugin).toString()
            )
            // Plugins are initialised one by one in priority order, highest first, each right
            // after its log line.
            plugin.init(
                context,
                mainContext,
                isMainProcess
            )
        }
    }

    /**
     * 獲取插件類列表
     * 在這裡統一管理所有插件
     */
    private fun getPluginClasses(context: Context): List<Class<*>> {
        // This order is the load order, and plugins of equal priority keep it after sorting
        // because sortedWith is a stable sort.
        return listOf(
            com.gm.o.AppInitializer::class.java,
            app.startup.init.StatsInitializer::class.java,
            app.startup.log.LogInitializer::class.java,
            com.talmetec.SdkInitializer::class.java,
            app.mmkv.MmkvInitializer::class.java,
            com.e.startup.AppInitializer::class.java,
            com.torvelia.StartupInitializer::class.java,
            com.app.init.AppInitializer::class.java,
            com.pelvonor.InitTask::class.java,
            app.image.glide.AppStartupInitializer::class.java,
            com.dorvinor.bridge.StartupInitializer::class.java,
            app.activity.tracker.AppInitializer::class.java
        )
    }

    /**
     * 從AndroidManifest中查找包含指定渠道號的插件
     */
    private fun findChannelKeys(context: Context): List<String>? {
        // Declared outside the try so the catch can return keys already matched; it stays null if
        // the failure comes before matching starts.
        var channelKeys: List<String>? = null
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )

            val metaData = applicationInfo.metaData
            // Without meta-data there is nothing to match, so a log line is written and null is
            // returned, which loadPlugins treats as having no class list.
            if (metaData == null) {
                JsonLogger.logWithHolder(
                    ValueHolder.instance,
                    NativeStringDecoder.decodeString(byteArrayOf(), 189),
                    NativeStringDecoder.decodeString(byteArrayOf(), 177)
                )
                return null
            }

            // 從strings.xml獲取當前渠道號
            val currentChannel = context.getString(R.string.cl_)

            // 找到所有符合渠道號的key
            val matchedKeys = mutableListOf<String>()
            channelKeys = matchedKeys
            // Each value is compared by its string form: keys a→"x" and b→"y" with a channel of
            // "x" yield ["a"].
            metaData.keySet().forEach { key ->
                val value = metaData.get(key)?.toString() ?: ""
                if (value == currentChannel) {
                    matchedKeys.add(key)
                }
            }

            return matchedKeys

        } catch (e: Exception) {
            e.printStackTrace()
            return channelKeys
        }
    }

    /**
     * 加載所有插件
     */
    private fun loadPlugins(context: Context, channel: String): List<AppPlugin>? {
        try {
            // 默認插件類列表
            var classNames: List<String>? = getPluginClasses(context).map { it.name }

            // 為空時從AndroidManifest查找插件
            if (classNames.isNullOrEmpty()) {
                // This fallback runs only when the fixed class list is empty; the matched
                // meta-data key names are then used as class names.
                classNames = findChannelKeys(context)
            }

            // A null list, from missing meta-data or an early failure, is logged and makes the
            // whole load return null.
            if (classNames == null) {
                JsonLogger.logWithHolder(
                    ValueHolder.instance,
                    NativeStringDecoder.decodeString(byteArrayOf(), 70),
                    StringDecoder.decode(byteArrayOf(), 24)
                )
                return null
            }

            // 通過反射加載插件；出錯時返回已加載的部分（不排序）
            val loadedPlugins = mutableListOf<AppPlugin>()
            try {
                for (className in classNames) {
                    // createHandler builds an instance only to test for DigestMarker, so such a
                    // class's no-argument constructor runs here as well as in createPlugin.
                    val handler = createHandler(className)
                    // 被過濾的類跳過
                    if (handler != null && PermissionFilter.isRestricted(context, channel)) {
                        // isRestricted depends only on the context and channel, not on the class,
                        // so while it is true every DigestMarker class is skipped and logged with
                        // its name.
                        JsonLogger.logWithHolder(
                            ValueHolder.instance,
                            NativeStringDecoder.decodeString(
                                byteArrayOf(),
                                232
                            ),
                            NativeStringDecoder.decodeString(
                                byteArrayOf(),
                                143
                            ) + className
                        )
                        continue
                    }
                    // Classes that fail to load, are not AppPlugin or cannot be constructed give
                    // null and are dropped, leaving only a printed stack trace.
                    val plugin = createPlugin(className)
                    if (plugin != null) {
                        loadedPlugins.add(plugin)
                    }
                }
                // Sorted by descending priority: plugins with priorities 1, 5 and 3 come out as 5,
                // 3, 1.
                return if (loadedPlugins.isNotEmpty()) {
                    loadedPlugins.sortedWith(PriorityComparator())
                } else {
                    loadedPlugins
                }
            } catch (e: Exception) {
                // An exception thrown outside the two creators, such as from isRestricted or
                // logging, ends the loop and returns the plugins gathered so far, unsorted.
                e.printStackTrace()
                return loadedPlugins
            }

        } catch (e: Exception) {
            // A failure before the loop, in building or finding the class list, yields null.
            e.printStackTrace()
            return null
        }
    }

    /**
     * 通過反射創建插件實例
     */
    // 創建插件實例
    private fun createPlugin(className: String): AppPlugin? {
        return try {
            val pluginClass = AppPlugin::class.java
            val clazz = Class.forName(className)

            // Requires a class that implements or extends AppPlugin and has an accessible
            // no-argument constructor; any reflective failure is printed and yields null.
            if (pluginClass.isAssignableFrom(clazz)) {
                clazz.getDeclaredConstructor().newInstance() as? AppPlugin
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    // 通過反射創建 DigestMarker 實例
    private fun createHandler(className: String): DigestMarker? {
        return try {
            val pluginClass = DigestMarker::class.java
            val clazz = Class.forName(className)

            // Uses the same reflective steps as createPlugin but against DigestMarker; a null
            // result lets the class go on to normal plugin loading.
            if (pluginClass.isAssignableFrom(clazz)) {
                clazz.getDeclaredConstructor().newInstance() as? DigestMarker
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 優先級比較器
     */
    private class PriorityComparator : Comparator<Any> {
        /**
         * Casts both sides to AppPlugin, so it works only on lists holding AppPlugin objects;
         * anything else throws ClassCastException.
         */
        override fun compare(o1: Any, o2: Any): Int {
            val priority1 = (o1 as AppPlugin).getPriority()
            val priority2 = (o2 as AppPlugin).getPriority()
            // 降序排列(高优先级在前)
            return compareValues(priority2, priority1)
        }
    }

    companion object {

        /**
         * Computed once when the companion object is initialised and exposed as a static field for
         * Java callers.
         */
        @JvmField
        val keyName: String =
            NativeStringDecoder.decodeString(byteArrayOf(), 16)

        /**
         * Kotlin's default lazy is synchronized, so the first getInstance call from any thread
         * creates the single shared instance.
         */
        private val lazyInstance: PluginManager2 by lazy { PluginManager2() }

        /**
         * 獲取單例實例
         */
        fun getInstance(): PluginManager2 = lazyInstance
    }
}
