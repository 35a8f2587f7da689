package app.fragment.loader2

import androidx.fragment.app.Fragment
import ad.config.NewsAdConfig
import io.reactivex.rxjava3.functions.BiFunction

/**
 * Holds the creator that builds a fragment from a position and a [Request2].
 */
object FragmentFactory {

    var creator: BiFunction<Int, Request2, Fragment>? = null

    class Request2(val holder: NewsAdConfig, val cached: Boolean, val preload: Boolean = false) {
        var selected: Boolean = false
    }

}
