/*
 * Finds fields and methods by name on the stored target class through Java reflection, makes them
 * accessible, then reads or invokes them on a receiver. setTargetClass must run first, since both
 * lookups dereference that class with !!.
 */
package app.reflect

import app.core.util.text.codec.StringDecoder
import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

object Reflector {
    private var targetClass: Class<*>? = null

    private val lookupName = StringDecoder.decodeString(ByteArray(0), 221)

    // The runtime classes of the arguments, primitive ones for boxed numbers and booleans, are the parameter types for the method lookup
    private fun Array<out Any>.getArgClasses(): Array<Class<*>> =
        map { it.javaClass.kotlin.javaPrimitiveType ?: it.javaClass }.toTypedArray()

    /**
     * Declared fields, including private ones, are tried first, then public fields, which include
     * inherited ones.
     */
    private fun findField(name: String): Field? = try {
        targetClass!!.getDeclaredField(name).also {
            it.isAccessible = true
        }
    } catch (_: Exception) {
        try {
            targetClass!!.getField(name).also {
                it.isAccessible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Parameter types must match exactly, so a method taking a supertype or interface of an
     * argument's class is not found.
     */
    private fun findMethod(name: String, argsClazz: Array<Class<*>>): Method? = try {
        targetClass!!.getDeclaredMethod(name, *argsClazz).also {
            it.isAccessible = true
        }
    } catch (_: Exception) {
        try {
            targetClass!!.getMethod(name, *argsClazz).also {
                it.isAccessible = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    fun setTargetClass(clazz: Class<*>) = apply {
        targetClass = clazz
    }

    fun <T : Any?> getFieldValue(thiz: Any? = null, name: String) = try {
        // A null receiver only works for a static field; for an instance field the exception is
        // logged and null returned.
        findField(name)?.get(thiz) as T?
    } catch (e: Exception) {
        AppLogger.verboseLegacy(
            NativeStringDecoder.decodeString(ByteArray(0), 120),
            StringDecoder.decodeString(ByteArray(0), 54) + e.message
        )
        null
    }

    fun <T : Any?> call(thiz: Any? = null, name: String, vararg argsObj: Any): T? = try {
        // For example, passing 5 makes the lookup ask for an int parameter, not Integer.
        val argsClazz = argsObj.getArgClasses()

        findMethod(name, argsClazz)?.invoke(thiz, *argsObj) as T?
    } catch (e: Exception) {
        AppLogger.verboseLegacy(
            StringDecoder.decodeString(ByteArray(0), 159),
            StringDecoder.decodeString(ByteArray(0), 6) + e.message
        )
        null
    }
}
