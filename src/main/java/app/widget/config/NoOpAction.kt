/*
 * Function object that does nothing, used as ActionItem's default click action.
 */
package app.widget.config

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
