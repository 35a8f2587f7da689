package app.startup.init

import androidx.fragment.app.Fragment
import app.pages.navigation.FragmentPagePresenter
import app.router.core.Router

/** Builds the page named by its route path, as the router registers it. */
class AdStatsReporter : FragmentPagePresenter.PageFactory {
    override fun createFragment(position: Int, name: String): Fragment? =
        Router.build(name).navigation() as? Fragment
}
