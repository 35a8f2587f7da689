/*
 * Adapts an Activity to ItemModel by using the Activity's content view as parent. It holds one
 * value that hasValue compares with equals.
 */
package app.target

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.target.api.ItemModel

class ActivityTarget(override val activity: Activity) : ItemModel {
    private var value: Any? = null

    override val parent: ViewGroup?
        get() {
            // Returns null when the content view is missing or is not a ViewGroup.
            return activity.findViewById<View?>(android.R.id.content) as? ViewGroup?
        }

    override fun close() {

    }

    override fun hasValue(value: Any): Boolean = this.value == value

    override fun setValue(value: Any) {
        this.value = value
    }
}
