/*
 * Maps a nonce string to one of the AssetConstants values by trying five nested resolver objects
 * in a fixed order and returning the first non-null result. Three of them (LetterResolver,
 * CodeResolver, PairResolver) switch on nonce.hashCode() to pick at most one candidate. They then
 * decode that candidate's key with StringDecoder or NativeStringDecoder and return the asset only
 * on exact equality. The other two compare the nonce against decoded strings in sequence. Each
 * nested object decodes its own key fields when it is first touched, and a nonce that matches
 * nothing falls through every resolver to null.
 */
package app.config.remote3

import app.common.strings.codec.decode.StringDecoder
import app.resources.assets.data.values.constants.AssetConstants
import com.vg.nativecodec.NativeStringDecoder

/**
 * Singleton entry point with no mutable state of its own. All lookup data lives in the nested
 * resolver objects.
 */
object AdStatsReporter {
    /**
     * Returns the first non-null answer. A miss in one resolver, including a hash hit that fails
     * the equality check, yields null and hands the nonce to the next resolver. Reordering the
     * chain changes which asset wins only if two resolvers could match the same nonce.
     */
    fun resolve(nonce: String): String? {
        // The elvis chain short-circuits, so a later resolver object is not even initialized until
        // an earlier one returns null. Its key fields are decoded at that first access.
        return LetterResolver.resolve(nonce)
            ?: CodeResolver.resolve(nonce)
            ?: PairResolver.resolve(nonce)
            ?: TokenResolver.resolve(nonce)
            ?: FlagResolver
                .resolve(nonce)
    }

    /**
     * Covers only hash codes 97 to 100. Its four key fields are decoded when the object
     * initializes, that is, on the first call to its resolve.
     */
    object LetterResolver {
        @JvmField val keyA = StringDecoder.decodeString(byteArrayOf(), 200)
        @JvmField val keyB = StringDecoder.decodeString(byteArrayOf(), 166)
        @JvmField val keyC = StringDecoder.decodeString(byteArrayOf(), 151)
        @JvmField val keyD = StringDecoder.decodeString(byteArrayOf(), 182)

