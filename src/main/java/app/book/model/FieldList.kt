package app.book.model

/** The placements of the ad config. */
class FieldList(val entryList: List<FieldEntry>) {

    /** Finds an entry by its name (kind 0), its ad type (kind 1) or its code id (kind 2). */
    fun findEntry(key: String, kind: Int): FieldEntry? = entryList.firstOrNull {
        when (kind) {
            1 -> it.type == key
            2 -> it.value == key
            else -> it.label == key
        }
    }

    fun isAllowed(entry: FieldEntry): Boolean = entryList.contains(entry)

    fun hasAliasEntry(key: String, kind: Int): Boolean = findEntry(key, kind) != null

    override fun toString(): String = entryList.toString()
}
