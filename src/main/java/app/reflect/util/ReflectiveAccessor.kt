/*
 * Wraps one class object so that its methods and fields can be reached by name through reflection,
 * looking first at members declared on the class itself and then at public members, including
 * inherited ones. Each found member is made accessible before it is invoked or read. Instances
 * come from Factory.create, which sets the target class. Failures give null instead of throwing:
 * lookup failures print a stack trace, and invoke or read failures are logged.
 */
package app.reflect.util

import app.core.util.text.codec.StringDecoder
import app.log.AppLogger
import com.vg.nativecodec.NativeStringDecoder
import java.lang.reflect.Field
import java.lang.reflect.Method

/**
 * 反射访问工具类
 * 支持安全调用方法或读取字段值
 */
class ReflectiveAccessor {
    /**
     * Set only through create; with it null, every lookup fails and returns null.
     */
    private var targetClass: Class<*>? = null

    companion object Factory {
        private val logTag = NativeStringDecoder.decode(byteArrayOf(), 248)

        /**
         *  静态方法 创建ReflectiveAccessor实例
         */
        fun create(c: Class<*>): ReflectiveAccessor {
            return ReflectiveAccessor().apply {
                targetClass = c
            }
        }
    }

    // 查找方法（优先声明方法，其次公开方法）
    private fun findMethod(name: String, paramTypes: Array<Class<*>>): Method? {
        return try {
            // getDeclaredMethod sees any visibility on this class only, so getMethod is the
            // fallback for inherited public methods.
            targetClass!!.getDeclaredMethod(name, *paramTypes).apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            try {
                targetClass!!.getMethod(name, *paramTypes).apply {
                    isAccessible = true
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
                null
            }
        }
    }

    // 推导参数类型
    private fun argumentTypes(args: Array<out Any?>): Array<Class<*>> =
        args.map { it!!::class.java }.toTypedArray()

    // 查找字段（优先声明字段，其次公开字段）
    private fun findField(name: String): Field? {
        return try {
            targetClass!!.getDeclaredField(name).apply {
                isAccessible = true
            }
        } catch (e: Exception) {
            try {
                targetClass!!.getField(name).apply {
                    isAccessible = true
                }
            } catch (e1: Exception) {
                e1.printStackTrace()
                null
            }
        }
    }

    /**
     * 反射调用方法
     * @param target 目标实例，若为 null 则调用静态方法
     * @param name 方法名
     * @param args 方法参数
     * @return 返回方法调用结果
     */
    fun <T : Any?> call(
        target: Any? = null,
        name: String,
        args: Array<out Any?>
    ): T? {
        return try {
            val method = findMethod(name, argumentTypes(args))
            // T is erased, so this cast checks nothing and a type mismatch surfaces only at the
            // caller.
            @Suppress("UNCHECKED_CAST")
            method?.invoke(target, *args) as? T
        } catch (e: Exception) {
            AppLogger.verboseLegacy(
                NativeStringDecoder.decode(byteArrayOf(), 210),
                NativeStringDecoder.decode(byteArrayOf(), 234) + e.message
            )
            // A null here cannot be told apart from a method that really returned null.
            null
        }
    }

    /**
     * 反射获取字段值
     * @param target 目标实例，若为 null 则读取静态字段
     * @param name 字段名
     * @return 字段值或 null
     */
    fun <T : Any?> getFieldValue(target: Any? = null, name: String): T? {
        return try {
            // get with a null target reads a static field; for an instance field it throws, and
            // this method then returns null.
            @Suppress("UNCHECKED_CAST")
            findField(name)?.get(target) as? T
        } catch (e: Exception) {
            AppLogger.verboseLegacy(
                NativeStringDecoder.decode(
                    byteArrayOf(),
                    174
                ), StringDecoder.decode(
                    byteArrayOf(),
                    83
                ) + e.message
            )
            null
        }
    }
}
