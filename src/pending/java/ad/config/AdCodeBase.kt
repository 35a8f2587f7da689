/*
 * Keeps an ordered table of default ad code keys and labels, plus a map of resolved codes. This
 * class only reads that map, and load() is left to subclasses. Every check reads the map through
 * getCode, which substitutes one fallback string for a missing or empty entry, and compares the
 * result with a decoded constant. isEnabled uses the current platform to pick which check applies.
 */
package ad.config

import app.platform.channel.info.Platform
import app.util.text.codec.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

internal abstract class AdCodeBase {

    // 默认广告代码
    val defaultCodes = linkedMapOf(
        StringDecoder.decodeString(
            byteArrayOf(), 12
        ) to StringDecoder.decodeString(
            byteArrayOf(), 105
        ),
        NativeStringDecoder.decodeString(
            byteArrayOf(), 14
        ) to NativeStringDecoder.decodeString(
            byteArrayOf(), 16
        ),
        StringDecoder.decodeString(
            byteArrayOf(), 34
        ) to NativeStringDecoder.decodeString(
            byteArrayOf(), 186
        ),
        NativeStringDecoder.decodeString(
            byteArrayOf(), 161
        ) to StringDecoder.decodeString(
            byteArrayOf(), 38
        ),
        StringDecoder.decodeString(
            byteArrayOf(), 123
        ) to StringDecoder.decodeString(
            byteArrayOf(), 242
        )
    )

    // 当前广告代码 (可能为空)
    val resolvedCodes = HashMap<String, String>()

    // 可用default的广告位key
    val codes: List<String> = defaultCodes.keys.toList()

    /**
     * This has no body here, and this class never calls it, so when resolvedCodes gets filled
     * depends on the subclass.
     */
    abstract fun load()

    // 单插屏广告
    fun isSingleCode(): Boolean {
        return getCode(NativeStringDecoder.decodeString(byteArrayOf(), 104)) == StringDecoder.decodeString(
            byteArrayOf(), 199
        )
    }

    // banner类型
    fun isBannerOnly(): Boolean {
        return getCode(StringDecoder.decodeString(byteArrayOf(), 86)) == NativeStringDecoder.decodeString(
            byteArrayOf(), 183
        )
    }

    // 插屏类型
    fun isInterstitialOnly(): Boolean {
        return getCode(StringDecoder.decodeString(byteArrayOf(), 138)) == NativeStringDecoder.decodeString(
            byteArrayOf(), 162
        )
    }

    // 获取广告位代码, 为空时返回默认值
    fun getCode(code: String): String {
        // An absent key (null from the HashMap) and an empty value both fall to the same decoded
        // default. That default depends neither on the key nor on defaultCodes, so an entry stored
        // as "" returns that default, not "".
        return resolvedCodes[code].let {
            if (!it.isNullOrEmpty()) it
            else StringDecoder.decodeString(
                byteArrayOf(), 165
            )
        }
    }

    // 当前平台是否显示广告
    fun isEnabled(): Boolean {
        // Branches are tried top to bottom and the first true platform check decides. A platform
        // matching both isInterstitialPlatform and isSingleCodePlatform therefore gets only
        // isInterstitialOnly, so reordering the branches changes results.
        return when {
            Platform.isInterstitialPlatform() -> isInterstitialOnly()
            Platform.platformKeys[0] == Platform.currentAdConfig().adCode -> isBannerOnly()
            Platform.isSingleCodePlatform() -> isSingleCode()
            Platform.isPreAdPlatform() -> isPreAdOnly()
            else -> getCode(Platform.currentAdConfig().adCode) == NativeStringDecoder.decodeString(
                byteArrayOf(), 118
            )
        }
    }

    // 激励广告
    fun isExcitingOnly(): Boolean {
        return getCode(StringDecoder.decodeString(
            byteArrayOf(), 38
        )) == NativeStringDecoder.decodeString(
            byteArrayOf(), 106
        )
    }

    // 激励前广告
    fun isPreAdOnly(): Boolean {
        return getCode(StringDecoder.decodeString(
            byteArrayOf(), 18
        )) == StringDecoder.decodeString(
            byteArrayOf(), 168
        )
    }
}
