/*
 * Holds a remote configuration record that Gson fills from JSON under short keys such as "n1",
 * "ggl" and "wd", and offers boolean checks over its string fields. Each check compares one field
 * with a constant that StringDecoder or NativeStringDecoder produces at call time. The later
 * fields also take their constructor defaults from the same decoders. The checks share no state
 * and can be called in any order, since each reads only the current value of its field.
 */
package com.core.ad.config.remote.model

import com.common.text.crypto.strings.StringDecoder
import com.google.gson.annotations.SerializedName
import com.vg.nativecodec.NativeStringDecoder

data class AdReporter(
    @field:SerializedName("tool") var tool: String?,
    @field:SerializedName("n1") var numberOne: String?,
    @field:SerializedName("o1") var numberTwo: String?,
    @field:SerializedName("phone") var phone: String? = "",
    @field:SerializedName("ggl") var googleLink: String? = "",
    @field:SerializedName("ccy") var currency: String? = "",
    @field:SerializedName("wd") var withdraw: String? = "",
    @field:SerializedName("lottery") var lottery: String? = "",
    @field:SerializedName("yx") var game: String? = "",
    @field:SerializedName("p1") var paramOne: String? = "",
    @field:SerializedName("csy") var testMode: String? = "",
    @field:SerializedName("r_enable") var rechargeEnabled: String? = StringDecoder.decode(byteArrayOf(), 155),
    @field:SerializedName("r_enable2") var rechargeEnabledAlt: String? = NativeStringDecoder.decode(byteArrayOf(), 244),
    @field:SerializedName("r_report") var rechargeReport: String? = NativeStringDecoder.decode(byteArrayOf(), 11),
    @field:SerializedName("c_enable") var cashEnabled: String? = NativeStringDecoder.decode(byteArrayOf(), 191),
    @field:SerializedName("z_enable") var payEnabled: String = NativeStringDecoder.decode(byteArrayOf(), 2),
    @field:SerializedName("z_actType") var payActType: String = StringDecoder.decode(byteArrayOf(), 128)
) {
    /**
     * Kotlin == is null-safe, so a null withdraw is compared rather than throwing; this holds for
     * each one-line check below.
     */
    fun isWithdrawAllowed(): Boolean = this.withdraw == StringDecoder.decode(byteArrayOf(), 175)

    fun isToolSet(): Boolean = this.tool == NativeStringDecoder.decode(byteArrayOf(), 17)

    fun isCurrencyDefault(): Boolean = this.currency == NativeStringDecoder.decode(byteArrayOf(), 179)

    // An empty value counts as unset and never matches.
    fun hasRechargeReport(): Boolean {
        val string = this.rechargeReport
        // Empty text is folded to null before the comparison, so "" and null take the same path;
        // for example rechargeReport = "" is compared as null.
        return (if (string != null && string.isNotEmpty()) string else null) ==
            NativeStringDecoder.decode(byteArrayOf(), 197)
    }

    fun isGoogleLinkSet(): Boolean = this.googleLink == NativeStringDecoder.decode(byteArrayOf(), 173)

    fun hasCashEnabled(): Boolean {
        // Uses the same empty-to-null folding as hasRechargeReport, applied to cashEnabled.
        val string = this.cashEnabled
        return (if (string != null && string.isNotEmpty()) string else null) ==
            NativeStringDecoder.decode(byteArrayOf(), 122)
    }

    fun isPhoneDefault(): Boolean = this.phone == NativeStringDecoder.decode(byteArrayOf(), 25)

    // An unset or empty value counts as a match.
    fun hasGame(): Boolean {
        val string = this.game
        // The let block only wraps the comparison; a null or empty game returns true without
        // calling the decoder.
        return if (string != null && string.isNotEmpty()) true.let { string == NativeStringDecoder.decode(byteArrayOf(), 241) } else true
    }

    /**
     * The result is inverted, so any payEnabled value other than the decoded constant yields true.
     */
    fun isPayNotDefault(): Boolean = this.payEnabled != NativeStringDecoder.decode(byteArrayOf(), 48)

    fun isRechargeEnabledAltDefault(): Boolean {
        val s = this.rechargeEnabledAlt
        // Only null short-circuits to true here; an empty string, unlike in hasGame, still goes
        // through the comparison.
        return if (s != null) true.let { s == StringDecoder.decode(byteArrayOf(), 212) } else true
    }

    fun isParamOneDefault(): Boolean = this.paramOne == NativeStringDecoder.decode(byteArrayOf(), 4)

    fun hasTestMode(): Boolean {
        // Folds empty to null like hasRechargeReport, but the constant comes from StringDecoder
        // rather than NativeStringDecoder.
        val string = this.testMode
        return (if (string != null && string.isNotEmpty()) string else null) ==
            StringDecoder.decode(byteArrayOf(), 204)
    }

    fun isNumberOneDefault(): Boolean = this.numberOne == NativeStringDecoder.decode(byteArrayOf(), 192)

    fun isRechargeEnabledDefault(): Boolean {
        val s = this.rechargeEnabled
        // Same shape as isRechargeEnabledAltDefault: null gives true, and any other value, empty
        // included, is compared.
        return if (s != null) true.let { s == StringDecoder.decode(byteArrayOf(), 116) } else true
    }

    fun isLotteryDefault(): Boolean = this.lottery == NativeStringDecoder.decode(byteArrayOf(), 194)

    // Lists only part of the fields, in its own order.
    override fun toString(): String {
        // Each decoded label comes before one field value, and null fields print as "null";
        // lottery comes before googleLink, which is not the order the properties are declared in.
        return NativeStringDecoder.decode(byteArrayOf(), 39) + this.tool +
            NativeStringDecoder.decode(byteArrayOf(), 182) + this.numberOne +
            NativeStringDecoder.decode(byteArrayOf(), 121) + this.numberTwo +
            NativeStringDecoder.decode(byteArrayOf(), 155) + this.phone +
            NativeStringDecoder.decode(byteArrayOf(), 158) + this.lottery +
            NativeStringDecoder.decode(byteArrayOf(), 49) + this.googleLink +
            StringDecoder.decode(byteArrayOf(), 164) + this.currency +
            NativeStringDecoder.decode(byteArrayOf(), 252) + this.game +
            StringDecoder.decode(byteArrayOf(), 252) + this.paramOne +
            StringDecoder.decode(byteArrayOf(), 184) + this.testMode
    }
}
