package app.pages.navigation

import androidx.fragment.app.Fragment
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Creates page fragments by name through the page factories registered with it; the first
 * factory that knows the page builds it.
 */
class FragmentPagePresenter private constructor() {

    fun interface PageFactory {
        fun createFragment(position: Int, name: String): Fragment?
    }

    private val factories = CopyOnWriteArrayList<PageFactory>()

    fun register(factory: PageFactory) {
        factories.addIfAbsent(factory)
    }

    /** The page named [name] at [position], or null when no registered factory builds it. */
    fun createFragment(position: Int, name: String): Fragment? {
        for (factory in factories) {
            val fragment = factory.createFragment(position, name)
            if (fragment != null) return fragment
        }
        return null
    }

    companion object {
        private val shared by lazy { FragmentPagePresenter() }

        @JvmStatic
        fun get(): FragmentPagePresenter = shared

        @JvmStatic
        fun getInstance(): FragmentPagePresenter = shared
    }
}
