/*
 * Computes hex digests of the signing certificates of an installed package, using one of three
 * digest algorithm names held in typeFirst, typeSecond and typeThird. getFirstHash, getSecondHash
 * and getThirdHash each pass their algorithm to getSignatureHashes and return the first entry, or
 * an empty string. getSignatureHashes reads the certificates through getSignatures, formats each
 * one with digestWithColons, and keeps the resulting list in the shared cache map. Failures are
 * printed and skipped rather than thrown, so callers see empty or default strings instead of
 * exceptions.
 */
package app.reflect3

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import app.strings.codec.core.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.security.MessageDigest
import java.util.Locale

object SignatureHelper {
    /**
     * Each value is passed to MessageDigest.getInstance as an algorithm name and is also compared
     * against the type argument of getSignatureHashes to choose the digest.
     */
    val typeFirst: String = StringDecoder.decode(byteArrayOf(), 128)
    val typeSecond: String = StringDecoder.decode(byteArrayOf(), 2)
    val typeThird: String = StringDecoder.decode(byteArrayOf(), 71)

    // Lookups go by package name, results are stored under the digest type.
    private val cache: HashMap<String, ArrayList<String>> = HashMap<String, ArrayList<String>>()

    private fun getSignatures(context: Context, appId: String): Array<Signature>? {
        try {
            // An unknown package makes getPackageInfo throw, which is caught below, so the caller
            // receives null rather than an exception.
            return context.packageManager.getPackageInfo(appId, PackageManager.GET_SIGNATURES).signatures
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    // Upper-case hex digest of the signature, one separator between bytes.
    private fun digestWithColons(signature: Signature, typeName: String): String {
        var digestWithColons: String? = StringDecoder.decode(byteArrayOf(), 0)
        val signtures = signature.toByteArray()
        try {
            val messageDigestType = MessageDigest.getInstance(typeName)
            if (messageDigestType != null) {
                val digested = messageDigestType.digest(signtures)
                val sb = StringBuilder()
                for (b in digested) {
                    // OR-ing with 0x0100 always yields three hex digits, so substring(1, 3) keeps
                    // exactly two with any leading zero, e.g. byte 0x0A gives 0x10A, then "10a",
                    // then "0a".
                    val strHex = Integer.toHexString(0x0100 or (b.toInt() and 0x00ff))
                    val subStrHex = strHex.substring(1, 3)
                    sb.append(subStrHex.uppercase(Locale.getDefault())).append(StringDecoder.decode(byteArrayOf(), 133))
                }
                // Drops the final character, which is the separator appended after the last byte.
                digestWithColons = sb.substring(0, sb.length - 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // If the algorithm is unavailable or digesting fails, the value assigned before the try is
        // returned unchanged.
        return digestWithColons ?: ""
    }

    // Lower-case hex digest of the signature without separators.
    private fun digestHex(signature: Signature, typeName: String): String {
        var digestHex: String? = StringDecoder.decode(byteArrayOf(), 52)
        val signtures = signature.toByteArray()
        try {
            val messageDigestType = MessageDigest.getInstance(typeName)
            if (messageDigestType != null) {
                val digested = messageDigestType.digest(signtures)
                val sb = StringBuilder()
                for (b in digested) {
                    val strHex = Integer.toHexString(0x0100 or (b.toInt() and 0x00ff))
                    val subStrHex = strHex.substring(1, 3)
                    sb.append(subStrHex)
                }
                digestHex = sb.toString()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return digestHex ?: ""
    }


    fun getFirstHash(context: Context, appId: String): String {
        val cs = getSignatureHashes(context, appId, typeFirst)
        // An unknown package gives an empty list, which becomes an empty string here.
        return if (cs == null || cs.size == 0) "" else cs[0]
    }

    fun getSecondHash(context: Context, appId: String): String {
        val cs = getSignatureHashes(context, appId, typeSecond)
        return if (cs == null || cs.size == 0) "" else cs[0]
    }

    fun getThirdHash(context: Context, appId: String): String {
        val cs = getSignatureHashes(context, appId, typeThird)
        return if (cs == null || cs.size == 0) "" else cs[0]
    }

    /**
     * Returns null only when context or type is null; otherwise the list has one entry per
     * signature and is empty when the package cannot be read.
     */
    fun getSignatureHashes(context: Context?, appId: String, type: String?): ArrayList<String>? {
        if (context != null && type != null) {
            if (cache[appId] != null) {
                return cache[appId]
            }

            val cs = ArrayList<String>()
            try {
                val signtures = getSignatures(context, appId)
                if (signtures != null) {
                    for (signature in signtures) {
                        // A type that matches none of the three names keeps this preset value for
                        // every signature.
                        var value = NativeStringDecoder.decode(byteArrayOf(), 185)
                        if (typeFirst == type) {
                            value = digestWithColons(signature, typeFirst)
                        } else if (typeSecond == type) {
                            value = digestWithColons(signature, typeSecond)
                        } else if (typeThird == type) {
                            value = digestWithColons(signature, typeThird)
                        }
                        cs.add(value)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            cache[type] = cs
            return cs
        }

        return null
    }
}
