package app.cache.ads

import androidx.fragment.app.FragmentActivity
import app.asset.picker.ItemListFragment

/**
 * The menu page's version entry: opens the about list ([ItemListFragment]) over the activity's content.
 */
class AdItem2(private val activity: FragmentActivity) : Runnable {

    override fun run() {
        if (activity.isFinishing || activity.supportFragmentManager.isStateSaved) return
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, ItemListFragment.newInstance(), ItemListFragment.TAG)
            .addToBackStack(ItemListFragment.TAG)
            .commit()
    }
}
