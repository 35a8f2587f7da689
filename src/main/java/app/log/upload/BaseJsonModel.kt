/*
 * Models implement toJson and fromJson, and toMap flattens a model's toJson output into a
 * one-level string map.
 */
package app.log.upload

import org.json.JSONObject

abstract class BaseJsonModel {

    abstract fun toJson(): JSONObject

    abstract fun fromJson(json: JSONObject)

    companion object {

    }

    fun toMap(): Map<String, String> {
        val map: MutableMap<String, String> = mutableMapOf()
        val json = this.toJson()
        val distinctKeys = json.keys()
        while (distinctKeys.hasNext()) {
            val key = distinctKeys.next()
            // Each value goes through toString, so nested objects or arrays end up as their JSON
            // text.
            map[key] = json[key].toString()
        }
        return map
    }
}
