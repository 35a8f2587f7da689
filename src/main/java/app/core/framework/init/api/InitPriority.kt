package app.core.framework.init.api

/** Plugin priorities; a higher value is initialized earlier. */
object InitPriority {
    @JvmStatic
    fun defaultPriority(): Int = 0
}
