package app.plugin.loader.startup.api

/** Priority slots of plugins; a higher value is initialized earlier. */
enum class PluginLoader(private val priority: Int) {
    lock(0);

    fun toPriority(): Int = priority
}
