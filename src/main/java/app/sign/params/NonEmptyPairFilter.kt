/*
 * Returns true for a key-value pair only when neither the key nor the value is empty.
 */
package app.sign.params

internal object NonEmptyPairFilter : (Pair<String, String>) -> Boolean {
    override fun invoke(pair: Pair<String, String>): Boolean {
        return pair.first.isNotEmpty() && pair.second.isNotEmpty()
    }
}
