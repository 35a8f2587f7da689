package app.book.model

/**
 * The stage a placement result reports, in the order a request goes through them
 * (pages test the ordinal: 3 shown, 6 and 7 end the request).
 */
enum class Metadata {
    DEFAULT,
    REQUEST,
    LOADED,
    SHOW,
    CLICK,
    REWARD,
    FINISH,
    ERROR,
    FAILED,
    NOT_READY;

    companion object {
        @JvmField val DESTROYED = FINISH
    }
}
