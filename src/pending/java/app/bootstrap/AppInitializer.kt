package app.bootstrap

import android.app.Application
import androidx.lifecycle.ProcessLifecycleOwner
import app.binding.mapper.extended.ActivityTracker
import app.cache.CacheMarker
import app.core2.AppHolder
import app.privacy.init.ApplicationInitializer
import app.report.ReportSender
import app.startup.AppStartup
import app.strings.StringDecoder
import app.support.context.AppFacade
import com.didi.drouter.annotation.Service
import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import java.util.TimeZone

// Runs all ApplicationInitializer implementations, initializes MMKV, registers activity tracking,
// records the daily launch and refreshes the cached state.
@Service(cache = 0, function = [AppStartup::class])
class AppInitializer : AppStartup {
    override fun init(application: Application) {
        AppHolder.application = application

        val initializers = AppFacade.builderFor<ApplicationInitializer>().collect()
        initializers.forEach { it.initialize(application) }

        if (MMKV.getRootDir().isNullOrEmpty()) {
            MMKV.initialize(application)
        }

        application.registerActivityLifecycleCallbacks(ActivityTracker)
        ProcessLifecycleOwner.get().lifecycle.addObserver(ActivityTracker)

        trackDailyLaunch()

        AppHolder.initialized = CacheMarker.INSTANCE.refresh()
    }

    private fun trackDailyLaunch() {
        val dailyKey = ReportSender.serviceLazy.value.getString(StringDecoder.decode(byteArrayOf(), 163), "")
        val lastReport = try {
            Gson().fromJson(dailyKey, ReportSender.ReportEvent::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }

        if (lastReport != null) {
            val lastTime = lastReport.timestamp
            val now = System.currentTimeMillis()
            val dayMs = 86400000L
            val lastDayStart = lastTime - ((lastTime + TimeZone.getDefault().rawOffset) % dayMs)

            // A new local day has started since the last recorded launch
            if (now >= lastDayStart + dayMs) {
                lastReport.timestamp = System.currentTimeMillis()
                lastReport.code++
                ReportSender.send(lastReport)
            }
        } else {
            ReportSender.send(
                ReportSender.ReportEvent(
                    System.currentTimeMillis(),
                    1
                )
            )
        }
    }
}
