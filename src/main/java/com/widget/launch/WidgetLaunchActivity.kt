/*
 * Activity that handles launches carrying widget parameters. handleLaunchIntent reads the launch
 * extras, sends them as common analytics parameters, and reports a launch success only when
 * mid_type is empty. It runs from both onCreate and onNewIntent. After that first call, onCreate
 * may store values or report an event depending on the intent's action, category and one extra. It
 * then makes the window full screen and shows a LoadingFragment over the whole content area.
 */
package com.widget.launch

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import analytics.dispatch.AnalyticsManager
import app.asset.loader.LogHelper
import app.common.helper.builder.StringAppender
import app.common.text.codec.strings.decoder.StringDecoder
import app.core.base.log.Logger4
import app.activity.tracker.util.FragmentNavigator
import app.device.util.WindowUtils
import app.progress.screen.LoadingFragment
import app.sdk.platform.api.EventReporter
import app.widget.track.WidgetStats
import com.qq.e.base.IStart
import com.vg.nativecodec.NativeStringDecoder

class WidgetLaunchActivity : AppCompatActivity(), Logger4, IStart {

    private fun handleLaunchIntent() {
        // 从 Intent 中解析 actionType/launchType/showType
        val intent = intent
        // With no intent, nothing is tracked, logged or reported.
        if (intent != null) {

            LogHelper.logTagged("WidgetManager", "addTWHomePageLaunch")
            LogHelper.logTagged("WidgetManager", "addTWHomePageLaunch 1")
            val actionType = intent.getStringExtra("actionType")
            val launchType = intent.getStringExtra("launchType")
            val showType = intent.getStringExtra("showType")
            val midType = intent.getStringExtra("mid_type")
            // Keys get a tw_ prefix, and showType goes under tw_showStyle. The map allows Any?, so
            // a missing extra is stored as a null value, not skipped.
            val map = HashMap<String, Any?>()
            map["tw_actionType"] = actionType
            map["tw_launchType"] = launchType
            map["tw_showStyle"] = showType
            AnalyticsManager.getInstance().trackCommonParameter(map)
            val builder = StringBuilder()
            builder.append("actionType : ")
            StringAppender.appendAll(builder, actionType, "lauchType : ", launchType, "showType: ")
            LogHelper.logTagged(
                "WidgetManager",
                builder.append(showType).append("formMid: ").append(midType).toString()
            )
            // TextUtils.isEmpty treats null and "" alike, so the success report fires only without
            // a mid_type. With any non-empty mid_type, the analytics parameters are still set
            // above.
            if (TextUtils.isEmpty(midType)) {
                LogHelper.logTagged("WidgetManager", "addTWHomePageLaunch 2")
                WidgetStats.reportLaunchSuccess(this, actionType, launchType, showType)
            }
        }
    }


    /**
     * A getter, not a stored field: each read builds a new LoadingFragment.
     */
    private val createHomeFragment: Fragment get() = LoadingFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Cleared before super.onCreate, so no window background is drawn behind the content.
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        handleLaunchIntent()
        // Both the action and the category must match. The extra check below is separate, so both
        // blocks can run for one intent.
        if (intent.action == NativeStringDecoder.decodeString(byteArrayOf(), 124) &&
            intent.categories.contains(StringDecoder.decode(byteArrayOf(), 157))
        ) {
            val key = StringDecoder.decode(byteArrayOf(), 76)
            val group = NativeStringDecoder.decodeString(byteArrayOf(), 113)
            StringAppender.putEncoded(byteArrayOf(), 211, group, key)
        }
        if (intent.getStringExtra(StringDecoder.decode(byteArrayOf(), 135)) ==
            NativeStringDecoder.decodeString(byteArrayOf(), 24)
        ) {

            EventReporter.report(
                StringDecoder.decode(byteArrayOf(), 57),
                mapOf(StringDecoder.decode(byteArrayOf(), 0) to NativeStringDecoder.decodeString(byteArrayOf(), 176))
            )
            val key = StringDecoder.decode(byteArrayOf(), 147)
            val group = NativeStringDecoder.decodeString(byteArrayOf(), 148)
            StringAppender.putEncoded(byteArrayOf(), 95, group, key)
        }
        WindowUtils.makeWindowFullScreen(window)
        // Placed in android.R.id.content, the activity's root content container, so the activity
        // sets no layout of its own.
        FragmentNavigator.showFragmentLogged(
            supportFragmentManager,
            createHomeFragment,
            android.R.id.content,
            NativeStringDecoder.decodeString(byteArrayOf(), 1)
        )

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleLaunchIntent()
    }
}
