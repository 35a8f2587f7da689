/*
 * Builds the clock widget's view tree from layout miq. update fills the date, weekday and time
 * texts from one Calendar reading, then the info panel text and its three tap targets, then the
 * list's remote adapter and item-tap template. What the info panel shows and opens depends on
 * whether the token in StatusWidgetProvider.instanceHolder is empty. The PendingIntents use
 * request codes 0 to 3, so the three activity intents stay separate and FLAG_UPDATE_CURRENT
 * replaces only the extras of the matching one.
 */
package app.clock.widget

import android.app.PendingIntent
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import app.activity.tracker.util.AppContextHolder
import app.data.prefs.DpSdkLauncher
import codec.strings.StringDecoder
import com.soldavex.ui.FragmentLaunchActivity
import com.kuaishou.adapter.SearchActivity
import com.vg.nativecodec.NativeStringDecoder
import com.braratra.WebViewActivity
import com.zalrolor.pelvonor.ListWidgetService
import com.talnovo.widget.StatusWidgetProvider
import com.yzs.dorsalin.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * 系统时钟桌面小部件的 RemoteViews，主要管：
 *  - 时间 / 日期 / 星期文本
 *  - 文本点击 → [SearchActivity]（携带 token）
 *  - 按 token 是否为空跳转 [WebViewActivity] 或 [FragmentLaunchActivity]
 *  - 按钮点击 → 广播给 [StatusWidgetProvider]
 *  - 小部件内部 list view：[ListWidgetService] + 列表项点击通过 [FragmentLaunchActivity]
 */
class ClockWidget : RemoteViews(
    AppContextHolder.getContext().packageName,
    R.layout.miq
) {

    private fun bindInfoPanel() {
        val provider = StatusWidgetProvider.instanceHolder
        val message = buildString {
            // A non-empty token is shown as it is; when it is empty, a fixed prefix followed by
            // firstTitle is shown.
            if (provider.token.isNotEmpty()) {
                append(provider.token)
            } else {
                append(NativeStringDecoder.decodeString(byteArrayOf(), 26))
                append(provider.firstTitle)
            }
        }
        this.setTextViewText(R.id.xtl, message)

        val holder = AppContextHolder
        val context = holder.getContext()
        // Tapping xtl opens SearchActivity with the token as an extra; request code 0 keeps this
        // intent apart from the clt intent, which uses code 1.
        val searchIntent = Intent(holder.getContext(), SearchActivity::class.java).apply {
            putExtra(StringDecoder.decode(byteArrayOf(), 215), provider.token)
        }
        this.setOnClickPendingIntent(
            R.id.xtl,
            PendingIntent.getActivity(context, 0, searchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        )

        val key = provider.token
        // With a token, clt opens WebViewActivity with the token, the key from
        // DpSdkLauncher.resolveUserKey and the value 2; with an empty token, it opens
        // FragmentLaunchActivity with firstTitle.
        val languageIntent = if (key.isNotEmpty()) {
            Intent(holder.getContext(), WebViewActivity::class.java).apply {
                putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 56), key)
                putExtra(StringDecoder.decode(byteArrayOf(), 49), DpSdkLauncher.resolveUserKey(key))
                putExtra(StringDecoder.decode(byteArrayOf(), 163), 2)
            }
        } else {
            Intent(holder.getContext(), FragmentLaunchActivity::class.java).apply {
                putExtra(StringDecoder.decode(byteArrayOf(), 135), provider.firstTitle)
            }
        }
        this.setOnClickPendingIntent(
            R.id.clt,
            PendingIntent.getActivity(holder.getContext(), 1, languageIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        )

        // Tapping wto sends a broadcast with a fixed action to StatusWidgetProvider instead of
        // opening an activity.
        val updateIntent = Intent(holder.getContext(), StatusWidgetProvider::class.java).apply {
            action = NativeStringDecoder.decodeString(byteArrayOf(), 86)
        }
        this.setOnClickPendingIntent(
            R.id.wto,
            PendingIntent.getBroadcast(context, 2, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        )
    }

    private fun bindDateViews() {
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        // Date and time strings use the default locale and the same calendar.time, so all three
        // texts show the same moment.
        val date = SimpleDateFormat(StringDecoder.decode(byteArrayOf(), 78), Locale.getDefault()).format(calendar.time)
        val time = SimpleDateFormat(NativeStringDecoder.decodeString(byteArrayOf(), 114), Locale.getDefault()).format(calendar.time)
        this.setTextViewText(R.id.l0z, date)
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Sunday (1) gives index 0, which
        // is 日.
        this.setTextViewText(R.id.gxk, weekdayNames[dayOfWeek - 1])
        this.setTextViewText(R.id.ext, time)
    }

    private fun bindListAdapter() {
        val holder = AppContextHolder
        val serviceIntent = Intent(holder.getContext(), ListWidgetService::class.java).apply {
            // Inside apply, toUri is the intent's own method; storing its URI form as data makes
            // this intent differ from intents that differ only in extras.
            data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
        }
        this.setRemoteAdapter(R.id.dc0, serviceIntent)

        val searchIntent = Intent(holder.getContext(), FragmentLaunchActivity::class.java).apply {
            putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 38), R.id.dc0)
        }
        // Taps on dc0 items use this template, and the fill-in intent set for each item by the
        // list adapter is merged into it.
        this.setPendingIntentTemplate(
            R.id.dc0,
            PendingIntent.getActivity(
                holder.getContext(),
                3,
                searchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        )
    }

    /**
     * Each step only sets values on this RemoteViews object; nothing appears on screen until the
     * object is handed to the app widget manager.
     */
    fun update() {
        bindDateViews()
        bindInfoPanel()
        bindListAdapter()
    }

    companion object {
        /**
         * Indexed by DAY_OF_WEEK minus 1, so the list starts with Sunday.
         */
        val weekdayNames: List<String> = arrayListOf("日", "一", "二", "三", "四", "五", "六")

        @JvmField
        val EXTRA_KEY = NativeStringDecoder.decodeString(byteArrayOf(), 151)
    }
}
