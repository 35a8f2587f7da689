/*
 * Builds a debug screen as a list of segments, each producing one diagnostic summary from SDK,
 * config, cache, registry and repository singletons. createBinding inflates the layout,
 * getRecyclerView exposes its list, and collectItems supplies the segments in display order.
 * onActivityCreated attaches the view model, waits in a coroutine for loadInfo, and then observes
 * the flag LiveData so that every emission triggers viewModel.refreshCounts. Several segments
 * override onAttach to open another fragment through showForResult on the host activity's fragment
 * manager. Many summaries call blockingGet on RxJava Singles inside suspend functions, so the
 * calling coroutine's thread waits for each cache or time read.
 */
package app.asset.picker

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.cache.AppSdk
import app.asset.picker.feature.config.ConfigRepo
import app.asset.picker.feature.config.model.DeviceEntry
import app.asset.picker.feature.config.model.RuntimeStats
import app.asset.picker.feature.databinding.DebugInfoBinding
import app.asset.picker.BaseBindingFragment.BaseSegment
import app.asset.picker.BaseBindingFragment.Segment
import app.asset.picker.feature.network.DeviceInfoHolder
import app.asset.picker.feature.status.RouteRepo
import app.asset.picker.feature.sync.data.SyncRepository
import app.asset.picker.service.ServiceRegistry
import app.asset.picker.service.engine.SettingsHolder
import app.asset.picker.service.sdk.VersionHolder
import app.cache.store.CacheStore
import app.base.lib.core.support.log.AppLogger
import app.base.lib.core.support.storage.PrefsStore
import app.nav.fragment.ToastUtils
import app.base.lib.data.keys.PrefKeys
import app.device.info.core.meta.DeviceInfo
import app.ext.lib.config.remote.api.ConfigHolder
import app.ext.lib.device.core.manager.DeviceRegistry
import app.cache.config.ActivityRouter
import com.vg.nativecodec.cUJLUO
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The lateinit binding is assigned only in createBinding, so onActivityCreated and getRecyclerView
 * depend on createBinding having run first; otherwise Kotlin throws
 * UninitializedPropertyAccessException.
 */
class DebugInfoFragment : BaseBindingFragment() {

