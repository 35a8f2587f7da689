package app.asset.picker

/**
 * The debug panels' password of the day ([DelayedNamePrompt]). The rule that makes the day's password
 * is not in the sources, so no entry is taken for it: the check refuses every password.
 */
object DailyPassword {

    @JvmStatic
    fun today(password: String): Boolean = false
}
