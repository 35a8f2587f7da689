package app.config.remote3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The current user as the app server describes it: the user's id and the settings of the
 * user's session (the launch steps read their switches from it).
 */
class PartContext : Serializable {

    @SerializedName("id")
    var id: String? = null

    @SerializedName("session")
    private var session: AppSettings? = null

    fun getSession(): AppSettings? = session

    fun setSession(settings: AppSettings?) {
        session = settings
    }

    override fun toString(): String = "PartContext(id=$id, session=$session)"
}
