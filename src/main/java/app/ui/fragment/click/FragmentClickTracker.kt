package app.ui.fragment.click

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

/**
 * The fragments whose clicks are tracked, each registered once it is resumed with its view. The
 * tracking of their clicks (and the interstitial shown before a click) comes with the ui part's
 * full class, which waits in src/pending/java for the ad layer.
 */
object FragmentClickTracker {
    private val fragments: MutableList<Fragment> = ArrayList<Fragment>()

    fun registerFragment(fragment: Fragment, label: String) {
        fragment.lifecycleScope.launchWhenResumed {
            if (fragments.contains(fragment) || fragment.view == null) {
                return@launchWhenResumed
            }
            fragments.add(fragment)
        }
    }

    fun removeDrawListeners() {
        fragments.clear()
    }
}
