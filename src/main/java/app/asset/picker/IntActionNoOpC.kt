/*
 * Accepts an Int and ignores it, so invoking it has no effect.
 */
package app.asset.picker

object IntActionNoOpC : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
