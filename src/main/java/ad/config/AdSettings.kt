/*
 * Holds ad configuration that Gson maps from JSON; both SerializedName aliases give each property
 * the JSON key written in its annotation. Most values arrive as strings and are turned into
 * numbers or flags only when read. Delegated properties pair a default callable with a parser that
 * yields null for an empty, excluded or non-numeric string, and the Boolean getters compare
 * strings against fixed decoded values. Gson skips transient fields by default, which keeps the
 * parse caches and delegate objects out of the mapping. pageE is shared state: it backs orPageE,
 * pageEAsLong and the default of every TimeoutProvider.
 */
package ad.config

import app.cache.StringDecoder
import app.coroutines.flow.FallbackLazyProperty
import com.google.gson.annotations.SerializedName as ComponentMatcher
import com.google.gson.annotations.SerializedName as SerializedKey
import app.strings.StringBuilderDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.Callable

/**
 * Has a no-argument constructor, so the initializers below supply the value for any key missing
 * from the JSON.
 */
class AdSettings {
    @SerializedKey("showSettingPage")
    var showSettingPage: String? = null

    /**
     * ComponentMatcher and SerializedKey are the same SerializedName annotation under two names,
     * so the short string is simply this list's JSON key.
     */
    @ComponentMatcher("l")
    var sceneList: List<AdScene>? = null

    @SerializedKey("pEt")
    var pEt: String? = null

    @SerializedKey("taPointStyle")
    var taPointStyle: List<AdScene>? = null

    @ComponentMatcher("f2")
    var f2Scenes: List<AdScene>? = null

    @SerializedKey("pSt")
    var pSt: String? = null

    @ComponentMatcher("o")
    var pageO: String? = null

    @SerializedKey("animStyleCtr")
    var animStyleCtrs: Array<StyleControl>? = null

    @SerializedKey("")
    var adSrc: String? = null

    @ComponentMatcher("n")
    var nScenes: List<AdScene>? = null

    @SerializedKey("pIt")
    var pIt: String? = null

    @ComponentMatcher("q")
    var pageQ: String? = null

    @ComponentMatcher("j")
    var jScenes: List<AdScene>? = null

    @SerializedKey("lotteStyleCtr")
    var lotteStyleCtr: StyleControl? = null
        /**
         * The setter is private, so outside this class only reflective writes such as Gson's field
         * mapping can change it.
         */
        private set

    @ComponentMatcher("m")
    var mScenes: List<AdScene>? = null

    @ComponentMatcher("h")
    var hScenes: List<AdScene>? = null

    @ComponentMatcher("r")
    var pageR: String? = null

    @ComponentMatcher("p")
    var pageP: String? = null

    @SerializedKey("highAdScenes")
    var highAdScenes: AdStatsReporter? = null

    @ComponentMatcher("i")
    var iScenes: List<AdScene>? = null

    @SerializedKey("openLifeTime")
    var openLifeTime: String? = null

    /**
     * Shared fallback: orPageE returns it for unusable input, pageEAsLong parses it as an Int, and
     * DefaultTimeoutCallable parses it as a Long, so this value feeds every TimeoutProvider
     * property.
     */
    @ComponentMatcher("e")
    var pageE: String? = StringDecoder.decode(byteArrayOf(), 35)

    /**
     * Nullable; null, empty or non-numeric input makes pageFAsInt report 1, so the empty default
     * counts as 1.
     */
    @ComponentMatcher("f")
    var pageF: String? = ""

    /** Parsed value of [pageE], -1 until first read. */
    @Transient
    private var cachedPageE: Long = -1L

    /** Parsed value of [pageF], -1 until first read. */
    @Transient
    private var cachedPageF: Int = -1

    @ComponentMatcher("g")
    var pageG: String = ""

    @ComponentMatcher("k")
    var pageK: String = NativeStringDecoder.decode(byteArrayOf(), 134)

    @ComponentMatcher("a4")
    var pageA4: String = NativeStringDecoder.decode(byteArrayOf(), 248)

    @ComponentMatcher("a5")
    var pageA5: String = NativeStringDecoder.decode(byteArrayOf(), 87)

