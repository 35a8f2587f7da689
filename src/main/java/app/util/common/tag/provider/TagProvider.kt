package app.util.common.tag.provider

/**
 * Log tags named after the class that asks for one.
 */
object TagProvider {

    /** Simple name of the calling class (the outer class for a nested or anonymous one). */
    @JvmStatic
    fun tag(): String {
        val caller = Throwable().stackTrace.getOrNull(1)?.className ?: return ""
        return caller.substringAfterLast('.').substringBefore('$')
    }
}
