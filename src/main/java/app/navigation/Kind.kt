package app.navigation

/**
 * The events a native placement reports to the handlers of [NativeAdLoader.Builder]:
 * the load started, succeeded or failed; the ad was shown, acted on to the end, could not be shown; it closed.
 */
enum class Kind {
    LOAD_START,
    LOAD_SUCCESS,
    LOAD_FAILURE,
    SHOW_START,
    SHOW_SUCCESS,
    SHOW_FAILURE,
    CLOSE
}
