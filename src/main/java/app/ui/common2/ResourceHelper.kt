/*
 * Groups static helpers that reach the application's resources through AppHolder: building a state
 * drawable from two drawable IDs, looking up a resource entry name, and two logging calls keyed by
 * a string.
 */
package app.ui.common2

import androidx.core.content.res.ResourcesCompat
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import app.core2.AppHolder
import app.core2.Logger2
import app.util.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

object ResourceHelper {
    @JvmStatic
    fun storeValue(value: Any, key: String) {
        Logger2.logInfo(StringDecoder.decodeString(byteArrayOf(), 1), key)
    }

    @JvmStatic
    fun storeFlag(value: Any, key: String) {
        Logger2.logError(NativeStringDecoder.decodeString(byteArrayOf(), 137), key)
    }

    // Pressed, checked and selected states share the active drawable; all other states use the default one.
    @JvmStatic
    fun createStateDrawable(activeId: Int, defaultId: Int): Drawable {
        // Both drawables are resolved against the application's resources with a null theme, not
        // against an activity's theme.
        val activeDrawable: Drawable? = ResourcesCompat.getDrawable(
            AppHolder.application.getResources(),
            activeId,
            null
        )
        val defaultDrawable: Drawable? = ResourcesCompat.getDrawable(
            AppHolder.application.getResources(),
            defaultId,
            null
        )
        val stateDrawable: StateListDrawable = StateListDrawable()
        stateDrawable.addState(intArrayOf(android.R.attr.state_pressed), activeDrawable)
        stateDrawable.addState(intArrayOf(android.R.attr.state_checked), activeDrawable)
        stateDrawable.addState(intArrayOf(android.R.attr.state_selected), activeDrawable)
        // The empty state set matches every state, so it has to be added last; StateListDrawable
        // uses the first entry whose states match, in insertion order.
        stateDrawable.addState(intArrayOf(), defaultDrawable)
        return stateDrawable
    }

    @JvmStatic
    fun getResourceName(id: Int): String {
        // getResourceEntryName throws for an ID with no resource, such as 0, so callers get an
        // empty string instead of an exception.
        try {
            return AppHolder.application.getResources().getResourceEntryName(id)
        } catch (e: Exception) {
            // unknown id: fall back to an empty name
        }
        return ""
    }
}
