/*
 * Feeds a collection widget with rows built from the shared Playlist held by StatusWidgetProvider.
 * Each factory copies that holder's state as a layout id, along with its item list, in onCreate
 * and again in onDataSetChanged. Every lifecycle event and every row request is logged through
 * JsonLogger. getViewAt binds a ListItemRemoteViews for the given position.
 */
package com.zalrolor.pelvonor

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import ads.cpu.feed.Playlist
import app.auth.login.FeedItem
import app.clock.widget.ListItemRemoteViews
import app.codec.StringDecoder
import app.log2.JsonLogger
import app.session.SessionHolder
import com.talnovo.widget.StatusWidgetProvider
import com.vg.nativecodec.NativeStringDecoder

class ListWidgetService : RemoteViewsService() {



    class ListRemoteViewsFactory(private val context: Context) : RemoteViewsFactory {


        private var items: List<FeedItem>? = null
        private var layoutId = 0
        override fun onCreate() {
            JsonLogger.logEvent(SessionHolder, NativeStringDecoder.decodeString(byteArrayOf(), 49), StringDecoder.decodeString(byteArrayOf(), 223))

            val instance: Playlist = StatusWidgetProvider.instanceHolder
            // The state value is later passed to bindItem as the layout for every row.
            layoutId = instance.state
            items = instance.items
        }

        override fun onDataSetChanged() {
            JsonLogger.logEvent(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 110), StringDecoder.decodeString(byteArrayOf(), 113))

            val instance: Playlist = StatusWidgetProvider.instanceHolder
            layoutId = instance.state
            items = instance.items
        }

        override fun onDestroy() {
            JsonLogger.logEvent(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 226), StringDecoder.decodeString(byteArrayOf(), 183))


        }

        override fun getCount(): Int {
            // The count stays 8 whatever the list holds. Positions past the end of items, or any
            // position while items is null, get a null item from getOrNull.
            return 8
        }

        override fun getViewAt(i: Int): RemoteViews? {
            val item = items?.getOrNull(i)
            JsonLogger.logEvent(SessionHolder, StringDecoder.decodeString(byteArrayOf(), 112), StringDecoder.decodeString(byteArrayOf(), 190) + item)

            val views = ListItemRemoteViews()
            views.bindItem(i, item, layoutId)
            return views
        }

        override fun getLoadingView(): RemoteViews? {
            return null
        }

        override fun getViewTypeCount(): Int {
            return 1
        }

        /**
         * Ids are just positions, and hasStableIds returns false, so the host cannot match rows by
         * id across data changes.
         */
        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun hasStableIds(): Boolean {
            return false
        }

        companion object {
            @JvmField
            val TAG: String = StringDecoder.decodeString(byteArrayOf(), 0)
        }
    }

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory? {
        // Each bind request gets a new factory, and each factory reads the shared holder on its
        // own.
        val vararg = ListRemoteViewsFactory(this)
        return vararg
    }
}
