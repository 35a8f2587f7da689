package app.target.api

import android.app.Activity
import android.view.ViewGroup

/** Where an ad is shown: an activity or a view group, holding the ad value placed in it. */
interface ItemModel {
    val activity: Activity?
    val parent: ViewGroup?

    fun close()

    fun hasValue(value: Any): Boolean

    fun setValue(value: Any)
}
