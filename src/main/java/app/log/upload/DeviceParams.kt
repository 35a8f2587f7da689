package app.log.upload

import org.json.JSONObject

/** The deferred-link request's device values: the link's parameters and the ids read for it. */
class DeviceParams(
    @JvmField val json: JSONObject,
    private val id: String?,
    private val print: String?,
    private val session: String?,
    @JvmField val extra: String?
) {
    fun idValue(): String? = id

    fun fingerprint(): String? = print

    fun sessionValue(): String? = session
}
