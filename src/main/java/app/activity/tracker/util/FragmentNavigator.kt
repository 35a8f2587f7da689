package app.activity.tracker.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.log2.JsonLogger
import app.text.builder.support.StringAppender
import app.text.codec.internal.runtime.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * Fragment transaction helpers that log each operation.
 */
object FragmentNavigator {
    @JvmField
    val TAG = NativeStringDecoder.decodeString(byteArrayOf(), 91)

    /**
     * Show a fragment in a container and commit, allowing state loss.
     *
     * An already added fragment is shown; otherwise the container content is replaced.
     * Custom animations are applied only when both resources are non-zero.
     *
     * @param manager The fragment manager.
     * @param fragment The fragment to show.
     * @param containerId The container view ID.
     * @param tag If non-empty, used as the fragment tag.
     * @param enterAnim Animation resource for entering.
     * @param exitAnim Animation resource for exiting.
     */
    fun showFragmentAnimated(
        manager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = "",
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        val logTag = NativeStringDecoder.decodeString(byteArrayOf(), 42)
        val builder = StringBuilder().append(NativeStringDecoder.decodeString(byteArrayOf(), 103)).append(fragment)
        JsonLogger.debug(logTag, StringAppender.buildWithDecodedInt(byteArrayOf(), 167, builder, containerId))
        val tx = manager.beginTransaction()
        // Animations only affect operations added after this call
        if (enterAnim != 0 && exitAnim != 0) {
            tx.setCustomAnimations(enterAnim, exitAnim)
        }
        if (fragment.isAdded) {
            tx.show(fragment)
        } else {
            if (tag.isEmpty()) tx.replace(containerId, fragment)
            else tx.replace(containerId, fragment, tag)
        }
        tx.commitAllowingStateLoss()
    }

    /**
     * Remove a fragment if it is added, committing with state loss allowed.
     *
     * @param manager The fragment manager.
     * @param fragment The fragment to remove.
     */
    fun removeFragment(manager: FragmentManager, fragment: Fragment) {
        JsonLogger.debug(StringDecoder.decode(byteArrayOf(), 32), StringDecoder.decode(byteArrayOf(), 45) + fragment)
        val tx = manager.beginTransaction()
        if (fragment.isAdded) {
            tx.remove(fragment)
            tx.commitAllowingStateLoss()
        }
    }

    /**
     * Log and show a fragment without custom animations.
     *
     * @param manager The fragment manager.
     * @param fragment The fragment to show.
     * @param containerId The container view ID.
     * @param tag If non-empty, used as the fragment tag.
     */
    fun showFragmentLogged(
        manager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = ""
    ) {
        val logTag = NativeStringDecoder.decodeString(byteArrayOf(), 184)
        val builder = StringBuilder().append(NativeStringDecoder.decodeString(byteArrayOf(), 15)).append(fragment)
        JsonLogger.debug(logTag, StringAppender.finishWithDecodedInt(byteArrayOf(), 46, builder, containerId))
        showFragmentAnimated(manager, fragment, containerId, tag, 0, 0)
    }
}
