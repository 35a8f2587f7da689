/*
 * Renders a key-value pair as key=value, with no escaping of either side.
 */
package app.sign.params

internal object PairFormatter : (Pair<String, String>) -> String {
    override fun invoke(input: Pair<String, String>): String {
        return "${input.first}=${input.second}"
    }
}
