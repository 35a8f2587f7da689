/*
 * Holds six ad code strings that Gson fills from JSON. Each field is bound to the key named in its
 * annotation (Gson's SerializedName under an alias), and a key absent from the JSON leaves that
 * field's empty-string default.
 */
package ad.config

import com.google.gson.annotations.SerializedName as SerializedKey

internal class AdCodeConfig {
    /**
     * 插屏广告代码
     */
    @SerializedKey("interstitialCodeId")
    var interstitialCodeId: String = ""

    /**
     * 激励前广告代码
     */
    @SerializedKey("preAdCodeId")
    var preAdCodeId: String = ""

    /**
     * 激励广告代码
     */
    @SerializedKey("excitingAdCodeId")
    var excitingAdCodeId: String = ""

    /**
     * banner广告代码
     */
    @SerializedKey("bannerCodeId")
    var bannerCodeId: String = ""

    /**
     * min广告代码
     */
    @SerializedKey("minAdCodeId")
    var minAdCodeId: String = ""


    /**
     * SDK应用ID
     */
    @SerializedKey("sdkAppid")
    var sdkAppid: String = ""
}
