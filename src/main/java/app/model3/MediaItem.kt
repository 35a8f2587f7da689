/*
 * Gson model for one media entry; absent JSON keys keep constructor defaults, such as type -1.
 */
package app.model3

import com.google.gson.annotations.SerializedName as SerializedKey

data class MediaItem(
    @SerializedKey("t")
    val type: Int = -1,
    @SerializedKey("n")
    private val name: String? = null,
    @SerializedKey("a")
    val count: Int = 0,
    @SerializedKey("v")
    private val value: Int = 0,
)
