package app.clean.dialog

/** One row of the dialogs' icon lists: an icon and its text ([HomeMenuItems], [app.databinding.layouts.IconTextBinding]). */
data class ItemState(val iconRes: Int, val text: String)
