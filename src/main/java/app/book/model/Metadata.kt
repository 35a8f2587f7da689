package app.book.model

/** The outcome carried by a placement result. */
enum class Metadata {
    DEFAULT
}
