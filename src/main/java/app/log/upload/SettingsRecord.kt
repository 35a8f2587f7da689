package app.log.upload

import org.json.JSONObject

/** The link settings the server answers, kept as sent, with the host they came from ([note]). */
class SettingsRecord : BaseJsonModel() {

    var values: JSONObject = JSONObject()

    var note: String? = null

    override fun toJson(): JSONObject {
        val json = JSONObject(values.toString())
        json.put("note", note)
        return json
    }

    override fun fromJson(json: JSONObject) {
        values = JSONObject(json.toString())
        note = json.optString("note", null)
        values.remove("note")
    }
}
