package app.clean.dialog

/**
 * Makes one row of the dialogs' text lists from its text: title, subtitle and footer, one a line.
 */
object ComponentMatcher {
    fun match(text: String): DialogArgs {
        val lines = text.split('\n')
        return DialogArgs(0, lines[0], lines.getOrElse(1) { "" }, lines.getOrElse(2) { "" })
    }
}
