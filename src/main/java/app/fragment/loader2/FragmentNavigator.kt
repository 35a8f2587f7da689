/*
 * Resolves the request's route target through the Router and emits the resulting fragment as an
 * Observable. Failures are delivered as error items.
 */
package app.fragment.loader2

import androidx.fragment.app.Fragment
import ad.config.RouteSpec
import app.di.provider.TransformerProvider
import app.router.core.Router
import io.reactivex.rxjava3.core.Observable

/**
 * Opens the fragment routed at the request's target for a page of [activity].
 */
class FragmentNavigator(
    private val activity: TransformerProvider,
    private val request: RouteSpec.RouteRequest
) {

    fun openFragment(): Observable<Fragment> {
        val target = request.targetId
        // A missing target is reported through the stream instead of being thrown.
        if (target.isNullOrEmpty()) {
            return Observable.error(IllegalStateException("no route target"))
        }
        // A route that returns anything other than a Fragment, or null, also ends in an error.
        val fragment = Router.build(target).navigation() as? Fragment
            ?: return Observable.error(IllegalStateException("no fragment routed at $target"))
        return Observable.just(fragment)
    }
}
