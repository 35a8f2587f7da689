package app.config.remote3

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The user's history as the app server keeps it: the entries, newest last.
 */
class HistoryItem : Serializable {

    @SerializedName("entries")
    var entries: List<String> = emptyList()

    override fun toString(): String = "HistoryItem(entries=$entries)"
}
