package com.talnovo.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import ads.cpu.feed.Playlist
import app.auth.login.FeedItem
import app.clock.timer.AlarmScheduler
import app.widget.AppWidgetHelper
import com.vg.nativecodec.NativeStringDecoder

/**
 * The search/clock widget ([app.clock.widget.ClockWidget] with its hot-word list from
 * [com.zalrolor.pelvonor.ListWidgetService]). It holds the widget's data: the search text set by
 * the search page and the hot words the list update fetched. While a widget is placed, the
 * [AlarmScheduler] tasks update the clock every minute and the list on their own delay.
 */
class StatusWidgetProvider : AppWidgetProvider() {

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        AlarmScheduler.INSTANCE.rescheduleAll()
    }

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        AlarmScheduler.INSTANCE.cancelAll()
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        AppWidgetHelper.update()
    }

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // the widget's refresh button: fetch the list again now
        if (intent.action == ACTION_REFRESH) {
            AlarmScheduler.INSTANCE.scheduleListUpdate(0L)
        }
    }

    companion object {
        /** The action of the refresh button's broadcast ([app.clock.widget.ClockWidget]). */
        @JvmField
        val ACTION_REFRESH: String = NativeStringDecoder.decodeString(byteArrayOf(), 86)

        @JvmStatic
        val instanceHolder: Playlist = Playlist()

        @JvmStatic
        fun setItems(items: List<FeedItem>?) {
            instanceHolder.items = items
        }

        @JvmStatic
        fun setQuery(query: String) {
            instanceHolder.token = query
        }

        @JvmStatic
        fun setStatus(status: String) {
            instanceHolder.token = status
        }
    }
}
