/*
 * Builds signed request parameter strings from a list of key-value pairs. Each signing method
 * sorts the caller's list by key in place and joins its non-empty pairs with a decoded separator.
 * It then appends a decoded suffix and the configured app key, and hashes that text to a lowercase
 * hex MD5. signAndEncode and signWithFlag add the digest to the same list and return the re-joined
 * text in URL-safe Base64, while computeSign returns only the digest. The two build methods supply
 * parameter lists read from the shared SDK config.
 */
package app.sign.params

import app.cache.AppSdk
import app.util.codec.strings.StringDecoder
import app.util.text.StringAppender
import com.vg.nativecodec.NativeStringDecoder
import okio.ByteString.Companion.encodeUtf8

object RequestSigner {

    // Orders pairs by key; null entries go last.
    private val keyComparator = Comparator<Pair<String, String>?> { a, b ->
        when {
            // Non-null pairs compare only by key using String.compareTo, which compares UTF-16
            // code units, so "B" sorts before "a" and values never affect the order.
            a == null && b == null -> 0
            a == null -> 1
            b == null -> -1
            else -> a.first.compareTo(b.first)
        }
    }

    /**
     * Filters out pairs with empty key or value, then joins the rest as key=value entries.
     */
    private fun joinFilteredPairs(pairs: List<Pair<String, String>>): String {
        // The order of the pairs is kept, and any pair with an empty side is dropped:
        // [("a","1"),("c","")] yields just "a=1".
        return pairs
            .asSequence()
            .filter(NonEmptyPairFilter)
            .joinToString(NativeStringDecoder.decodeString(byteArrayOf(), 128), transform = PairFormatter)
    }

    /**
     * Sorts the parameters in place, appends an MD5 signature over them and the app key,
     * and returns the joined parameters Base64url-encoded.
     */
    fun signAndEncode(params: MutableList<Pair<String, String>>): String {
        // The caller's list is changed here: it ends sorted, with the digest pair appended after
        // it. The sort is stable, so pairs with equal keys keep their incoming order.
        params.sortWith(keyComparator)
        val config = AppSdk.getConfigInstance()
        // The digest covers only the pairs present before the digest pair is added.
        val payload = joinFilteredPairs(params)
        val sign = StringAppender.builderOf(payload)
            .append(NativeStringDecoder.decodeString(byteArrayOf(), 47))
            .append(config.appKey)
            .toString()
        // okio's hex() gives 32 lowercase hex characters for the 16-byte MD5.
        val md5 = sign.encodeUtf8().md5().hex()
        // This pair is added after sorting, so it comes last in the output whatever its key.
        params.add(StringDecoder.decode(byteArrayOf(), 86) to md5)
        val filtered = joinFilteredPairs(params)
        return filtered.encodeUtf8().base64Url()
    }

    /**
     * Works like signAndEncode but uses its own decoded suffix and digest key, and adds one more
     * pair whose value depends on isRetry.
     */
    fun signWithFlag(isRetry: Boolean, params: MutableList<Pair<String, String>>): String {
        params.sortWith(keyComparator)
        val config = AppSdk.getConfigInstance()
        val payload = joinFilteredPairs(params)
        val sign = StringAppender.builderOf(payload)
            .append(StringDecoder.decode(byteArrayOf(), 108))
            .append(config.appKey)
            .toString()
        val md5 = sign.encodeUtf8().md5().hex()
        params.add(StringDecoder.decode(byteArrayOf(), 52) to md5)
        // The flag pair is added after hashing, so it appears in the returned text but is not
        // covered by the digest.
        params.add(NativeStringDecoder.decodeString(byteArrayOf(), 173) to if (isRetry) {
            StringDecoder.decode(byteArrayOf(), 197)
        } else {
            StringDecoder.decode(byteArrayOf(), 190)
        })
        val filtered = joinFilteredPairs(params)
        return filtered.encodeUtf8().base64Url()
    }

    /**
     * Uses the same sort, filter and hash steps as the other signing methods, but appends nothing
     * to the list and returns only the hex digest.
     */
    fun computeSign(params: MutableList<Pair<String, String>>): String {
        params.sortWith(keyComparator)
        val config = AppSdk.getConfigInstance()
        val payload = joinFilteredPairs(params)
        val sign = StringAppender.builderOf(payload)
            .append(NativeStringDecoder.decodeString(byteArrayOf(), 139))
            .append(config.appKey)
            .toString()
        return sign.encodeUtf8().md5().hex()
    }

    /**
     * Returns four pairs, and the third value is a decoded constant rather than config data. Any
     * config value that is empty is later dropped by the join filter.
     */
    fun buildCommonParams(): List<Pair<String, String>> {
        val config = AppSdk.getConfigInstance()
        return arrayListOf(
            StringDecoder.decode(byteArrayOf(), 88) to config.appId,
            NativeStringDecoder.decodeString(byteArrayOf(), 74) to config.appVersion,
            StringDecoder.decode(byteArrayOf(), 104) to NativeStringDecoder.decodeString(byteArrayOf(), 144),
            StringDecoder.decode(byteArrayOf(), 189) to config.channel
        )
    }

    /**
     * Returns eleven pairs. The millisecond timestamp makes lists built at different moments
     * differ.
     */
    fun buildExtendedParams(): List<Pair<String, String>> {
        val config = AppSdk.getConfigInstance()
        return arrayListOf(
            NativeStringDecoder.decodeString(byteArrayOf(), 38) to config.packageName,
            NativeStringDecoder.decodeString(byteArrayOf(), 75) to config.sdkType,
            StringDecoder.decode(byteArrayOf(), 105) to config.appId,
            StringDecoder.decode(byteArrayOf(), 4) to config.appVersion,
            NativeStringDecoder.decodeString(byteArrayOf(), 138) to StringDecoder.decode(byteArrayOf(), 237),
            NativeStringDecoder.decodeString(byteArrayOf(), 126) to System.currentTimeMillis().toString(),
            StringDecoder.decode(byteArrayOf(), 90) to config.channel,
            StringDecoder.decode(byteArrayOf(), 50) to config.deviceId,
            NativeStringDecoder.decodeString(byteArrayOf(), 122) to config.oaid,
            StringDecoder.decode(byteArrayOf(), 59) to config.deviceModel,
            StringDecoder.decode(byteArrayOf(), 27) to config.osVersion
        )
    }
}
