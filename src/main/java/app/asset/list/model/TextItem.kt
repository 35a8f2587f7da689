package app.asset.list.model

/** One line of text in a debug panel's list (app.asset.picker.TextItemAdapter). */
class TextItem(val text: CharSequence)
