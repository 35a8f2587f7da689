/*
 * Shows a fragment in a container with one transaction. A fragment that is already added is only
 * made visible. Otherwise it replaces the container's contents, with a tag only when tag is
 * non-empty.
 */
package app.binding.mapper.extended

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.util.codec.string.impl.StringCodec

object FragmentNavigator {
    init {
        // The decoded value is not used.
        StringCodec.decodeString(byteArrayOf(), 226)
    }

    fun showFragment(
        fm: FragmentManager,
        fragment: Fragment,
        @IdRes containerViewId:Int,
        tag:String = "",
    ) {
        val transaction = fm.beginTransaction()
        if (fragment.isAdded) {
            transaction.show(fragment)
        } else {
            if (tag.isEmpty()) {
                transaction.replace(containerViewId, fragment)
            } else {
                transaction.replace(containerViewId, fragment, tag)
            }
        }
        // Commits even after state has been saved, so this change can be lost if the activity is
        // later restored.
        transaction.commitAllowingStateLoss()

    }
}
