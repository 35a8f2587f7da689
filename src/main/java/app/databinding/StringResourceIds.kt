package app.databinding

import com.yzs.dorsalin.R

/**
 * String resource ids the pages read by name.
 */
object StringResourceIds {

    object Strings {
        /** The value of the about list's entry for the app itself ([app.ui.info.AboutInfoProvider]). */
        @JvmField
        val aboutValue: Int = R.string.about_value
    }
}
