/*
 * Shared function object that does nothing, used as MenuEntry's default click action.
 */
package app.db.model

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
