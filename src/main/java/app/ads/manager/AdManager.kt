package app.ads.manager

/**
 * Placements whose ad has loaded and is ready to show.
 */
class AdManager private constructor() {

    private val loaded = HashSet<String>()

    /** Marks the placement [name] as loaded (true) or shown and used up (false). */
    @Synchronized
    fun setLoaded(name: String, isLoaded: Boolean) {
        if (isLoaded) loaded.add(name) else loaded.remove(name)
    }

    @Synchronized
    fun isLoaded(name: String): Boolean = name in loaded

    /** How many ads of the placement [name] are loaded and ready. */
    fun countLoaded(name: String): Int = if (isLoaded(name)) 1 else 0

    companion object {
        private val lazyInstance by lazy { AdManager() }

        @JvmStatic
        fun getInstance(): AdManager = lazyInstance
    }
}
