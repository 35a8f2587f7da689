/*
 * Looks up a value by key among the key/value pieces split out of one string.
 */
package app.log.upload

object KeyValueParser {

    @JvmStatic
    fun findValue(input: String, targetKey: String): String? {
        val pairs = input.split(*arrayOf<String>()).map { it.split(*arrayOf<String>()) }

        // Only two-part pieces count; no match yields null.
        return pairs.firstOrNull { it.size == 2 && targetKey == it[0] }?.get(1)
    }
}
