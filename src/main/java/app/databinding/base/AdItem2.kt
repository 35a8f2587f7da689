package app.databinding.base

/** The UI events a [BaseViewModel] sends to its [BindingFragment]. */
abstract class AdItem2

/** Show the loading overlay again. */
object EmptyValue : AdItem2()

/** Hide the loading overlay. */
object AbsentValue : AdItem2()

/** Hide the loading overlay and show [label]. */
class LabelValue(val label: String?) : AdItem2()
