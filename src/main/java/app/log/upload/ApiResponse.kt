package app.log.upload

import org.json.JSONObject

/** The attribution answer: its values as sent, whether it is [enabled] and still [pending] a report. */
class ApiResponse : BaseJsonModel() {

    var values: JSONObject = JSONObject()

    var enabled: Boolean = false

    var pending: Boolean = true

    override fun toJson(): JSONObject {
        val json = JSONObject(values.toString())
        json.put("enabled", enabled)
        json.put("pending", pending)
        return json
    }

    override fun fromJson(json: JSONObject) {
        values = JSONObject(json.toString())
        enabled = json.optBoolean("enabled", false)
        pending = json.optBoolean("pending", true)
        values.remove("enabled")
        values.remove("pending")
    }
}
