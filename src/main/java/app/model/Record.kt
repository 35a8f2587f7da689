/*
 * Plain mutable holder for a priority, an optional label, a count and text.
 */
package app.model

class Record {
    var priority = 0
    var label: String? = null
    var count = 0
    var text = ""
}
