/*
 * Holds an index with title, subtitle and footer text as one immutable value.
 */
package app.clean.dialog

data class DialogArgs(val index: Int, val title: String, val subtitle: String, val footer: String)
