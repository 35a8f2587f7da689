package app.cache.store

/**
 * One entry of the key-value store: the row [EntryDaoImpl] binds (key, value, state, created,
 * expiry and access times). [CacheStore] keeps typed values as the value's text.
 */
class ActivityRef(
    var key: String?,
    var value: String? = null,
    var state: Int = 0,
    var createdAt: Long = 0L,
    var expiresAt: Long = 0L,
    var accessedAt: Long = 0L
) {
    var stringValue: String?
        get() = value
        set(text) {
            value = text
        }

    var booleanValue: Boolean?
        get() = value?.toBooleanStrictOrNull()
        set(flag) {
            value = flag?.toString()
        }

    var intValue: Int?
        get() = value?.toIntOrNull()
        set(number) {
            value = number?.toString()
        }

    var longValue: Long?
        get() = value?.toLongOrNull()
        set(number) {
            value = number?.toString()
        }

    var createTime: Long
        get() = createdAt
        set(time) {
            createdAt = time
        }

    var updateTime: Long
        get() = accessedAt
        set(time) {
            accessedAt = time
        }

    /** The stored number, 0 when the value is not one. */
    fun count(): Int = intValue ?: 0

    /** When the entry was last written. */
    fun timestamp(): Long = accessedAt
}
