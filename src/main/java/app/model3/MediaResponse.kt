/*
 * Gson model whose "data" array becomes items; a missing "data" key leaves items null.
 */
package app.model3

import com.google.gson.annotations.SerializedName as SerializedKey

data class MediaResponse(
    @SerializedKey("aos")
    private val width: Int = 0,
    @SerializedKey("acs")
    private val height: Int = 0,
    @SerializedKey("data")
    val items: List<MediaItem>? = null
) {
    companion object
}
