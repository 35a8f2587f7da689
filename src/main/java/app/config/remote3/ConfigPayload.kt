package app.config.remote3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The session configuration the app server hands out: its version and its values by name.
 */
class ConfigPayload : Serializable {

    @SerializedName("version")
    var version: Int = 0

    @SerializedName("values")
    var values: Map<String, String> = emptyMap()

    override fun toString(): String = "ConfigPayload(version=$version, values=$values)"
}
