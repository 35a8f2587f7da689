/*
 * Extension shortcuts that wrap an Activity or a ViewGroup in the matching ItemModel.
 */
package app.target

import android.app.Activity
import android.view.ViewGroup

fun Activity.forActivity() = ActivityTarget(this);

fun ViewGroup.forGroup() = ViewGroupTarget(this);
