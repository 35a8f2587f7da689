/*
 * Holds the attribution request fields as nullable strings plus one flag, and converts them to and
 * from snake_case JSON keys.
 */
package app.log.upload

import org.json.JSONObject

/** The deferred-link attribution request body. */
class UploadPayload : BaseJsonModel() {
    var aid: String? = null
    var source: String? = null
    var configValue: String? = null
    var idValue: String? = null
    var fingerprint: String? = null
    var remark: String? = null
    var label: String? = null
    var tag: String? = null
    var savedValue: String? = null
    var primaryOption: String? = null
    var ipAddress: String? = null
    var secondaryOption: String? = null
    var tertiaryOption: String? = null
    var extraOption: String? = null
    var extra: String? = null
    var launchedBefore: Boolean = false
    var sessionValue: String? = null
    var token: String? = null

    /**
     * Returns the same object as toJson, for callers that ask for getJSONObject.
     */
    fun getJSONObject(): JSONObject = toJson()

    /**
     * JSONObject.put with a null value stores nothing, so unset fields are left out of the body
     * rather than sent as JSON null; launched_before is always present.
     */
    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("aid", aid)
            put("source", source)
            put("config_value", configValue)
            put("id_value", idValue)
            put("fingerprint", fingerprint)
            put("remark", remark)
            put("label", label)
            put("tag", tag)
            put("saved_value", savedValue)
            put("primary_option", primaryOption)
            put("ip_address", ipAddress)
            put("secondary_option", secondaryOption)
            put("tertiary_option", tertiaryOption)
            put("extra_option", extraOption)
            put("extra", extra)
            put("launched_before", launchedBefore)
            put("session_value", sessionValue)
            put("token", token)
        }
    }

    /**
     * Missing keys give null, and launched_before gives false; a present non-string value, such as
     * the number 5, comes back as its text "5". Because toJson omits nulls, a toJson then fromJson
     * round trip keeps null fields null.
     */
    override fun fromJson(json: JSONObject) {
        aid = json.optString("aid", null)
        source = json.optString("source", null)
        configValue = json.optString("config_value", null)
        idValue = json.optString("id_value", null)
        fingerprint = json.optString("fingerprint", null)
        remark = json.optString("remark", null)
        label = json.optString("label", null)
        tag = json.optString("tag", null)
        savedValue = json.optString("saved_value", null)
        primaryOption = json.optString("primary_option", null)
        ipAddress = json.optString("ip_address", null)
        secondaryOption = json.optString("secondary_option", null)
        tertiaryOption = json.optString("tertiary_option", null)
        extraOption = json.optString("extra_option", null)
        extra = json.optString("extra", null)
        launchedBefore = json.optBoolean("launched_before", false)
        sessionValue = json.optString("session_value", null)
        token = json.optString("token", null)
    }

    /**
     * Prints the same JSON text the request body would carry, including any token value.
     */
    override fun toString(): String = toJson().toString()
}