    @ComponentMatcher("a6")
    var pageA6: String = NativeStringDecoder.decode(byteArrayOf(), 226)

    @ComponentMatcher("a7")
    var pageA7: String = NativeStringDecoder.decode(byteArrayOf(), 5)

    @ComponentMatcher("a8")
    var pageA8: String = StringDecoder.decode(byteArrayOf(), 81)

    @ComponentMatcher("a9")
    var pageA9: String = NativeStringDecoder.decode(byteArrayOf(), 82)

    @ComponentMatcher("s")
    var pageS: String = StringDecoder.decode(byteArrayOf(), 60)

    @ComponentMatcher("t")
    var pageT: String = StringDecoder.decode(byteArrayOf(), 160)

    @ComponentMatcher("u")
    var pageU: String = StringDecoder.decode(byteArrayOf(), 172)

    @ComponentMatcher("v")
    var pageV: String = StringDecoder.decode(byteArrayOf(), 130)

    @ComponentMatcher("v1")
    var pageV1: String = NativeStringDecoder.decode(byteArrayOf(), 43)

    @ComponentMatcher("w")
    var pageW: String = NativeStringDecoder.decode(byteArrayOf(), 173)

    @ComponentMatcher("x")
    var pageX: String = NativeStringDecoder.decode(byteArrayOf(), 190)

    @ComponentMatcher("y")
    var pageY: String = NativeStringDecoder.decode(byteArrayOf(), 219)

    @ComponentMatcher("z")
    var pageZ: String = StringDecoder.decode(byteArrayOf(), 80)

    @ComponentMatcher("a1")
    var pageA1: String = NativeStringDecoder.decode(byteArrayOf(), 232)

    @ComponentMatcher("b1")
    var pageB1: String = StringDecoder.decode(byteArrayOf(), 39)

    @ComponentMatcher("c1")
    var pageC1: String = ""

    @ComponentMatcher("d1")
    var pageD1: String = StringDecoder.decode(byteArrayOf(), 230)

    @ComponentMatcher("e1")
    var pageE1: String = NativeStringDecoder.decode(byteArrayOf(), 193)

    @ComponentMatcher("f1")
    var pageF1: String = NativeStringDecoder.decode(byteArrayOf(), 118)

    @ComponentMatcher("g1")
    var pageG1: String = ""

    @ComponentMatcher("h1")
    var pageH1: String = StringDecoder.decode(byteArrayOf(), 223)

    @ComponentMatcher("i1")
    var pageI1: String = NativeStringDecoder.decode(byteArrayOf(), 208)

    @ComponentMatcher("j1")
    var pageJ1: String = NativeStringDecoder.decode(byteArrayOf(), 71)

    @ComponentMatcher("a2")
    var pageA2: String = StringDecoder.decode(byteArrayOf(), 38)

    @ComponentMatcher("a3")
    var pageA3: String = NativeStringDecoder.decode(byteArrayOf(), 0)

    @ComponentMatcher("b2")
    var pageB2: String = StringDecoder.decode(byteArrayOf(), 60)

    @ComponentMatcher("c2")
    var pageC2: String = NativeStringDecoder.decode(byteArrayOf(), 102)

    @ComponentMatcher("d2")
    var pageD2: String = StringDecoder.decode(byteArrayOf(), 49)

    @ComponentMatcher("e2")
    var pageE2: String = StringDecoder.decode(byteArrayOf(), 121)

    @SerializedKey("taAdIt")
    var taAdIt: String = StringDecoder.decode(byteArrayOf(), 104)

    @ComponentMatcher("g2")
    var pageG2: String = NativeStringDecoder.decode(byteArrayOf(), 143)

    /**
     * The lambda reads pageS when it runs, not when the delegate is built, so a value Gson writes
     * after construction is the one parsed.
     */
    @delegate:Transient
    val pageSValue: Long by TimeoutProvider(Callable {
        // Examples: "" gives null, "90" gives 90, "1.5" gives null because toLongOrNull accepts
        // only whole numbers, and the one decoded excluded value also gives null.
        pageS.takeIf { !it.isNullOrEmpty() && it != NativeStringDecoder.decode(byteArrayOf(), 169) }?.toLongOrNull()
    })

