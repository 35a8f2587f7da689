/*
 * Holds a single shared Config whose enabled flag decides whether Logger2 writes anything.
 */
package app.core

import com.vg.nativecodec.NativeStringDecoder

class Config private constructor() {
    /**
     * Starts false, so logging stays off until some caller sets it.
     */
    var enabled: Boolean = false

    companion object {
        // 新建变量延迟加载
        private val lazyInstance = lazy { Config() }

        @JvmField
        val TAG:String = NativeStringDecoder.decodeString(byteArrayOf(),116)
        /**
         * Every call returns the same instance, created on first access.
         */
        @JvmStatic
        fun getInstance(): Config {
            return loadInstance()
        }
        /**
         * 加载单例实例
         * lazy 默认线程安全，多线程环境下只会创建并返回一个Config实例
         */
        private fun loadInstance(): Config {
            return lazyInstance.value
        }
    }
}
