/*
 * Fans events out to every WidgetLifecycle registered under a string key in the DisplaySettings
 * singleton: lifecycle calls, visibility changes, track and feed clicks or exposures, and widget
 * updates. Each dispatch method looks the list up again on every call, so it sees whatever is
 * registered at that moment, and invokes one callback per component in list order. No state is
 * kept here; the singleton's registry is the only shared data. findComponentName resolves a
 * display name, trying the given key before scanning all keys.
 */
package app.data.prefs

import android.content.Context
import app.auth.login.FeedItem
import app.auth.login.WidgetLifecycle
import app.book.model.Track
import app.pages.navigation.DisplaySettings

object LifecycleDispatcher {

    /**
     * A null result makes each dispatcher below return without calling anything; an empty list has
     * the same effect through the loop.
     */
    private fun getComponents(key: String): List<WidgetLifecycle>? {
        return DisplaySettings.getInstance().getItems(key)
    }

    fun destroyComponents(key: String) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onDestroy()
        }
    }

    fun dispatchVisibility(key: String, visibility: Int, flag: Boolean) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onVisibilityChanged(visibility, flag)
        }
    }

    fun restoreComponents(key: String, context: Context, track: Track) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onTrackShown(context, track)
        }
    }

    fun attachComponents(key: String, context: Context, track: Track) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onTrackClick(context, track)
        }
    }

    fun bindComponents(key: String, context: Context, feedItem: FeedItem) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onFeedClick(context, feedItem)
        }
    }

    fun dispatchConfigChange(key: String, extra: Int, flag1: Boolean, flag2: Boolean) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.updateWidget(extra, flag1, flag2)
        }
    }

    fun detachComponents(key: String, context: Context, track: Track) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onTrackExposed(context, track)
        }
    }

    fun releaseComponents(key: String, context: Context, feedItem: FeedItem) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onFeedShown(context, feedItem)
        }
    }

    fun resumeComponents(key: String) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onResume()
        }
    }

    fun createComponents(key: String) {
        val components = getComponents(key) ?: return
        for (component in components) {
            component.onCreate()
        }
    }

    fun findComponentName(key: String): String {
        val components = getComponents(key)
        var name = if (components != null) {
            // Takes the first component whose widgetName is non-empty, e.g. names ["", "clock"]
            // give "clock"; an empty list or all-empty names give "".
            components.firstOrNull { it.widgetName.length > 0 }?.widgetName ?: ""
        } else {
            ""
        }
        // No named component under this key: fall back to the first named one of any key.
        if (name.length <= 0) {
            // Order follows itemsByKey's value iteration; the original key is scanned again but
            // cannot match, since it had no named component.
            for (entry in DisplaySettings.getInstance().itemsByKey.values) {
                val found = entry.firstOrNull { it.widgetName.length > 0 }
                if (found != null) {
                    return found.widgetName
                }
            }
        }
        // Reached only with a name from the key's own list, or "" when no list under any key holds
        // a named component.
        return name
    }
}