    @delegate:Transient
    val pageTValue: Long by TimeoutProvider(Callable {
        pageT.takeIf { !it.isNullOrEmpty() && it != StringDecoder.decode(byteArrayOf(), 2) }?.toLongOrNull()
    })

    @delegate:Transient
    val pageUValue: Long by TimeoutProvider(Callable {
        pageU.takeIf { !it.isNullOrEmpty() && it != NativeStringDecoder.decode(byteArrayOf(), 150) }?.toLongOrNull()
    })

    /**
     * Same null rules as pageSValue, applied to pageA2.
     */
    @delegate:Transient
    val pageA2Value: Long by TimeoutProvider(Callable {
        pageA2.takeIf { !it.isNullOrEmpty() && it != NativeStringDecoder.decode(byteArrayOf(), 69) }?.toLongOrNull()
    })

    /** The source is always empty, so this always resolves to the default timeout. */
    @delegate:Transient
    val firstUnsetValue: Long by TimeoutProvider(Callable {
        "".takeIf { it.isNotEmpty() && it != NativeStringDecoder.decode(byteArrayOf(-10), 27) }?.toLongOrNull()
    })

    /** The source is always empty, so this always resolves to the default timeout. */
    @delegate:Transient
    val secondUnsetValue: Long by TimeoutProvider(Callable {
        "".takeIf { it.isNotEmpty() && it != StringDecoder.decode(byteArrayOf(), 43) }?.toLongOrNull()
    })

    /** The source is always empty, so this always resolves to the default timeout. */
    @delegate:Transient
    val thirdUnsetValue: Long by TimeoutProvider(Callable {
        "".takeIf { it.isNotEmpty() && it != NativeStringDecoder.decode(byteArrayOf(48), 80) }?.toLongOrNull()
    })

    /**
     * Values below 1 are raised to 1: "0" and "-7" give 1, "20" gives 20, while "" or "abc" give
     * null; 50 is the default callable passed alongside.
     */
    @delegate:Transient
    val pageVLimit: Int by FallbackLazyProperty<Int>(Callable { 50 }, Callable<Int?> {
        pageV.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()?.let { maxOf(it, 1) }
    })

    /**
     * Same clamp as pageVLimit, paired with a default of 150.
     */
    @delegate:Transient
    val pageV1Limit: Int by FallbackLazyProperty<Int>(Callable { 150 }, Callable<Int?> {
        pageV1.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()?.let { maxOf(it, 1) }
    })

    /**
     * Declared var through the same kind of delegate; parsing and clamping match pageVLimit.
     */
    @delegate:Transient
    var pageXLimit: Int by FallbackLazyProperty<Int>(Callable { 50 }, Callable<Int?> {
        pageX.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()?.let { maxOf(it, 1) }
    })

    @delegate:Transient
    var pageWLimit: Int by FallbackLazyProperty<Int>(Callable { 50 }, Callable<Int?> {
        pageW.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()?.let { maxOf(it, 1) }
    })

    @delegate:Transient
    var pageB2Limit: Int by FallbackLazyProperty<Int>(Callable { 50 }, Callable<Int?> {
        pageB2.takeIf { !it.isNullOrEmpty() }?.toIntOrNull()?.let { maxOf(it, 1) }
    })

    /**
     * Long version of the limit pattern: "0" becomes 1, "5000000000" is kept because toLongOrNull
     * is used, and the paired default is 120.
     */
    @delegate:Transient
    val pageKValue: Long by FallbackLazyProperty<Long>(Callable { 120L }, Callable<Long?> {
        pageK.takeIf { !it.isNullOrEmpty() }?.toLongOrNull()?.let { maxOf(it, 1L) }
    })

    /**
     * Parses pageF once and caches it, with -1 meaning not yet parsed. A pageF of "-1" is
     * therefore parsed again on every call, and once any other value is cached, later changes to
     * pageF are not seen.
     */
    private fun resolvePageFInt(): Int {
        if (cachedPageF == -1) {
            // A null or non-numeric pageF such as "x" gives 1; "4" gives 4.
            cachedPageF = pageF?.toIntOrNull() ?: 1
        }
        return cachedPageF
    }