    private lateinit var binding: DebugInfoBinding
    /**
     * The lazy delegate defers the ViewModelProvider lookup until first use, which is in
     * onActivityCreated once the fragment is attached; because it is scoped to this fragment, the
     * same view model is returned for as long as the fragment's ViewModelStore lives.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(DebugInfoViewModel::class.java) }
    private val viewModel: DebugInfoViewModel
        get() = viewModelLazy.value

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewDataBinding {
        // Passing false for attachToParent leaves attaching the root view to whoever receives the
        // returned binding.
        binding = DebugInfoBinding.inflate(inflater, container, false)
        return binding
    }

    /**
     * The capacity of 16 is only a starting size: twenty-three segments are added below and the
     * ArrayList grows to hold them; the order of the addItem calls is the order the segments are
     * collected in.
     */
    override suspend fun collectItems(): ArrayList<Segment> {
        return ArrayList<Segment>(16).apply {
            addItem(this, PackageNameItem())
            addItem(this, SystemInfoItem())
            addItem(this, HostItem())
            addItem(this, NetworkInfoItem())
            addItem(this, AppVersionItem())
            addItem(this, ServiceItem())
            addItem(this, SessionItem())
            addItem(this, CountItem())
            addItem(this, UserItem())
            addItem(this, TokenItem())
            addItem(this, DeviceItem())
            addItem(this, ReportItem())
            addItem(this, LogItem())
            addItem(this, FeatureFlagsItem())
            addItem(this, RouteItem())
            addItem(this, ErrorCodeItem())
            addItem(this, EnvironmentItem())
            addItem(this, ConfigItem())
            addItem(this, DateItem())
            addItem(this, BuildItem())
            addItem(this, QueryCountItem())
            addItem(this, VersionItem())
            addItem(this, UpdateItem())
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The view model is set on the binding before the coroutine starts, so the layout can read
        // it even while loadInfo is still running.
        binding.setViewModel(viewModel)
        fragmentScope().launch {
            viewModel.loadInfo()
            // The observer is registered only after loadInfo returns, with the fragment itself as
            // lifecycle owner; LiveData still delivers its current value on registration, so a
            // value set during loading is not lost.
            viewModel.flagLiveData().observe(this@DebugInfoFragment, Observer {
                refreshCounts(it)
            })
        }
    }

    /**
     * The Boolean from the flag LiveData is ignored: true and false emissions both lead to the
     * same viewModel.refreshCounts call.
     */
    private fun refreshCounts(ignore: Boolean) {
        viewModel.refreshCounts()
    }

    override fun getRecyclerView(): RecyclerView {
        return binding.recycler
    }

    /**
     * The summary is the DeviceInfo.NAME constant, so it does not change between calls.
     */
    class PackageNameItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 124)) {

        override suspend fun getSummary(): CharSequence {
            return DeviceInfo.NAME
        }

    }

    class SystemInfoItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 88)) {

        override suspend fun getSummary(): CharSequence {
            // The log call runs every time this summary is computed, not once per screen.
            AppLogger.debugLegacy(
                cUJLUO.ooOOOoOo(byteArrayOf(), 112),
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 214) + DeviceInfo.SYSTEM
            )
            return DeviceInfo.SYSTEM
        }

    }

    class HostItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 72)) {

        override suspend fun getSummary(): CharSequence {
            // An empty string is the default, so a missing preference yields the channel, the
            // middle text and an immediate ")".
            val stored = PrefsStore.getString(
                context,
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 16),
                ""
            )
            return AppSdk.getChannel() +
                    oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 239) +
                    stored + ")"
        }

    }

    class NetworkInfoItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 221)) {

        override suspend fun getSummary(): CharSequence {
            // Kotlin string concatenation inserts the text null if region or oaid is null rather
            // than throwing.
            val config = AppSdk.getConfigInstance()
            return oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 123) +
                    config.region + cUJLUO.ooOOOoOo(byteArrayOf(), 194) + config.oaid
        }

    }

    class AppVersionItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 207)) {

        override suspend fun getSummary(): CharSequence {
            // getPackageInfo throws NameNotFoundException when the package cannot be found; the
            // catch covers that and any other exception by returning a single fallback text.
            try {
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                return oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o000O0(
                    StringBuilder().append(packageInfo.versionName)
                        .append(cUJLUO.ooOOOoOo(byteArrayOf(), 248)),
                    packageInfo.versionCode, ')'
                )
            } catch (e: Exception) {
                return cUJLUO.ooOOOoOo(byteArrayOf(), 104)
            }
        }

        /**
         * After the base behaviour, a non-null context that resolves to an activity opens
         * HostItemFragment; the emitted results are discarded by the empty onNext.
         */
        override fun onAttach(context: Context?, position: Int) {
            super.onAttach(context, position)
            if (context != null) {
                val activity = ToastUtils.findActivity(context)
                if (activity != null) {
                    val fragment = HostItemFragment.newInstance()
                    fragment.showForResult(activity.supportFragmentManager, cUJLUO.ooOOOoOo(byteArrayOf(), 34))
                        .subscribeBy(onNext = {})
                }
            }
        }

    }

    class ServiceItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 103)) {

        override suspend fun getSummary(): CharSequence {
            // Returns whatever AppSdk.getSdkType reports, with no formatting.
            return AppSdk.getSdkType()
        }

    }

    class SessionItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 117)) {

        override suspend fun getSummary(): CharSequence {
            // A prefix text is placed before the product id.
            return cUJLUO.ooOOOoOo(byteArrayOf(), 242) + AppSdk.getProductId()
        }

    }

    class CountItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 229)) {

        override suspend fun getSummary(): CharSequence {
            // Returns the channel value kept by AppSdk, with no formatting.
            return AppSdk.getStoredChannel()
        }

    }

    class DeviceItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 49)) {

        override suspend fun getSummary(): CharSequence {
            // Three cases: a null list and an empty list each get their own text, and otherwise
            // the count is shown, e.g. three devices give the prefix followed by "3]".
            val deviceList = DeviceRegistry.getInstance().getDeviceListInfo()
            return if (deviceList == null) {
                cUJLUO.ooOOOoOo(byteArrayOf(), 229)
            } else if (deviceList.devices.isEmpty()) {
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 127)
            } else {
                cUJLUO.ooOOOoOo(byteArrayOf(), 23) + deviceList.devices.size + "]"
            }
        }

    }

    class UserItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 33)) {

        override suspend fun getSummary(): CharSequence {
            // The device id is followed by a separator text, the app id and a closing ")".
            return AppSdk.getDeviceId() + cUJLUO.ooOOOoOo(byteArrayOf(), 16) + AppSdk.getAppId() + ")"
        }

    }

    class TokenItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 67)) {

        override suspend fun getSummary(): CharSequence {
            // Shows the SDK's oaid value as is.
            return AppSdk.getOaid()
        }

    }

    /**
     * ReportItem's summary reads route info, cache values and three timestamps, then returns one
     * of three results depending on whether stats exist and are ok.
     */
    class ReportItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 10)) {

        // Describes a time value against the last recorded time
        private fun timeAgoDetail(time: Long, prefix: String): String {
            // The time Single is mapped and then blocked on, so each call waits for
            // AppSdk.getTime; the value of the final helper call in the lambda becomes the
            // returned string.
            return AppSdk.getTime().map { lastTime ->
                var timeDescription = oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 157)
                // Only positive inputs are compared: the elapsed gap is converted from
                // milliseconds to seconds and checked against time, e.g. a gap of 90,000 ms is 90
                // s, and with time = 120 the check 90 < 120 picks the second description.
                if (time > 0L) {
                    val now = System.currentTimeMillis()
                    // Math.abs makes the comparison the same whether lastTime lies before or after
                    // the current clock.
                    if (Math.abs(now - lastTime) / 1000L < time) {
                        timeDescription = cUJLUO.ooOOOoOo(byteArrayOf(), 183)
                    }
                }
                // The -1 used by callers when route info is missing is replaced by a separate text
                // instead of printing "-1"; 0 skips the comparison above and prints "0".
                val timeText = if (time != -1L) time.toString() else cUJLUO.ooOOOoOo(byteArrayOf(), 86)
                val builder = oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.ooOOoo0o(prefix)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 166, builder, timeText)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0OoO0o(byteArrayOf(), 102, builder, timeDescription)
            }.blockingGet()
        }

        /**
         * This override does not call super.onAttach, unlike the other onAttach overrides in this
         * file; with a resolvable activity it opens ItemListFragment and ignores its results.
         */
        override fun onAttach(context: Context?, position: Int) {
            if (context != null) {
                val activity = ToastUtils.findActivity(context)
                if (activity != null) {
                    val fragment = ItemListFragment.create()
                    fragment.showForResult(
                        activity.supportFragmentManager,
                        oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 169)
                    ).subscribeBy(onNext = {})
                }
            }
        }

        override suspend fun getSummary(): CharSequence {
            // Every value below is computed with safe calls even when stats are null or not ok,
            // including the blocking cache reads, before the branch at the end picks what is
            // returned.
            val debugInfo = ConfigRepo.getStats()
            val routeInfo = debugInfo?.getRouteInfo()
            // joinToString with no separator argument uses ", ", so a list of 1 and 2 becomes "1,
            // 2".
            val list = routeInfo?.getList()?.joinToString(transform = { it.toString() })
            // The route tail is built only when route info exists; it waits on the cached int
            // stored under the route key and appends routes.count after it.
            val tail = debugInfo?.getRouteInfo()
                ?.let { routes ->
                    val stackName = routes.names?.joinToString(transform = { it.toString() })
                    val errorCode = CacheStore.rxCache().getInt(PrefKeys.routeKey()).blockingGet()
                    val count = routes.count
                    val builder = StringBuilder()
                    builder.append(cUJLUO.ooOOOoOo(byteArrayOf(), 14))
                    builder.append(routes.current)
                    oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 127, builder, stackName)
                    val builder3 = builder.append(cUJLUO.ooOOOoOo(byteArrayOf(), 243))
                        .append(errorCode).append('(').append(count)
                    oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0oOooO0(byteArrayOf(-87, -12), 164, builder3)
                }
            // Each of the four parts contributes its type, and a null part makes StringBuilder
            // append the text null for that slot.
            val summary = debugInfo?.getSummaryInfo()
                ?.let { summary ->
                    StringBuilder()
                        .append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 187))
                        .append(summary.getAlpha()?.getType())
                        .append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 125))
                        .append(summary.getBeta()?.getType())
                        .append(cUJLUO.ooOOOoOo(byteArrayOf(), 60))
                        .append(summary.getGamma()?.getType())
                        .append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 209))
                        .append(summary.getDelta()?.getType())
                        .toString()
                }
            val extraInfo = debugInfo?.getExtra()
                ?.let { extra ->
                    oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 247) + extra.getNote()
                }
            // A missing stats object, device list or device collection counts as zero devices.
            val deviceCount = debugInfo?.getDeviceList()?.getDevices()?.size ?: 0
            val sizeText = oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oOoOoO0o(byteArrayOf(), 219, StringBuilder(), deviceCount)
            // Start, end and update default to -1 when absent, which timeAgoDetail shows with its
            // alternate text; each of the three calls waits on getTime separately.
            val start = timeAgoDetail(
                routeInfo?.getStart() ?: -1L,
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 184)
            )
            val end = timeAgoDetail(
                routeInfo?.getEnd() ?: -1L,
                cUJLUO.ooOOOoOo(byteArrayOf(), 30)
            )
            val update = timeAgoDetail(
                routeInfo?.getUpdate() ?: -1L,
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 102)
            )
            // When route info is missing the page count falls back to 50.
            val pageCount = debugInfo?.getRouteInfo()?.getPageCount() ?: 50
            val pageCache = CacheStore.rxCache()
            val pageValue = pageCache.getInt(PrefKeys.pageKey()).blockingGet()
            // With a cached page value of 7 and no route info this gives the prefix followed by
            // "7(50)".
            val pageText = oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 98) +
                    pageValue + "(" + pageCount + ")"
            // The tab count falls back to 50 as well when route info is missing.
            val tabCount = debugInfo?.getRouteInfo()?.getTabCount() ?: 50
            val tabCache = CacheStore.rxCache()
            val tabKey = PrefKeys.tabKey()
            // Like the page value, the tab value is read by blocking on the cache.
            val tabValue = tabCache.getInt(tabKey).blockingGet()
            val pageKey = debugInfo?.getRouteInfo()?.getPageKey()
            val pageTitle = debugInfo?.getRouteInfo()?.getPageTitle()
            val pageName = debugInfo?.getRouteInfo()?.getPageName()
            val pageFooter = debugInfo?.getRouteInfo()?.getPageFooter()
            val tags = debugInfo?.getRouteInfo()?.getTags()?.joinToString(transform = { it.toString() })
            // builder1 collects the page section: key, tags, tab value with its count in
            // parentheses, title, footer and finally the name through the call whose result
            // becomes page.
            val builder1 = StringBuilder()
            oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 198, builder1, pageKey)
            oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 169, builder1, tags)
            builder1.append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 65))
            builder1.append(tabValue)
            builder1.append('(')
            builder1.append(tabCount)
            oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oo0o0O0O(byteArrayOf(), 245, builder1, pageTitle)
            oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oo0o0O0O(byteArrayOf(), 171, builder1, pageFooter)
            val page = oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.ooOOO0o(byteArrayOf(), 34, builder1, pageName)

            // A null stats object and a not-ok one each return their own text; only ok stats get
            // the composed text with ten parts, ending with the closing helper call.
            return if (debugInfo == null) {
                cUJLUO.ooOOOoOo(byteArrayOf(), 100)
            } else if (!debugInfo.isOk()) {
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 188)
            } else {
                val builder6 = StringBuilder()
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oo0o0O0O(byteArrayOf(), 49, builder6, start)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oo0o0O0O(byteArrayOf(), 58, builder6, end)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 62, builder6, update)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oo0o0O0O(byteArrayOf(), 116, builder6, list)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oo0o0O0O(byteArrayOf(), 111, builder6, tail)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 116, builder6, sizeText)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 6, builder6, summary)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 109, builder6, extraInfo)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 43, builder6, pageText)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.oo0o0O0O(byteArrayOf(), 14, builder6, page)
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0oOooO0(byteArrayOf(), 150, builder6)
            }
        }

    }

    class LogItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 7)) {

        override suspend fun getSummary(): CharSequence {
            // Null stats, a null log list and an empty one all return the same text; otherwise the
            // size is shown, e.g. four logs give the prefix followed by "4]".
            val stats = ConfigRepo.getStats()
            val list = stats?.getLogs()
            if (list == null || list.isEmpty()) {
                return oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 55)
            }
            return cUJLUO.ooOOOoOo(byteArrayOf(), 139) + list.size + "]"
        }

    }

    class FeatureFlagsItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 15)) {

        /**
         * When the context resolves to an activity, the instance from ItemFactory is shown and its
         * results are ignored.
         */
        override fun onAttach(context: Context?, position: Int) {
            super.onAttach(context, position)
            if (context != null) {
                val activity = ToastUtils.findActivity(context)
                if (activity != null) {
                    val fragment = ItemFactory.newInstance()
                    fragment.showForResult(activity.supportFragmentManager, cUJLUO.ooOOOoOo(byteArrayOf(), 138))
                        .subscribeBy(onNext = {})
                }
            }
        }

        override suspend fun getSummary(): CharSequence {
            return buildString {
                // The first text depends on AppSdk.isDebug; then the flag is written as 1 or 0 and
                // the route limit as a number, e.g. flag on with limit 20 gives "[1", a separator,
                // then "20]".
                if (AppSdk.isDebug()) {
                    append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 207))
                } else {
                    append(cUJLUO.ooOOOoOo(byteArrayOf(), 125))
                }
                append('[')
                append(if (AppSdk.isFlagOn()) 1 else 0)
                append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 129))
                val debugInfo = ConfigRepo.getStats()
                // -1 stands in for the limit when stats or route info are missing.
                val size = debugInfo?.getRouteInfo()?.getLimit() ?: -1
                append(size)
                append(']')
            }
        }

    }

    class RouteItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 145)) {

        override fun onAttach(context: Context?, position: Int) {
            super.onAttach(context, position)
            if (context != null) {
                val activity = ToastUtils.findActivity(context)
                if (activity != null) {
                    // The router result is cast with as?, so if navigation yields anything that is
                    // not a BaseBindingFragment, fragment is null and nothing is shown.
                    val router = ActivityRouter.getInstance()
                    val fragment = router.getRouter(
                        oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 197)
                    ).navigation() as? BaseBindingFragment
                    fragment?.showForResult(
                        activity.supportFragmentManager,
                        oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 165)
                    )?.subscribeBy(onNext = {})
                }
            }
        }

        override suspend fun getSummary(): CharSequence {
            // Comparing the LiveData value with true makes a null value appear as false.
            return oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o00oOoO('[')
                .append(RouteRepo.getFlag().value == true)
                .append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 8))
                .append(RouteRepo.getCount())
                .append(cUJLUO.ooOOOoOo(byteArrayOf(), 112))
                .append(AppSdk.getLast()).append(']').toString()
        }

    }

    class ErrorCodeItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 125)) {

        /**
         * This override adds nothing beyond the base behaviour, and the same holds for
         * EnvironmentItem and ConfigItem.
         */
        override fun onAttach(context: Context?, position: Int) {
            super.onAttach(context, position)
        }

        override suspend fun getSummary(): CharSequence {
            // The cast to SettingsHolder? turns a missing service into a null holder, which
            // reaches the else branch; a registered service of another type makes the cast throw
            // ClassCastException.
            val holder = ServiceRegistry.getService(
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 50)
            ) as SettingsHolder?
            return when (holder?.getCode()) {
                -1 -> oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 143)
                // Codes -1 through 2 each map to their own text; any other code or a null holder
                // goes to the else branch.
                0 -> oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 118)
                1 -> oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 37)
                2 -> oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 29)
                else -> oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 247)
            }
        }

    }

    class EnvironmentItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 42)) {

        override fun onAttach(context: Context?, position: Int) {
            super.onAttach(context, position)
        }

        override suspend fun getSummary(): CharSequence {
            // The network type is placed between a prefix text and "]".
            return cUJLUO.ooOOOoOo(byteArrayOf(), 20) + DeviceInfoHolder.getNetworkType() + "]"
        }

    }

    class ConfigItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 42)) {

        override fun onAttach(context: Context?, position: Int) {
            super.onAttach(context, position)
        }

        override suspend fun getSummary(): CharSequence {
            // ConfigHolder's settings are turned into text by string concatenation, so their
            // toString decides what appears.
            return oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 73) +
                    ConfigHolder.getInstance().getSettings() + "]"
        }

    }

    class DateItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 158)) {

        override suspend fun getSummary(): CharSequence {
            val dateText = try {
                // Any failure, whether from the blocking time read, the pattern or the formatting,
                // leaves dateText empty, so the result still ends with the clock name, separator
                // and ")".
                val now = AppSdk.getTime().blockingGet()
                val pattern = oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 188)
                // SimpleDateFormat without a Locale argument uses the device's default locale.
                val time = SimpleDateFormat(pattern).format(Date(now))
                time
            } catch (e: Exception) {
                ""
            }
            return ClockInfo.getClockName() + cUJLUO.ooOOOoOo(byteArrayOf(), 163) + dateText + ")"
        }

    }

    class VersionItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 215)) {

        override suspend fun getSummary(): CharSequence {
            // Returns the version string from VersionHolder as is.
            return VersionHolder.getVersion()
        }

    }

    class BuildItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 63)) {

        override suspend fun getSummary(): CharSequence {
            // One of two texts is picked by VersionHolder.isReady.
            val state = if (VersionHolder.isReady()) {
                oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 255)
            } else {
                cUJLUO.ooOOOoOo(byteArrayOf(), 101)
            }
            val sceneName = ConfigRepo.getStats()?.getScene()?.getName()
            // A fresh RuntimeStats is created on each call and appended through its toString; it
            // is not read from ConfigRepo.
            val stats = RuntimeStats()
            val builder = oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.ooOOoo0o(state)
            oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0O0oo00(byteArrayOf(), 178, builder, sceneName)
            val builder1 = builder
                .append(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 185))
                .append(stats)
            return oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0oOooO0(byteArrayOf(), 135, builder1)
        }

    }

    class UpdateItem : BaseSegment(cUJLUO.ooOOOoOo(byteArrayOf(), 143)) {

        override fun onAttach(context: Context?, position: Int) {
            super.onAttach(context, position)
            if (context != null) {
                val activity = ToastUtils.findActivity(context)
                if (activity != null) {
                    // When the context resolves to an activity, the UpdateFactory instance is
                    // shown and its results are ignored.
                    val fragment = UpdateFactory.newInstance()
                    fragment.showForResult(activity.supportFragmentManager, cUJLUO.ooOOOoOo(byteArrayOf(), 98))
                        .subscribeBy(onNext = {})
                }
            }
        }

        override suspend fun getSummary(): CharSequence {
            // A null fetch result makes the message null, which is what the helper receives
            // between "[" and "]".
            val result = SyncRepository.fetch()
            return oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o0oo00o(
                oo0Oo0oO.oOOOOoo.o0O0OoOo.ooOOOoOo.ooOOOoOo.o00oOoO('['),
                result?.getMessage(), ']'
            )
        }

    }

    class QueryCountItem : BaseSegment(oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 126)) {

        /**
         * The prefix is computed once per segment instance and reused for every device key.
         */
        private val keyPrefix = oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 78)

        private fun queryCount(entry: DeviceEntry): Single<Long> {
            // The cache key combines the prefix with the device name, and 0L is passed as the
            // default for a missing entry.
            return CacheStore.rxCache().getLong(CacheStore.buildKey(keyPrefix, entry.getName()), 0L)
        }

        override suspend fun getSummary(): CharSequence {
            val stats = ConfigRepo.getStats()
            var joined: String? = null
            val deviceList = stats?.getDeviceList()
            // A null device list and a not-ok one each return their own text before any cache read
            // happens.
            if (deviceList == null) {
                return oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 128)
            }
            if (!deviceList.isOk()) {
                return oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 186)
            }
            val devices = deviceList.getDevices()
            if (devices != null) {
                // Devices are processed one at a time, each waiting on its own cache read, so the
                // total time grows with the device count.
                joined = devices.map { deviceInfo ->
                    val name = deviceInfo.getName()
                    val type = deviceInfo.getType()
                    // Two type values are mapped to display texts; any other type is shown as
                    // getType returns it.
                    val typeName = when (type) {
                        cUJLUO.ooOOOoOo(byteArrayOf(), 28) -> cUJLUO.ooOOOoOo(byteArrayOf(), 37)
                        cUJLUO.ooOOOoOo(byteArrayOf(), 76) ->
                            oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 157)
                        else -> deviceInfo.getType()
                    }
                    val count = queryCount(deviceInfo).blockingGet()
                    // The threshold is strict: a count of 1001 picks the first suffix, while
                    // exactly 1000 picks the second.
                    val suffix = if (count > 1000L) {
                        oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 249)
                    } else {
                        oo0Oo0oO.oOOOOoo.o00Oo0oo.ooOOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo(byteArrayOf(), 110)
                    }
                    name + ":" + typeName + ":" + suffix
                }.joinToString(transform = { it.toString() })
            }
            // When the device collection is null, joined stays null and concatenation yields
            // "[null]"; two devices give "[name:type:suffix, name:type:suffix]".
            return "[" + joined + "]"
        }

    }
}
