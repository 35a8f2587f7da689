package app.support.core.component

/** The app's components registered at start, by name, with whether each is enabled. */
object ComponentInfoRegistry {

    private val components = LinkedHashMap<String, Boolean>()

    @JvmStatic
    fun register(name: String, enabled: Boolean) {
        components[name] = enabled
    }
}
