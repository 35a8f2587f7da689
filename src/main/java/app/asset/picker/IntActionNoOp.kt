/*
 * Accepts an Int and ignores it, so invoking it has no effect.
 */
package app.asset.picker

object IntActionNoOp : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
