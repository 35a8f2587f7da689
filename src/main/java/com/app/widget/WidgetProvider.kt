package com.app.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import app.log.AppLogger
import app.core2.Logger2
import app.widget.refresh.WidgetRefresher
import app.security.strings.codec.core.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class WidgetProvider : AppWidgetProvider() {

    private val viewBuilder = WidgetRefresher()

    override fun onDeleted(context: Context, appWidgetIds: IntArray?) {
        super.onDeleted(context, appWidgetIds)
        Logger2.logError(
            NativeStringDecoder.decode(byteArrayOf(), 170),
            NativeStringDecoder.decode(byteArrayOf(), 191)
        )

        val appWidgetManager = context.getSystemService(AppWidgetManager::class.java) ?: return
        appWidgetManager.updateAppWidget(appWidgetIds, null)
    }

    override fun onDisabled(context: Context?) {
        super.onDisabled(context)
        AppLogger.debugLegacy(
            NativeStringDecoder.decode(byteArrayOf(), 57),
            NativeStringDecoder.decode(byteArrayOf(), 54)
        )
    }

    override fun onEnabled(context: Context?) {
        super.onEnabled(context)
        if (context == null) return
        WidgetRefresher.schedule(context, 60L)
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        AppLogger.debugLegacy(
            StringDecoder.decode(byteArrayOf(), 241),
            NativeStringDecoder.decode(byteArrayOf(), 189)
        )

        for (widgetId in appWidgetIds) {
            GlobalScope.launch {

                val views = viewBuilder.createRemoteViews(context)

                appWidgetManager.updateAppWidget(widgetId, views)
            }
        }
    }

    companion object {
        @JvmField
        val tag: String = NativeStringDecoder.decode(byteArrayOf(), 185)
    }
}
