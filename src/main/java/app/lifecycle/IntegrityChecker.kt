/*
 * Checks app integrity by fetching a string through reflection, hashing it with digestHex and
 * comparing the hex against an expected value. isValid caches that outcome in result after the
 * first-run flag is cleared, and overridden, set through setOverridden, makes isValid return true
 * regardless of the check.
 */
package app.lifecycle

import app.common.codec.text.strings.StringDecoder
import app.timer.Reflect
import com.vg.nativecodec.NativeStringDecoder
import java.math.BigInteger
import java.security.MessageDigest
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 应用完整性校验
 */
object IntegrityChecker {

    private val firstRun = AtomicBoolean(true)
    private var result = false

    /**
     * 为 true 时直接视为校验通过
     */
    private var overridden = false

    /**
     * 通过反射取得一个字符串，将其摘要与预期值比较
     */
    private fun checkEnvironment(): Boolean {
        val cls = Class.forName(StringDecoder.decodeString(byteArrayOf(), 41))
        val digest = Reflect.invokeMethod(
            cls,
            StringDecoder.decodeString(byteArrayOf(), 221),
            arrayOf(String::class.java),
            NativeStringDecoder.decodeString(byteArrayOf(), 75)
        ) as String?
        if (digest == null || digest.isEmpty()) return false
        val expected = NativeStringDecoder.decodeString(byteArrayOf(), 9)
        return digestHex(digest) == expected
    }

    /**
     * 完整性校验，环境检查只在首次调用时执行
     */
    fun isValid(): Boolean {
        // Once firstRun is false, later calls skip checkEnvironment and reuse the stored result.
        if (firstRun.get() && firstRun.compareAndSet(firstRun.get(), false)) {
            result = checkEnvironment()
        }
        return result || overridden
    }

    /**
     * 是否已通过控制变量绕过校验
     */
    fun isOverridden() = overridden

    /**
     * 设置绕过状态
     */
    fun setOverridden(value: Boolean) {
        overridden = value
    }

    /**
     * 计算摘要并转为至少 32 位的十六进制字符串
     */
    fun digestHex(input: String): String {
        val algo = NativeStringDecoder.decodeString(byteArrayOf(), 24)
        val bytes = MessageDigest.getInstance(algo).digest(input.toByteArray())
        // BigInteger with signum 1 reads the bytes as unsigned, and toString(16) drops leading
        // zeros, so a 16-byte digest starting with 0x0a gives 31 chars and is padded to 32.
        var hex = BigInteger(1, bytes).toString(16)
        while (hex.length < 32) hex = "0$hex"
        return hex
    }
}
