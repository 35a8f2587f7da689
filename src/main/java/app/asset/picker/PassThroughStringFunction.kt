/*
 * Returns each string unchanged as a CharSequence.
 */
package app.asset.picker

object PassThroughStringFunction : (String) -> CharSequence {
    override fun invoke(value: String): CharSequence {
        return value
    }
}
