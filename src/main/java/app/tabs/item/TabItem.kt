/*
 * Base for a tab entry: subclasses give its type, name, title resource and fragment creation,
 * while defaults leave it selectable, visible and without an icon.
 */
package app.tabs.item

import android.graphics.drawable.Drawable
import androidx.fragment.app.Fragment
import app.recents.analytics.AnalyticsTracker
import io.reactivex.rxjava3.core.Observable

abstract class TabItem {

    abstract val type: Int

    abstract val name: String

    var title: String = ""

    abstract val titleResId: Int

    open val icon: Drawable?
        get() = null

    open val isSelectable: Boolean
        get() = true

    open val isVisible: Boolean
        get() = true

    var fragment: Fragment? = null

    abstract fun observeFragment(): Observable<Fragment>

    abstract fun createFragment(): Fragment

    open fun register() {
        // Logs the abstract name as the event, so each subclass's name decides which analytics
        // event registering records.
        AnalyticsTracker.instance.logEventWithValue(name)
    }
}
