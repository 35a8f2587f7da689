/*
 * Caches a value that subclasses build in create(). getOrCreate and get return the stored value
 * when it is non-null; otherwise they call create under a private lock and store the result.
 */
package app.util.lazy

import com.vg.nativecodec.NativeStringDecoder

/**
 * 懶加載容器
 */
abstract class LazyValue<T> {

    /**
     * Volatile, so a value written by one thread is seen by the unlocked fast-path read in
     * getOrCreate.
     */
    @Volatile
    private var value2: T? = null

    companion object {
        @JvmField
        val tag2: String = NativeStringDecoder.decodeString(
            byteArrayOf(),
            111
        )
    }

    private val lock = Any()

    /** 獲取值（可能為 null） */
    fun getValue(): T? = value2

    /** 設置值（可能為 null） */
    fun setValue(value: T?) {
        value2 = value
    }

    /** 返回緩存值；若未初始化，同步創建並緩存 */
    fun getOrCreate(): T {
        value2?.let { return it }
        synchronized(lock) {
            val value = create()
            value2 = value
            return value
        }
    }

    fun get(): T = getOrCreate()

    fun setCached(value: T) {
        value2 = value
    }

    /** 子類提供真實的創建邏輯（不需要帶鎖） */
    abstract fun create(): T
}
