/*
 * Feeds ViewPager2 one fragment per TabItem in items, setting either the shared arguments or a new
 * Bundle holding the tab's subtitle.
 */
package app.ui.pager

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.model3.TabItem
import app.util.strings.StringDecoder

class TabFragmentAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    val items: ArrayList<TabItem> = ArrayList<TabItem>()
    var arguments: Bundle? = null

    override fun createFragment(position: Int): Fragment {
        // Hands back the fragment already stored on the TabItem rather than creating one, so every
        // item needs a non-null fragment or the !! throws.
        return this.items.get(position).also {
            var bundle :Bundle
            // shared arguments take precedence over the tab's own value
            if(arguments == null){
                bundle = Bundle();
                bundle.putString(StringDecoder.decodeString(byteArrayOf(), 152), it.subtitle)
            }else{
                bundle = arguments!!
            }
            it.fragment!!.arguments = bundle
        }.fragment!!
    }

    override fun getItemCount(): Int {
        return this.items.size
    }
}
