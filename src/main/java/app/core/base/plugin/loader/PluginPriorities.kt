package app.core.base.plugin.loader

/** Plugin priorities; a higher value is initialized earlier. */
enum class PluginPriorities(val priority: Int) {
    Default(0)
}