    /**
     * Builds the same Long clamp-to-1 delegate that pageKValue uses, with the default and source
     * chosen by the caller; source is called inside the parser, so it reads the field at that
     * moment.
     */
    private fun longSetting(default: Long, source: () -> String?): FallbackLazyProperty<Long> =
        FallbackLazyProperty(Callable { default }, Callable<Long?> {
            source().takeIf { !it.isNullOrEmpty() }?.toLongOrNull()?.let { maxOf(it, 1L) }
        })

    /** Returns [value] when usable, otherwise [pageE] or a built-in default. */
    private fun orPageE(value: String?): String {
        // Rejects null, empty and one decoded value; anything else, including non-numeric text, is
        // returned unchanged.
        if (!value.isNullOrEmpty() && value != NativeStringDecoder.decode(byteArrayOf(), 93)) {
            return value
        }
        // Falls back to pageE when it is non-empty, otherwise to a decoded built-in string.
        return pageE.takeIf { !it.isNullOrEmpty() } ?: NativeStringDecoder.decode(byteArrayOf(), 21)
    }

    /**
     * Parses pageE as an Int and widens it, so "5000000000" gives 0 here, while
     * DefaultTimeoutCallable, which parses a Long, gives 5000000000.
     */
    private fun resolvePageELong(): Long {
        if (cachedPageE == -1L) {
            val parsed = pageE?.toIntOrNull()
            // A null or unparseable pageE caches 0; after that, new pageE values are not seen.
            cachedPageE = parsed?.toLong() ?: 0L
        }
        return cachedPageE
    }

    /**
     * Int counterpart of longSetting, with the same parser as pageVLimit and the other limits.
     */
    private fun intSetting(default: Int, source: () -> String?): FallbackLazyProperty<Int> =
        FallbackLazyProperty(Callable { default }, Callable<Int?> {
            source().takeIf { !it.isNullOrEmpty() }?.toIntOrNull()?.let { maxOf(it, 1) }
        })

    /**
     * Builds a TimeoutProvider whose parser rejects empty input and one decoded value, leaving
     * DefaultTimeoutCallable to supply the default from pageE.
     */
    private fun timeoutSetting(source: () -> String?): TimeoutProvider =
        TimeoutProvider(Callable {
            source().takeIf { !it.isNullOrEmpty() && it != StringDecoder.decode(byteArrayOf(), 194) }?.toLongOrNull()
        })

    /**
     * Parsed again on every read, with no cache; a non-numeric pageD1 gives 3.
     */
    val pageD1AsInt: Int
        get() = pageD1.toIntOrNull() ?: 3

    val pageEAsLong: Long
        get() = resolvePageELong()

    /**
     * Exact, case-sensitive equality with a decoded constant; no trimming is done.
     */
    val isPageJ1Match: Boolean
        get() = pageJ1 == StringDecoder.decode(byteArrayOf(), 191)

    val isPageI1Match: Boolean
        get() = pageI1 == NativeStringDecoder.decode(byteArrayOf(), 74)

    /**
     * A null or non-numeric openLifeTime gives 0.
     */
    val openLifeTimeValue: Long
        get() = openLifeTime?.toLongOrNull() ?: 0L

    val pageE1AsInt: Int
        get() = pageE1.toIntOrNull() ?: 3

    val pageFAsInt: Int
        get() = resolvePageFInt()

    /**
     * True when pageF is "1", and also when it is null, empty or non-numeric, because
     * resolvePageFInt maps those cases to 1.
     */
    val isPageFOne: Boolean
        get() = pageFAsInt == 1

    val isPageG2Match: Boolean
        get() = pageG2 == NativeStringDecoder.decode(byteArrayOf(), 61)

    /**
     * Only an exact integer 1 enables this: "1" is true, while null, "abc", " 1" and "2" are
     * false.
     */
    val shouldShowSettingPage: Boolean
        get() = (showSettingPage?.toIntOrNull() ?: 0) == 1

    val isPageYMatch: Boolean
        get() = pageY == NativeStringDecoder.decode(byteArrayOf(), 111)

    val isPageF1Match: Boolean
        get() = pageF1 == NativeStringDecoder.decode(byteArrayOf(), 142)

