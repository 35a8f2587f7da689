/*
 * Reads declared fields and calls declared methods by name through reflection, forcing access.
 * Either call returns null if lookup, access or invocation throws.
 */
package app.timer

@Suppress("UNCHECKED_CAST")
object Reflect {
    fun <T> getField(obj: Any?, cls: Class<*>, key: String) = try {
        cls.getDeclaredField(key).apply {
            isAccessible = true
        }.get(obj)
    } catch (e: Exception) {
        null
    } as? T

    fun <T> invokeMethod(
        cls: Class<*>,
        methodName: String,
        parameterTypes: Array<Class<*>>,
        vararg args: Any
    ) = try {
        // The receiver is null, so only static methods can be called.
        cls.getDeclaredMethod(
            methodName,
            *parameterTypes
        ).apply {
            isAccessible = true
        }.invoke(null, *args)
    } catch (e: Exception) {
        null
    } as? T
}
