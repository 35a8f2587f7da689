package app.base.core.startup.initializer

/** Priority of the storage plugin: storage is ready before the plugins that read it. */
object PluginLoader {
    @JvmStatic
    fun priority(): Int = 90
}