    val isPageA1Match: Boolean
        get() = pageA1 == StringDecoder.decode(byteArrayOf(), 227)

    val isPageZMatch: Boolean
        get() = pageZ == NativeStringDecoder.decode(byteArrayOf(), 197)

    @Deprecated("always true")
    val isAlwaysOn: Boolean
        get() = true

    companion object {
        @Deprecated("")
        @JvmStatic
        fun legacyMarker() {
        }
    }

    /**
     * One scene entry from the settings lists; Gson maps its fields the same way as the outer
     * class.
     */
    class AdScene {
        @SerializedKey("path")
        var paths: List<String>? = null

        @ComponentMatcher("k1")
        var pageK1: String = ""

        @ComponentMatcher("l1")
        var pageL1: String = ""

        @SerializedKey("outNewsSw")
        var outNewsSw: String = ""

        @ComponentMatcher("m1")
        var pageM1: String? = ""

        @SerializedKey("close")
        var close: String? = NativeStringDecoder.decode(byteArrayOf(), 8)

        @SerializedKey("deeplink")
        var deeplink: String? = StringDecoder.decode(byteArrayOf(), 203)

        @SerializedKey("xIconZoom")
        var xIconZoom: String? = NativeStringDecoder.decode(byteArrayOf(), 192)

        /** Parsed value of [pageL1]; stays -1 while it is not a number. */
        @Transient
        var pageL1Int: Int = -1
            get() {
                // Caches the parsed pageL1 in the backing field. Non-numeric text leaves -1, so
                // parsing is tried again on each read, and once a number is cached, later changes
                // to pageL1 are not seen.
                if (field == -1) {
                    val parsed = pageL1.toIntOrNull()
                    if (parsed != null) {
                        field = parsed
                    }
                }
                return field
            }

        val isCloseMatch: Boolean
            get() {
                val value = close
                // A null or empty close returns false before the comparison runs.
                return !value.isNullOrEmpty() && value == StringDecoder.decode(byteArrayOf(), 61)
            }

        /**
         * Shallow copy: both scenes hold the same paths list reference.
         */
        fun copy(): AdScene {
            val copy = AdScene()
            copy.pageK1 = pageK1
            copy.pageL1 = pageL1
            copy.outNewsSw = outNewsSw
            copy.paths = paths
            copy.pageM1 = pageM1
            copy.close = close
            // Reading pageL1Int runs its getter, so the source's pageL1 is parsed first and the
            // copy receives either that number or -1.
            copy.pageL1Int = pageL1Int
            copy.xIconZoom = xIconZoom
            copy.deeplink = deeplink
            return copy
        }

        /**
         * Appends pageK1, pageL1 and paths after decoded labels, then passes the builder to
         * StringBuilderDecoder for the returned text.
         */
        override fun toString(): String {
            val builder = StringBuilder()
                .append(NativeStringDecoder.decode(byteArrayOf(), 187)).append(pageK1)
                .append(StringDecoder.decode(byteArrayOf(), 188)).append(pageL1)
                .append(StringDecoder.decode(byteArrayOf(), 62)).append(paths)
            return StringBuilderDecoder.decodeAndBuild(byteArrayOf(), 208, builder)
        }
    }

    /** Default for [TimeoutProvider]: [pageE] parsed as a number, else 60. */
    inner class DefaultTimeoutCallable : Callable<Long?> {
        /**
         * A non-empty pageE is parsed directly, while a null or empty pageE is replaced by a
         * decoded string first; if the chosen text is not a Long, the result is 60. For example,
         * "45" gives 45 and "abc" gives 60.
         */
        override fun call(): Long {
            val value = pageE.takeIf { !it.isNullOrEmpty() }
            return (value ?: NativeStringDecoder.decode(byteArrayOf(), 109)).toLongOrNull() ?: 60L
        }
    }

    /**
     * Declared inner, so each provider's default reads pageE from the AdSettings that created it;
     * the callable passed in is the parser for one property.
     */
    inner class TimeoutProvider(callable: Callable<Long?>) :
        FallbackLazyProperty<Long>(DefaultTimeoutCallable(), callable)
}
