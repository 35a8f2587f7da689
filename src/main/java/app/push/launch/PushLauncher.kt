package app.push.launch

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Build
import app.callback.Callback2
import app.databinding4.WidgetManager
import app.feature.contract.ActivityTarget
import app.log.AppLogger
import com.garralia.ui.TabbedBrowserActivity
import com.vg.nativecodec.NativeStringDecoder
import com.widget.launch.WidgetLaunchActivity

internal class PushLauncher : ActivityTarget {
    override fun getTargetClass(): Class<*>? = WidgetLaunchActivity::class.java

    override fun requiresLogin(): Boolean = true

    override fun requestAccess(context: Context, callback: Callback2<Boolean>) {
    }

    override fun launch(context: Context, extras: Intent?): Int {
        val intent = Intent(context, TabbedBrowserActivity::class.java)
        extras?.data?.let { intent.data = it }
        if (context is Application) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity(intent)
        return 0
    }

    override fun launchForResult(context: Context, extras: Intent?): Int {
        AppLogger.logInfoMessage(NativeStringDecoder.decodeString(byteArrayOf(), 43))
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WidgetManager.startWhenReady(context)
            0
        } else -1
    }
}
