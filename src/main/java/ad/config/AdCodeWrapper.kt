/*
 * Wraps a NewsAdConfig and hands out its ad code values as non-null strings. The three Alt getters
 * read separate fields of the same config. toString builds a one-line dump by putting a decoded
 * label before each getter's value and closing with a parenthesis.
 */
package ad.config

import app.util.text.codec.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class AdCodeWrapper(val config: NewsAdConfig) {
    /**
     * 插屏广告代码
     */
    fun getInterstitialCodeIdOrEmpty(): String {
        // The Elvis fallback turns a null field into "", so callers can compare or concatenate
        // without null checks. Every getter below follows the same rule.
        return config.interstitialCodeId ?: ""
    }

    /**
     * 激励前广告代码
     */
    fun getPreAdCodeIdOrEmpty(): String {
        return config.preAdCodeId ?: ""
    }

    /**
     * 激励广告代码
     */
    fun getExcitingAdCodeIdOrEmpty(): String {
        return config.excitingAdCodeId ?: ""
    }

    /**
     * banner广告代码
     */
    fun getBannerCodeIdOrEmpty(): String {
        return config.bannerCodeId ?: ""
    }

    /**
     * min广告代码
     */
    fun getMinAdCodeIdOrEmpty(): String {
        return config.minAdCodeId ?: ""
    }


    /**
     * SDK应用ID
     */
    fun getSdkAppidOrEmpty(): String {
        return config.sdkAppid ?: ""
    }


    /**
     * 激励前广告代码 (备用)
     */
    fun getPreAdCodeIdOrEmptyAlt(): String {
        return config.preAdCodeIdAlt ?: ""
    }

    /**
     * banner广告代码 (备用)
     */
    fun getBannerCodeIdOrEmptyAlt(): String {
        return config.bannerCodeIdAlt ?: ""
    }

    /**
     * 激励广告代码 (备用)
     */
    fun getExcitingAdCodeIdOrEmptyAlt(): String {
        return config.excitingAdCodeIdAlt ?: ""
    }


    /**
     * The labels come from two different decoders and pair with the getters in an order unlike the
     * declaration order. When you change a getter, also check its matching segment here. An empty
     * field prints as nothing after its label.
     */
    override fun toString(): String {
        return "${NativeStringDecoder.decodeString(byteArrayOf(), 181)}${getPreAdCodeIdOrEmptyAlt()}" +
                "${NativeStringDecoder.decodeString(byteArrayOf(), 14)}${getMinAdCodeIdOrEmpty()}" +
                "${StringDecoder.decodeString(byteArrayOf(), 54)}${getInterstitialCodeIdOrEmpty()}" +
                "${StringDecoder.decodeString(byteArrayOf(), 27)}${getExcitingAdCodeIdOrEmptyAlt()}" +
                "${NativeStringDecoder.decodeString(byteArrayOf(), 20)}${getBannerCodeIdOrEmptyAlt()}" +
                "${NativeStringDecoder.decodeString(byteArrayOf(), 185)}${getPreAdCodeIdOrEmpty()}" +
                "${StringDecoder.decodeString(byteArrayOf(), 66)}${getBannerCodeIdOrEmpty()}" +
                "${StringDecoder.decodeString(byteArrayOf(), 227)}${getSdkAppidOrEmpty()}" +
                "${NativeStringDecoder.decodeString(byteArrayOf(), 32)}${getExcitingAdCodeIdOrEmpty()}" +
                ")"
    }
}
