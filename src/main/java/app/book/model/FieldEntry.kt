package app.book.model

/** One placement of the ad config: its name, its ad type and the code id it loads. */
data class FieldEntry(
    val label: String,
    val type: String,
    val value: String
) {
    fun placementId(): String = value
}
