package app.feature.screen.listener

/**
 * A tab's custom view that shows a highlight and a counter.
 */
interface StateListener {
    fun onScreenChanged(highlighted: Boolean)

    fun onCodeChanged(counter: Int)
}
