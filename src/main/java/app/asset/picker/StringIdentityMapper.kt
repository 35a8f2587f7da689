/*
 * Returns the given String unchanged, typed as a CharSequence for its callers.
 */
package app.asset.picker

object StringIdentityMapper : (String) -> CharSequence {
    override fun invoke(text: String): CharSequence {
        return text
    }
}