        /**
         * Each branch decodes its comparison string at call time rather than reading a cached
         * field. Every hash hit therefore costs one decoder call, and a hash miss costs none.
         */
        fun resolve(nonce: String): String? {
            // Select the candidate by hash code, then confirm the exact key
            return when (nonce.hashCode()) {
                // Example: a nonce whose hashCode is 97 reaches this branch. It gets asset01 only
                // if it also equals the decoded string; otherwise the result is null and the chain
                // moves on to CodeResolver.
                97 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xE3.toByte()), 65)) AssetConstants.asset01() else null
                98 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 45)) AssetConstants.asset02() else null
                99 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x15), 227)) AssetConstants.asset03() else null
                100 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 1)) AssetConstants.asset04() else null
                else -> null
            }
        }
    }

    /**
     * The largest resolver. All 47 key fields are decoded when this object is first accessed, so
     * the first nonce that misses LetterResolver pays for every one of them even though only one
     * branch is consulted.
     */
    object CodeResolver {
        @JvmField val key01 =
            NativeStringDecoder.decodeString(byteArrayOf(0x23), 219)
        @JvmField val key02 =
            NativeStringDecoder.decodeString(byteArrayOf(0x70), 211)
        @JvmField val key03 =
            StringDecoder.decodeString(byteArrayOf(), 99)
        @JvmField val key04 =
            StringDecoder.decodeString(byteArrayOf(), 77)
        @JvmField val key05 =
            NativeStringDecoder.decodeString(byteArrayOf(0x33), 21)
        @JvmField val key06 =
            StringDecoder.decodeString(byteArrayOf(), 73)
        @JvmField val key07 =
            NativeStringDecoder.decodeString(byteArrayOf(0xDB.toByte()), 70)
        @JvmField val key08 =
            StringDecoder.decodeString(byteArrayOf(), 106)
        @JvmField val key09 =
            StringDecoder.decodeString(byteArrayOf(), 200)
        @JvmField val key10 =
            NativeStringDecoder.decodeString(byteArrayOf(0xC7.toByte()), 205)
        @JvmField val key11 =
            StringDecoder.decodeString(byteArrayOf(), 1)
        @JvmField val key12 =
            StringDecoder.decodeString(byteArrayOf(), 226)
        @JvmField val key13 =
            NativeStringDecoder.decodeString(byteArrayOf(0xDA.toByte()), 77)
        @JvmField val key14 =
            StringDecoder.decodeString(byteArrayOf(), 226)
        @JvmField val key15 =
            NativeStringDecoder.decodeString(byteArrayOf(0xF2.toByte()), 84)
        @JvmField val key16 =
            NativeStringDecoder.decodeString(byteArrayOf(
                0xC3.toByte()), 230)
        @JvmField val key17 =
            NativeStringDecoder.decodeString(byteArrayOf(0x6E), 181)
        @JvmField val key18 =
            StringDecoder.decodeString(byteArrayOf(), 9)
        @JvmField val key19 =
            StringDecoder.decodeString(byteArrayOf(), 89)
        @JvmField val key20 =
            StringDecoder.decodeString(byteArrayOf(), 4)
        @JvmField val key21 =
            NativeStringDecoder.decodeString(byteArrayOf(0x5A), 49)
        @JvmField val key22 =
            StringDecoder.decodeString(byteArrayOf(), 196)
        @JvmField val key23 =
            NativeStringDecoder.decodeString(byteArrayOf(0xC4.toByte()), 31)
        @JvmField val key24 =
            NativeStringDecoder.decodeString(byteArrayOf(), 50)
        @JvmField val key25 =
            StringDecoder.decodeString(byteArrayOf(), 80)
        @JvmField val key26 =
            StringDecoder.decodeString(byteArrayOf(), 14)
        @JvmField val key27 =
            NativeStringDecoder.decodeString(byteArrayOf(0x42, 0x73), 43)
        @JvmField val key28 =
            NativeStringDecoder.decodeString(byteArrayOf(), 146)
        @JvmField val key29 =
            StringDecoder.decodeString(byteArrayOf(), 50)
        @JvmField val key30 =
            NativeStringDecoder.decodeString(byteArrayOf(0x19, 0x28), 191)
        @JvmField val key31 =
            StringDecoder.decodeString(byteArrayOf(), 121)
        @JvmField val key32 =
            NativeStringDecoder.decodeString(byteArrayOf(0xDB.toByte(), 0xEA.toByte()), 9)
        @JvmField val key33 =
            StringDecoder.decodeString(byteArrayOf(), 59)
        @JvmField val key34 =
            NativeStringDecoder.decodeString(byteArrayOf(), 148)
        @JvmField val key35 =
            NativeStringDecoder.decodeString(byteArrayOf(), 253)
        @JvmField val key36 =
            NativeStringDecoder.decodeString(byteArrayOf(), 44)
        @JvmField val key37 =
            StringDecoder.decodeString(byteArrayOf(), 151)
        @JvmField val key38 =
            NativeStringDecoder.decodeString(byteArrayOf(), 21)
        @JvmField val key39 =
            NativeStringDecoder.decodeString(byteArrayOf(0x4B, 0x79), 199)
        @JvmField val key40 =
            StringDecoder.decodeString(byteArrayOf(), 142)
        @JvmField val key41 =
            NativeStringDecoder.decodeString(byteArrayOf(0x0D, 0x3F), 109)
        @JvmField val key42 =
            NativeStringDecoder.decodeString(byteArrayOf(0x11, 0x25), 78)
        @JvmField val key43 =
            StringDecoder.decodeString(byteArrayOf(), 154)
        @JvmField val key44 =
            StringDecoder.decodeString(byteArrayOf(), 236)
        @JvmField val key45 =
            StringDecoder.decodeString(byteArrayOf(), 173)
        @JvmField val key46 =
            StringDecoder.decodeString(byteArrayOf(), 222)
        @JvmField val key47 =
            StringDecoder.decodeString(byteArrayOf(), 79)
        /**
         * No hash label repeats, and none overlaps LetterResolver's 97 to 100 or PairResolver's
         * 3459, 3490 and 3521. A given hash therefore selects at most one branch across the three
         * hash-based resolvers. A duplicated label would make the later branch unreachable,
         * because when takes the first match.
         */
        fun resolve(nonce: String): String? {
            // Select the candidate by hash code, then confirm the exact key
            return when (nonce.hashCode()) {
                // Worked trace: a nonce with hashCode 3088 skips branch 3087 and lands on the 3088
                // branch. If it differs from the decoded string, null is returned. PairResolver
                // then finds no 3088 label and also returns null, so TokenResolver's equality
                // checks decide the result.
                3087 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 247)) AssetConstants.asset05() else null
                3088 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 254)) AssetConstants.asset06() else null
                3118 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 74)) AssetConstants.asset07() else null
                3119 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 154)) AssetConstants.asset08() else null
                3149 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x14, 0x25), 46)) AssetConstants.asset09() else null
                3150 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 220)) AssetConstants.asset10() else null
                3180 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xD5.toByte(), 0xE4.toByte()), 102)) AssetConstants.asset11() else null
                3181 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 143)) AssetConstants.asset12() else null
                3211 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 65)) AssetConstants.asset13() else null
                3212 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 44)) AssetConstants.asset14() else null
                3242 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 4)) AssetConstants.asset15() else null
                3243 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 60)) AssetConstants.asset16() else null
                3273 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 22)) AssetConstants.asset17() else null
                3304 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 252)) AssetConstants.asset18() else null
                3335 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 144)) AssetConstants.asset19() else null
                3366 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 91)) AssetConstants.asset20() else null
                3397 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 111)) AssetConstants.asset21() else null
                3428 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x9D.toByte(), 0xAC.toByte()), 94)) AssetConstants.asset22() else null
                // 3707 stands alone outside the two runs spaced 31 apart above it (3087 to 3428
                // and 3088 to 3243). It still follows the same decode-and-compare pattern.
                3707 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 96)) AssetConstants.asset23() else null
                // The labels are not in ascending order. Because every label is distinct, branch
                // order does not change which asset is returned.
                101 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 6)) AssetConstants.asset24() else null
                102 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xE6.toByte()), 92)) AssetConstants.asset25() else null
                103 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x77), 2)) AssetConstants.asset26() else null
                104 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x68), 96)) AssetConstants.asset27() else null
                105 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x69), 24)) AssetConstants.asset28() else null
                106 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xBA.toByte()), 74)) AssetConstants.asset29() else null
                107 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x31), 149)) AssetConstants.asset30() else null
                108 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 228)) AssetConstants.asset31() else null
                109 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 86)) AssetConstants.asset32() else null
                110 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xEE.toByte()), 84)) AssetConstants.asset33() else null
                111 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x6F), 200)) AssetConstants.asset34() else null
                112 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x6A), 181)) AssetConstants.asset35() else null
                // Here and in the other StringDecoder branches, an empty byte array is passed with
                // a numeric argument. The comparison string depends entirely on what StringDecoder
                // makes of that pair.
                113 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 11)) AssetConstants.asset36() else null
                114 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x72), 104)) AssetConstants.asset37() else null
                115 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x23), 122)) AssetConstants.asset38() else null
                116 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xC2.toByte()), 195)) AssetConstants.asset39() else null
                117 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x87.toByte()), 105)) AssetConstants.asset40() else null
                118 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 224)) AssetConstants.asset41() else null
                119 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0x27), 186)) AssetConstants.asset42() else null
                120 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 191)) AssetConstants.asset43() else null
                121 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 169)) AssetConstants.asset44() else null
                122 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 82)) AssetConstants.asset45() else null
                // Consecutive labels 3056 through 3064 map in order to asset46 through asset54,
                // one asset per hash value.
                3056 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 36)) AssetConstants.asset46() else null
                3057 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 18)) AssetConstants.asset47() else null
                3058 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xDF.toByte(), 0xEC.toByte()), 31)) AssetConstants.asset48() else null
                3059 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 226)) AssetConstants.asset49() else null
                3060 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 33)) AssetConstants.asset50() else null
                3061 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 235)) AssetConstants.asset51() else null
                3062 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 6)) AssetConstants.asset52() else null
                3063 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 9)) AssetConstants.asset53() else null
                // Last hash branch. Any hash not listed here falls to the else branch and returns
                // null without calling a decoder.
                3064 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 242)) AssetConstants.asset54() else null
                else -> null
            }
        }
    }

    /**
     * Handles three hash codes that neither LetterResolver nor CodeResolver lists. It is only
     * reached after both of those have returned null.
     */
    object PairResolver {
        @JvmField val key1 =
            StringDecoder.decodeString(byteArrayOf(), 113)

        @JvmField val key2 =
            StringDecoder.decodeString(byteArrayOf(), 59)

        @JvmField val key3 =
            StringDecoder.decodeString(byteArrayOf(), 171)

        /**
         * Same pattern as the earlier resolvers. For example, a nonce hashing to 3490 is compared
         * once against the decoded string and gets asset56 or null; no other branch is tried.
         */
        fun resolve(nonce: String): String? {
            // Select the candidate by hash code, then confirm the exact key
            return when (nonce.hashCode()) {
                // This branch decodes through NativeStringDecoder with a two-byte array. The next
                // branch uses StringDecoder, so the two decoders must agree on how the nonce is
                // written for both branches to be reachable.
                3459 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(0xD8.toByte(), 0xE9.toByte()), 67)) AssetConstants.asset55() else null
                3490 -> if (nonce == StringDecoder.decodeString(byteArrayOf(), 132)) AssetConstants.asset56() else null
                3521 -> if (nonce == NativeStringDecoder.decodeString(byteArrayOf(), 33)) AssetConstants.asset57() else null
                else -> null
            }
        }
    }

    /**
     * Has no hash pre-filter. It matches the nonce directly against decoded strings and runs only
     * when the three hash-based resolvers have all missed.
     */
    object TokenResolver {
        @JvmField val key1 =
            StringDecoder.decodeString(byteArrayOf(), 147)

        @JvmField val key2 =
            StringDecoder.decodeString(byteArrayOf(), 58)

        /**
         * Every call that reaches this resolver decodes at least one string, because the branch
         * conditions are not constants.
         */
        fun resolve(nonce: String): String? {
            // A when with non-constant branch values checks each branch in order with equals. The
            // first decoded string is always computed, and the second only when the first does not
            // match, so a miss costs two decoder calls.
            return when (nonce) {
                // If both decoded strings were equal, this first branch would always win and
                // asset59 could never be returned.
                StringDecoder.decodeString(
                    byteArrayOf(),
                    163
                ) -> AssetConstants.asset58()

                // Checked only after the first branch fails. A match returns asset59; otherwise
                // control falls to else and FlagResolver is tried.
                StringDecoder.decodeString(
                    byteArrayOf(),
                    50
                ) -> AssetConstants.asset59()

                else -> null
            }
        }
    }

    /**
     * Last resolver in the chain. Its null becomes the final result of AdStatsReporter.resolve.
     */
    object FlagResolver {
        @JvmField val key1 =
            StringDecoder.decodeString(byteArrayOf(), 211)

        @JvmField val key2 =
            NativeStringDecoder.decodeString(byteArrayOf(0x04, 0x35), 78)

        /**
         * Behaves like TokenResolver but decodes through NativeStringDecoder. Each miss therefore
         * costs two native decoder calls.
         */
        fun resolve(nonce: String): String? {
            // Branch conditions are evaluated top to bottom, so the decoder is not called for the
            // second branch when the first one matches.
            return when (nonce) {
                NativeStringDecoder.decodeString(byteArrayOf(), 249) -> AssetConstants.asset60()
                // When neither decoded string equals the nonce, the else branch returns null and
                // the whole lookup reports no asset.
                NativeStringDecoder.decodeString(byteArrayOf(), 243) -> AssetConstants.asset61()
                else -> null
            }
        }
    }
}
