package app.reflect

/**
 * Reads the system property that marks a debuggable build (through the hidden
 * android.os.SystemProperties API); a debuggable build counts as suspicious.
 */
object SystemPropertyChecker {

    private const val PROPERTY = "ro.debuggable"

    @JvmStatic
    fun getPropertyValue(): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, PROPERTY) as? String ?: ""
    } catch (e: Exception) {
        ""
    }

    @JvmStatic
    fun isSuspicious(): Boolean = getPropertyValue() == "1"
}
