/*
 * Buffers analytics events from any thread, groups them into sessions and stores them, using two
 * handler threads that share the single handleMessage below. The constructor starts the first
 * thread (workHandlerMain), runs an install-migration check, sets instance, and posts EVENT_TASK
 * so that events cached before the instance existed are drained. EVENT_ENABLE starts the second
 * thread (workHandler) once configSync is ready in the main process. From then on, the
 * SESSION_TIME loop drives the RetryScheduler tasks in taskQueue. enqueueEvent fills pendingEvents
 * and schedules EVENT_CACHE, whose flushEvents filters, sorts and sessionizes the events before
 * saving them, or broadcasts them to Collector when not in the main process.
 */
package app.log.upload

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import androidx.annotation.NonNull
import app.tracking.callback.Config
import app.log.config.DataObserver
import app.tracking.callback.defaults.DefaultConfig
import app.log.config.OaidObserver
import sdk.core.support.util.concurrent.ThreadPools
import app.tracking.callback.codec.text.AdInitListener
import com.bytedance.applog.AppLog
import com.bytedance.applog.collector.Collector
import com.bytedance.applog.migrate.MigrateDetectorActivity
import com.vg.nativecodec.NativeStringDecoder
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Handler.Callback lets both handler threads dispatch into handleMessage. Comparator lets
 * flushEvents sort by timestamp. compare casts both arguments to BaseEvent, so only event lists
 * may be sorted with it.
 */
class EventDispatcher(application: Application, settingsStore: SettingsStore, configSync: EventFilterConfig) :
    Handler.Callback, Comparator<Any> {

    /**
     * Null until EVENT_ENABLE runs in the main process with configSync ready. The messages sent to
     * it use !!, so those paths require that EVENT_ENABLE has already run.
     */
    @Volatile
    @JvmField
    var workHandler: Handler? = null
    /**
     * Set to the current time when uploadEvents gets a server error and reset to 0 on status 200.
     * flushEvents skips its separate-upload split until more than 900000 ms (15 minutes) have
     * passed since this value.
     */
    var lastUploadTime: Long = 0L
    @Volatile
    @JvmField
    var isWorkerReady: Boolean = false
    /**
     * Once ensureStarted sets this, later non-forced calls post nothing. flushEvents calls
     * ensureStarted(false) only while it is still false.
     */
    var forceNext: Boolean = false
    @Volatile
    var currentTask: SyncTask? = null
    /**
     * Created in EVENT_INIT. postTask(sessionTask) is the upload kick used after a new session
     * starts, after a user switch and on forced pushes.
     */
    var sessionTask: EventUploadTask? = null
    var configHolder: Config? = null
    /**
     * Volatile so the unlocked first check in obtainEventStore sees a store fully published by
     * another thread.
     */
    @Volatile
    var eventStore: EventStore? = null
    var identityTask: IdentityTask? = null
    var configFetchTask: ConfigSyncTask? = null
    /**
     * Throttles forced pushes in flushEvents to at most one per 10000 ms.
     */
    @Volatile
    var lastPushTime: Long = 0L
    /**
     * Present only while CACHED_POST_TASK has switched verification on. reportEvent sends events
     * only while it is non-null.
     */
    @Volatile
    var reportTask: EventVerifyTask? = null
    /**
     * TASK_HOLDER dereferences this with !!, so it must be assigned before that message is sent.
     */
    var taskHolder: RetryScheduler? = null
    var startTask: StartTask? = null
    /**
     * Events handed in by enqueueEvent, waiting for flushEvents. Adding and draining both happen
     * under this list's own lock. The initial capacity is 32.
     */
    val pendingEvents: ArrayList<BaseEvent> = ArrayList(32)
    /**
     * Copy-on-write so the SESSION_TIME loop can iterate while other messages add or remove tasks.
     */
    var taskQueue: CopyOnWriteArrayList<RetryScheduler> = CopyOnWriteArrayList()
    /**
     * Work deferred while workHandler is still null. SESSION_TIME runs these entries and then
     * clears the list under its lock.
     */
    val pendingTasks: MutableList<PendingTask<*>?> = ArrayList()
    @JvmField
    var application: Application = application
    @JvmField
    var settingsStore: SettingsStore = settingsStore
    @JvmField
    var configSync: EventFilterConfig = configSync
    /**
     * Receives this dispatcher. flushEvents reads the session continuation time through
     * sessionManager.dispatcher.settingsStore.
     */
    @JvmField
    var sessionManager: SessionManager = SessionManager(this)
    /**
     * Assigned in init on the first HandlerThread. It receives EVENT_ENABLE, EVENT_TASK,
     * EVENT_CACHE and DEVICE_REGISTERED.
     */
    lateinit var workHandlerMain: Handler
    /**
     * Created in init after the migration check. EVENT_INIT sends what = 106 to its handler when
     * the config has a user agent.
     */
    lateinit var uploadManager: EventUploader
    /**
     * Set in init only when autoStart is on, at the same moment EVENT_ENABLE is posted.
     */
    @Volatile
    var isStarted: Boolean = false

    /**
     * Pairs a stored value with an action. Entries are queued in pendingTasks and run on the
     * worker thread by SESSION_TIME.
     */
    abstract inner class PendingTask<T>(value: T) {
        var value: T = value

        abstract fun run()
    }

    /**
     * Replays onUserChanged with the saved value. It runs inside SESSION_TIME on the worker
     * thread, so workHandler is set by then and the call posts SESSION_POST_TASK instead of
     * queueing again.
     */
    inner class StringTask(s: String?) : PendingTask<String?>(s) {
        override fun run() {
            this@EventDispatcher.onUserChanged(value)
        }
    }

    // Stores the OAID once it becomes available
    class OaidStore : OaidObserver {
        /**
         * Writes a non-null OAID into PrefsHolder.prefs. The safe-call chain stops and nothing is
         * written while PrefsHolder.prefs is null. init assigns it before registering this
         * observer.
         */
        override fun onOaidLoaded(@NonNull oaid: OaidObserver.Oaid) {
            val id = oaid.id
            if (id != null) {
                val oaidKey = AdInitListener.decodeKey(byteArrayOf(), 8)
                PrefsHolder.prefs?.edit()?.putString(oaidKey, id)?.apply()
            }
        }
    }

    companion object {
        /**
         * Null until the constructor's last step. Until then enqueueEvent falls back to the static
         * EventRecord.cache.
         */
        @JvmField
        var instance: EventDispatcher? = null

        /**
         * msg.what codes for both handlers. Each one is handled in handleMessage, and any other
         * value is only logged.
         */
        private const val EVENT_ENABLE = 1
        private const val EVENT_INIT = 2
        private const val EVENT_CACHE = 4
        private const val SESSION_TIME = 6
        private const val DEVICE_REGISTERED = 7
        private const val EVENT_CACHED = 8
        private const val TASK_HOLDER = 9
        private const val EVENT_TASK = 10
        private const val VIDEO_SET = 11
        private const val SESSION_POST_TASK = 12
        private const val VIDEO_SHOW = 13
        private const val EVENT_PUSH = 14
        /**
         * Public so callers elsewhere can send it with an Array<Any?> payload of [Boolean enable,
         * String? target].
         */
        const val CACHED_POST_TASK = 15
        private const val WORKER_TASK = 16

        /**
         * Entry point callable from any thread. Without an instance, the event joins
         * EventRecord.cache. When that cache holds more than 300 events, the oldest is polled
         * first, so it never exceeds 301. With an instance, count is the size before adding. A
         * flush is scheduled when count is a multiple of 10 or the event is a TrackingRecord.
         * Example: the first plain event (count 0) gets a flush delayed 300 ms. Events 2 to 10
         * ride on that flush. Event 11 (count 10) flushes immediately.
         */
        @JvmStatic
        fun enqueueEvent(oo: BaseEvent) {
            // A zero timestamp is only logged. The event is still queued.
            if (oo.timestamp == 0L) {
                Logger2.log(NativeStringDecoder.decodeString(byteArrayOf(), 113), null)
            }
            val dispatcher = instance
            if (dispatcher == null) {
                // no dispatcher yet: keep a bounded backlog
                val cache = EventRecord.cache
                synchronized(cache) {
                    if (cache.size > 300) {
                        cache.poll()
                    }
                    cache.add(oo)
                }
            } else {
                // The count is read and the add is made inside one lock, so two concurrent callers
                // never get the same count.
                val size = synchronized(dispatcher.pendingEvents) {
                    val count = dispatcher.pendingEvents.size
                    dispatcher.pendingEvents.add(oo)
                    count
                }
                val trackMode = oo is TrackingRecord
                if (size % 10 == 0 || trackMode) {
                    // Removing first keeps at most one EVENT_CACHE pending. A TrackingRecord
                    // always replaces a delayed flush with an immediate one.
                    dispatcher.workHandlerMain.removeMessages(EVENT_CACHE)
                    if (!trackMode && size == 0) {
                        dispatcher.workHandlerMain.sendEmptyMessageDelayed(EVENT_CACHE, 300L)
                    } else {
                        dispatcher.workHandlerMain.sendEmptyMessage(EVENT_CACHE)
                    }
                }
            }
        }
    }

    /**
     * Order matters here. workHandlerMain must exist before the IdCache notifier is bound to it.
     * PrefsHolder.prefs must be set before OaidStore can write. instance is assigned last, so
     * events enqueued during construction land in the static cache that EVENT_TASK drains.
     */
    init {
        val thread = HandlerThread(NativeStringDecoder.decodeString(byteArrayOf(), 167))
        thread.start()
        workHandlerMain = Handler(thread.looper, this)
        PrefsHolder.prefs = application.getSharedPreferences(NativeStringDecoder.decodeString(byteArrayOf(), 42), 0)
        // Read with a default of true, so a missing value counts as set.
        val firstUpdated = settingsStore.prefs.getBoolean(NativeStringDecoder.decodeString(byteArrayOf(), 83), true)
        if (!TextUtils.isEmpty(null) && firstUpdated) {
            configSync.setUserId(null)
        }
        if (firstUpdated) {
            settingsStore.prefs.edit().putBoolean(AdInitListener.decodeKey(byteArrayOf(), 128), false).apply()
        }
        // In realtime mode, three hooks are registered: an OAID observer, activity callbacks and a
        // device-id listener. Each hook reports a stage (1 or 2) to AnalyticsUploader with the
        // current workHandler, which may still be null at that point.
        if (settingsStore.config.realtime) {
            AppLog.setOaidObserver(OaidStore())
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                // Looks for a token in the launching intent's data. For schemes other than the two
                // special ones, the token comes from a query parameter. For those two schemes, it
                // is the last path segment, but only when there are at least two segments and the
                // first matches the expected value. Stage 1 is reported only when no token is
                // found.
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    val data = activity.intent.data
                    val tokenKey = AdInitListener.decodeKey(byteArrayOf(), 76)
                    var token: String? = null
                    if (data?.scheme != AdInitListener.decodeKey(byteArrayOf(), 29) &&
                        data?.scheme != NativeStringDecoder.decodeString(byteArrayOf(), 13)
                    ) {
                        if (data != null) {
                            val query = data.query
                            if (query != null) {
                                token = QueryUtils.getParam(query, tokenKey)
                            }
                        }
                    } else if (data!!.pathSegments.size > 1 &&
                        data.pathSegments[0] == NativeStringDecoder.decodeString(byteArrayOf(), 237)
                    ) {
                        token = data.lastPathSegment
                    }
                    if (token == null) {
                        AnalyticsUploader.onStageCompleted(
                            workHandler, this@EventDispatcher.config(), this@EventDispatcher.configSync.deviceParams(), 1)
                    }
                }

                override fun onActivityDestroyed(activity: Activity) {}

                override fun onActivityPaused(activity: Activity) {}

                override fun onActivityResumed(activity: Activity) {}

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

                override fun onActivityStarted(activity: Activity) {}

                override fun onActivityStopped(activity: Activity) {}
            })
            val hub: ListenerHub = ListenerHub.getInstance()
            // onDeviceIdsChanged always reports stage 2. onIdsLoaded reports stage 2 only once
            // configSync has a non-empty device id. The config callbacks are ignored.
            val observer = object : DataObserver {
                override fun onDeviceIdsChanged(
                    changed: Boolean,
                    oldFirst: String?,
                    newFirst: String?,
                    oldSecond: String?,
                    newSecond: String?,
                    oldThird: String?,
                    newThird: String?
                ) {
                    AnalyticsUploader.onStageCompleted(
                            workHandler, this@EventDispatcher.config(), this@EventDispatcher.configSync.deviceParams(), 2)
                }

                override fun onIdsLoaded(first: String?, second: String?, third: String?) {
                    if (!TextUtils.isEmpty(this@EventDispatcher.configSync.deviceId())) {
                        AnalyticsUploader.onStageCompleted(
                            workHandler, this@EventDispatcher.config(), this@EventDispatcher.configSync.deviceParams(), 2)
                    }
                }

                override fun onConfigReceived(changed: Boolean, config: JSONObject?) {}

                override fun onExtraConfigReceived(changed: Boolean, config: JSONObject?) {}

                override fun onValuesChanged(oldValue: String?, newValue: String?) {}
            }
            hub.listeners.add(observer)
        }
        val sync = configSync
        (sync.store as IdCache).notifier.bindHandler(workHandlerMain)
        val context = sync.context
        val appContext = context.applicationContext
        val migratePrefs = appContext.getSharedPreferences(NativeStringDecoder.decodeString(byteArrayOf(), 147), 0)
        val packageManager = appContext.packageManager
        val detector = ComponentName(context, MigrateDetectorActivity::class.java)
        // a disabled detector component together with the saved state marks a migrated install
        var migrated = false
        // Any exception while reading the component state leaves the value null, and the install
        // then counts as not migrated.
        val componentEnabledSetting: Int? = try {
            packageManager.getComponentEnabledSetting(detector)
        } catch (e: Exception) {
            null
        }
        if (componentEnabledSetting != null) {
            val state = migratePrefs.getInt(NativeStringDecoder.decodeString(byteArrayOf(), 78), 0)
            Logger2.log(
                TextBuilder.create(NativeStringDecoder.decodeString(byteArrayOf(), 248))
                    .append(StateNames.toText(componentEnabledSetting))
                    .append(AdInitListener.decodeKey(byteArrayOf(), 55))
                    .append(StateNames.toText(state)).toString(), null
            )
            // 0 and 2 are PackageManager's COMPONENT_ENABLED_STATE_DEFAULT and
            // COMPONENT_ENABLED_STATE_DISABLED. A component back at default while preferences
            // report state 2 means the preferences outlived the component state, and that case is
            // treated as migrated.
            if (componentEnabledSetting == 0 && state == 2) {
                migrated = true
            }
        }
        Logger2.log(NativeStringDecoder.decodeString(byteArrayOf(), 172) + migrated, null)
        // On migration, one setting is removed and the IdCache's current value is copied into
        // sync.prefs with a true flag. Seven cached entries and one more key are then cleared, so
        // carried-over values are not reused.
        if (migrated) {
            val syncLocator = sync.settingsStore
            if (syncLocator != null) {
                syncLocator.prefs.edit().remove(NativeStringDecoder.decodeString(byteArrayOf(), 141)).apply()
            }
            val syncPrefs = sync.prefs
            val value = (sync.store as IdCache).currentValue()
            if (syncPrefs != null) {
                val editor = syncPrefs.edit()
                editor.putString(NativeStringDecoder.decodeString(byteArrayOf(), 48), value)
                editor.putBoolean(AdInitListener.decodeKey(byteArrayOf(), 33), true)
                editor.apply()
            }
            (sync.store as IdCache).clear(AdInitListener.decodeKey(byteArrayOf(), 203))
            (sync.store as IdCache).clear(NativeStringDecoder.decodeString(byteArrayOf(), 103))
            (sync.store as IdCache).clear(AdInitListener.decodeKey(byteArrayOf(), 8))
            (sync.store as IdCache).clear(NativeStringDecoder.decodeString(byteArrayOf(), 89))
            (sync.store as IdCache).clear(AdInitListener.decodeKey(byteArrayOf(), 127))
            (sync.store as IdCache).clear(AdInitListener.decodeKey(byteArrayOf(), 133))
            (sync.store as IdCache).clear(AdInitListener.decodeKey(byteArrayOf(), 238))
            sync.clearKey(NativeStringDecoder.decodeString(byteArrayOf(), 59))
        }
        Logger2.log(AdInitListener.decodeKey(byteArrayOf(), 170), null)
        // Runs every start, migrated or not. It disables the detector (state 2, with flag 1 =
        // DONT_KILL_APP) and records 2, so a later run on the same install finds the component
        // disabled rather than at default.
        packageManager.setComponentEnabledSetting(detector, 2, 1)
        migratePrefs.edit().putInt(AdInitListener.decodeKey(byteArrayOf(), 199), 2).apply()
        InstallTracker.instance.forContext(sync.context).start()
        uploadManager = EventUploader(this)
        // Drains EventRecord.cache and EventRecord.jsonCache, which were filled while instance was
        // null.
        workHandlerMain.sendEmptyMessage(EVENT_TASK)
        if (settingsStore.config.autoStart) {
            isStarted = true
            workHandlerMain.sendEmptyMessage(EVENT_ENABLE)
        }
        instance = this
    }

    /**
     * Returns only the sign of the difference, so a large Long gap is never truncated to Int.
     * Example: 1000 vs 5000 gives -1. Collections.sort is stable, so equal timestamps keep their
     * arrival order.
     */
    override fun compare(obj: Any, otherObj: Any): Int {
        val lastEventTime = (obj as BaseEvent).timestamp
        val thisEventTime = (otherObj as BaseEvent).timestamp
        val diff = lastEventTime - thisEventTime
        return when {
            diff < 0L -> -1
            diff > 0L -> 1
            else -> 0
        }
    }

    /**
     * Runs on the thread of whichever handler received the message. It always returns true, so the
     * message counts as handled.
     */
    @Suppress("UNCHECKED_CAST")
    override fun handleMessage(msg: Message): Boolean {
        when (msg.what) {
            // Retries every 1000 ms until configSync is ready. After that, only the main process
            // creates workHandler and starts EVENT_INIT. Other processes neither start it nor
            // retry. mergeMode is refreshed on every attempt.
            EVENT_ENABLE -> {
                val locator = settingsStore
                locator.mergeMode = if (locator.prefs.getBoolean(AdInitListener.decodeKey(
                        byteArrayOf(),
                        147), false)) 1 else 0
                if (configSync.isReady()) {
                    if (settingsStore.isMainProcess()) {
                        val thread = HandlerThread(NativeStringDecoder.decodeString(byteArrayOf(), 150))
                        thread.start()
                        workHandler = Handler(thread.looper, this@EventDispatcher)
                        workHandler!!.sendEmptyMessage(EVENT_INIT)
                        // Replaces any earlier pending flush with one 1000 ms later for events
                        // buffered before the worker existed.
                        if (pendingEvents.size > 0) {
                            workHandlerMain.removeMessages(EVENT_CACHE)
                            workHandlerMain.sendEmptyMessageDelayed(EVENT_CACHE, 1000L)
                        }
                        CollectState.enabled = true
                        ThreadPools.IO_EXECUTOR.submit(CollectRunnable(application))
                        Logger2.log(NativeStringDecoder.decodeString(byteArrayOf(), 50), null)
                    }
                } else {
                    workHandlerMain.removeMessages(EVENT_ENABLE)
                    workHandlerMain.sendEmptyMessageDelayed(EVENT_ENABLE, 1000L)
                }
            }
            // Builds the task list on the worker thread. The identity and upload tasks are always
            // added. ConfigSyncTask is added only when a region is set. SyncTask is decided by
            // VIDEO_SHOW.
            EVENT_INIT -> {
                val identity = IdentityTask(this)
                identityTask = identity
                taskQueue.add(identity)
                val sender = EventUploadTask(this)
                sessionTask = sender
                taskQueue.add(sender)
                val current = config()
                if (!TextUtils.isEmpty(current.region)) {
                    val fetch = ConfigSyncTask(this)
                    configFetchTask = fetch
                    taskQueue.add(fetch)
                }
                if (!TextUtils.isEmpty(current.userAgent)) {
                    val uploadHandler = uploadManager.handler
                    uploadHandler.sendMessage(uploadHandler.obtainMessage(106))
                }
                workHandler!!.removeMessages(VIDEO_SHOW)
                workHandler!!.sendEmptyMessage(VIDEO_SHOW)
                // version changed since the last run: reset the dependent tasks
                if (!(configSync.prefs.getInt(AdInitListener.decodeKey(byteArrayOf(), 73), 0) == configSync.versionCode()
                        && TextUtils.equals(settingsStore.prefs.getString(AdInitListener.decodeKey(
                            byteArrayOf(),
                            164),
                            ""),
                            settingsStore.currentVersion()))
                ) {
                    identityTask?.reset()
                    configFetchTask?.reset()
                }
                workHandler!!.removeMessages(SESSION_TIME)
                workHandler!!.sendEmptyMessage(SESSION_TIME)
            }
            EVENT_CACHE -> {
                flushEvents(msg.obj as Array<String>?, false)
            }
            // Scheduler loop. Each non-stopped task runs and returns its next due time, and the
            // loop re-arms for the earliest one, capped at 5000 ms. Example: due times 12000 and
            // 14000 ms ahead give a 5000 ms wait. A due time already past gives a negative delay,
            // which Handler treats as 0. With every task stopped, the wait is also 5000.
            SESSION_TIME -> {
                workHandler!!.removeMessages(SESSION_TIME)
                var minTime = Long.MAX_VALUE
                for (task in taskQueue) {
                    if (!task.stopped) {
                        val nextTime = task.execute()
                        if (nextTime < minTime) {
                            minTime = nextTime
                        }
                    }
                }
                val wait = minTime - System.currentTimeMillis()
                workHandler!!.sendEmptyMessageDelayed(SESSION_TIME, if (wait > 5000L) 5000L else wait)
                // The size is checked without the lock. The list is then run and cleared under its
                // lock, after the next tick has been scheduled.
                if (pendingTasks.size > 0) {
                    synchronized(pendingTasks) {
                        for (oo in pendingTasks) {
                            oo?.run()
                        }
                        pendingTasks.clear()
                    }
                }
            }
            // Fires after the configured delay when tracking records arrived but the last one was
            // not a page event. The shared LaunchSessionEvent gets timestamp 0, so it sorts before
            // everything else and drives the session logic without being saved.
            DEVICE_REGISTERED -> {
                synchronized(pendingEvents) {
                    if (SessionManager.launchEvent == null) {
                        SessionManager.launchEvent = SessionManager.LaunchSessionEvent()
                    }
                    SessionManager.launchEvent!!.setTimestamp(0L)
                    pendingEvents.add(SessionManager.launchEvent!!)
                }
                flushEvents(null, false)
            }
            // Tries a direct upload of the events that flushEvents split off. Only if that fails
            // are they saved to the store like other events.
            EVENT_CACHED -> {
                val list = msg.obj as ArrayList<BaseEvent>
                if (!uploadEvents(list)) {
                    obtainEventStore().saveEvents(list)
                }
            }
            // Self-rearming loop for taskHolder. It stops rescheduling once the holder reports
            // stopped.
            TASK_HOLDER -> {
                val holder = taskHolder!!
                if (!holder.stopped) {
                    val minTime = holder.execute()
                    if (!holder.stopped) {
                        workHandler!!.sendEmptyMessageDelayed(TASK_HOLDER, minTime - System.currentTimeMillis())
                    }
                }
            }
            EVENT_TASK -> {
                // Locks pendingEvents first and then the static cache, and moves the cache's
                // contents in one step.
                synchronized(pendingEvents) {
                    val cache = EventRecord.cache
                    synchronized(cache) {
                        pendingEvents.addAll(cache)
                        cache.clear()
                    }
                }
                var arr: Array<String>? = null
                // Serialized events are copied out and cleared here. flushEvents parses them back
                // into events.
                val jsonCache = EventRecord.jsonCache
                val size = jsonCache.size
                if (size > 0) {
                    val cached = Array(size) { "" }
                    jsonCache.toArray(cached)
                    jsonCache.clear()
                    arr = cached
                }
                flushEvents(arr, false)
            }
            // Creates StartTask once, or revives the stopped one. postTask then runs it
            // immediately, because this code is already on the worker thread.
            VIDEO_SET -> {
                val task = startTask
                if (task == null) {
                    val created = StartTask(this)
                    startTask = created
                    taskQueue.add(created)
                } else {
                    task.stopped = false
                }
                postTask(startTask)
            }
            // User switch. The payload is [userId, TrackingRecord?]. Because this runs on the
            // worker thread, the first postTask runs the upload synchronously before the id
            // changes. The current page is then closed at now: eventTime becomes the elapsed time,
            // clamped at 0. Example: started at 10000, now 25000, so eventTime is 15000.
            SESSION_POST_TASK -> {
                val items = msg.obj as Array<Any?>
                val ua1 = items[0] as String?
                var o00Oo0oo2 = items[1] as TrackingRecord?
                postTask(sessionTask)
                if (o00Oo0oo2 == null) {
                    val o00Oo0oo3 = PageTracker.currentSession
                    o00Oo0oo2 = if (o00Oo0oo3 != null) o00Oo0oo3.clone() as TrackingRecord else null
                }
                val eventLog: ArrayList<BaseEvent> = ArrayList()
                val now = System.currentTimeMillis()
                if (o00Oo0oo2 != null) {
                    val elapsed = now - o00Oo0oo2.timestamp
                    o00Oo0oo2.setTimestamp(now)
                    o00Oo0oo2.eventTime = if (elapsed >= 0L) elapsed else 0L
                    o00Oo0oo2.sessionId = sessionManager.sessionId
                    sessionManager.fillSession(o00Oo0oo2)
                    eventLog.add(o00Oo0oo2)
                }
                // The prefs flag, isWorkerReady and the start sequence are touched only when
                // setUserId reports true. The flag is written only for a non-null id.
                if (configSync.setUserId(ua1)) {
                    if (ua1 != null) {
                        settingsStore.prefs
                            .edit()
                            .putInt(AdInitListener.decodeKey(byteArrayOf(), 193), 1)
                            .apply()
                    }
                    isWorkerReady = true
                    postTask(identityTask)
                    ensureStarted(true)
                }
                // A clone at now + 1 with eventTime -1 reopens the same page in a new session, so
                // it sorts right after the closing record.
                if (o00Oo0oo2 != null) {
                    val resumed = o00Oo0oo2.clone() as TrackingRecord
                    resumed.setTimestamp(now + 1L)
                    resumed.eventTime = -1L
                    sessionManager.startSession(resumed, eventLog, true).linkedSessionId = sessionManager.sessionId
                    sessionManager.fillSession(resumed)
                    eventLog.add(resumed)
                }
                if (!eventLog.isEmpty()) {
                    obtainEventStore().saveEvents(eventLog)
                }
                postTask(sessionTask)
            }
            // SyncTask is enabled only when the preference flag, abTestEnabled and a non-empty
            // endpoint all hold. Otherwise any running task is stopped and removed, and the sync
            // id, key, config and data are cleared.
            VIDEO_SHOW -> {
                if (settingsStore.prefs.getBoolean(NativeStringDecoder.decodeString(byteArrayOf(),
                        115),
                        false) && settingsStore.config.abTestEnabled && !TextUtils.isEmpty(config().endpoint)
                ) {
                    if (currentTask == null) {
                        currentTask = SyncTask(this)
                        taskQueue.add(currentTask!!)
                        postTask(currentTask)
                    }
                    return true
                }
                if (currentTask != null) {
                    currentTask!!.stopped = true
                    taskQueue.remove(currentTask!!)
                    currentTask = null
                }
                val sync = configSync
                sync.setSyncId(null)
                sync.setSyncKey("")
                sync.settingsStore.setSyncConfig(null)
                sync.setSyncData(null)
            }
            EVENT_PUSH -> flushEvents(null, true)
            // Enabling creates EventVerifyTask only once and forces an immediate SESSION_TIME
            // tick. Disabling stops the task and drops it, which also ends the calls in
            // reportEvent.
            CACHED_POST_TASK -> {
                val items = msg.obj as Array<Any?>
                val shouldPost = items[0] as Boolean
                val target = items[1] as String?
                if (shouldPost) {
                    if (reportTask == null) {
                        reportTask = EventVerifyTask(this, target)
                        taskQueue.add(reportTask!!)
                        workHandler!!.removeMessages(SESSION_TIME)
                        workHandler!!.sendEmptyMessage(SESSION_TIME)
                    }
                    return true
                }
                if (reportTask != null) {
                    reportTask!!.stopped = true
                    taskQueue.remove(reportTask!!)
                    reportTask = null
                }
            }
            WORKER_TASK -> reportEvent(msg.obj as BaseEvent?)
            else -> Logger2.log(NativeStringDecoder.decodeString(byteArrayOf(), 251), null)
        }
        return true
    }

    /**
     * Acts only when the id really changes. Example: "a" to "" is a change, while "" to "" and "a"
     * to "a" are ignored. With a current page and a session id, the switch posts at once.
     * Otherwise it is delayed 300 ms, and any earlier pending switch is replaced, so only the last
     * id in that window wins. Before the worker exists, the call is queued as a StringTask.
     */
    fun onUserChanged(s: String?) {
        val changed = configSync.getUserId()
        if (TextUtils.isEmpty(s) && !TextUtils.isEmpty(changed) || !TextUtils.isEmpty(s) && !TextUtils.equals(s,
                changed)
        ) {
            if (workHandler != null) {
                var trackMode: BaseEvent? = null
                val cached = PageTracker.currentSession
                if (cached != null) {
                    trackMode = cached
                }
                if (trackMode != null) {
                    trackMode = trackMode.clone() as TrackingRecord
                }
                val msg = workHandler!!.obtainMessage(SESSION_POST_TASK, arrayOf<Any?>(s, trackMode))
                workHandler!!.removeMessages(SESSION_POST_TASK)
                if (trackMode != null && !TextUtils.isEmpty(sessionManager.sessionId)) {
                    msg.sendToTarget()
                } else {
                    workHandler!!.sendMessageDelayed(msg, 300L)
                }
            } else {
                synchronized(pendingTasks) {
                    pendingTasks.add(StringTask(s))
                }
            }
        }
    }

    /**
     * Drains and processes pendingEvents plus any serialized events. The steps are: parse, client
     * filter, block list, debug dump, sort, session assignment, optional split-off upload, then
     * store, or broadcast when not in the main process.
     */
    @Suppress("UNCHECKED_CAST")
    fun flushEvents(pendingEvent: Array<String>?, force: Boolean) {
        // A snapshot is taken and the list cleared under the lock, so enqueueEvent can keep adding
        // while this runs.
        val events = synchronized(pendingEvents) {
            val copy = pendingEvents.clone() as ArrayList<BaseEvent>
            pendingEvents.clear()
            copy
        }
        if (pendingEvent != null) {
            events.ensureCapacity(events.size + pendingEvent.size)
            for (s in pendingEvent) {
                // The JSON's type field selects a prototype in EventStore.recordTypes, which is
                // cloned and filled from the JSON. An unknown type or bad JSON is caught, logged
                // and skipped.
                val cachedEvent: BaseEvent? = try {
                    val obj = JSONObject(s)
                    EventStore.recordTypes[obj.optString(NativeStringDecoder.decodeString(byteArrayOf(),
                        52),
                        "")]!!.clone()
                        .readFromJson(obj)
                } catch (ignored: Throwable) {
                    Logger2.log(AdInitListener.decodeKey(byteArrayOf(), 173), ignored)
                    null
                }
                if (cachedEvent != null) {
                    events.add(cachedEvent)
                }
            }
        }
        if (!events.isEmpty()) {
            // drop events rejected by the client filter
            val filter = AppLog.sEventFilterFromClient
            if (filter != null) {
                val iterator = events.iterator()
                while (iterator.hasNext()) {
                    val bar = iterator.next()
                    if (bar is CustomEvent) {
                        if (filter.accept(bar.eventName, bar.eventParams)) {
                            continue
                        }
                    } else {
                        if (bar !is PageEvent) {
                            continue
                        }
                        if (filter.accept(bar.pageName, bar.extraData)) {
                            continue
                        }
                    }
                    iterator.remove()
                }
            }
        }
        // drop blocked events
        val blocker = settingsStore
        // A PageEvent is matched by pageName followed by sessionId, or "" when the id is empty.
        // Example: page "Home" with session "s1" gives the key "Homes1". CustomEvent is matched by
        // eventName. Other types are never removed.
        if (events.size != 0 && (blocker.blockedPageKeys.size != 0 || blocker.blockedEventNames.size != 0)) {
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val bar = iterator.next()
                if (bar is PageEvent) {
                    val key = StringBuilder().append(bar.pageName)
                        .append(if (!TextUtils.isEmpty(bar.sessionId)) bar.sessionId else "").toString()
                    if (!blocker.blockedPageKeys.contains(key)) {
                        continue
                    }
                } else {
                    if (bar !is CustomEvent) {
                        continue
                    }
                    if (!blocker.blockedEventNames.contains(bar.eventName)) {
                        continue
                    }
                }
                iterator.remove()
            }
        }
        if (events.size > 0) {
            if (settingsStore.isMainProcess()) {
                val holder = SessionStore.holder
                // When the debug holder is enabled, each event of the listed types is dumped alone
                // as a one-element array under its type's key. The first matching type branch
                // wins.
                if (holder != null && holder.isEnabled()) {
                    for (oo in events) {
                        val ooKey: String? = when (oo) {
                            is PageEvent -> {
                                NativeStringDecoder.decodeString(byteArrayOf(), 94)
                            }
                            is CustomEvent -> {
                                AdInitListener.decodeKey(byteArrayOf(), 186)
                            }
                            is OfflineRecord -> {
                                AdInitListener.decodeKey(byteArrayOf(), 53)
                            }
                            is TrackEvent -> {
                                AdInitListener.decodeKey(byteArrayOf(), 140)
                            }
                            is TrackingRecord -> {
                                AdInitListener.decodeKey(byteArrayOf(), 38)
                            }
                            else -> null
                        }
                        if (ooKey != null) {
                            val array = JSONArray()
                            array.put(oo.toJson())
                            SessionStore.holder?.dump(ooKey, array)
                        }
                    }
                }
                // Sorting ascending by timestamp is needed so pauses and session boundaries are
                // judged in time order.
                Collections.sort(events, this)
                // hasTrackEvent records whether any TrackingRecord was seen. launchReady records
                // whether the last one seen was a page event. configChecked records whether any
                // new session started.
                var hasTrackEvent = false
                var configChecked = false
                var launchReady = false
                val sessionEvents = ArrayList<BaseEvent>(events.size)
                for (iterator in events) {
                    val sessionTracker = sessionManager
                    val sessionEvent = iterator is TrackingRecord
                    val eventFlag = SessionManager.isPageEvent(iterator)
                    val appJustActivated: Boolean
                    // A new session starts in three cases: no session exists yet (start time -1),
                    // no launch has happened and this is a page event, or the event falls outside
                    // the window. Outside means either a pause is recorded and the event is later
                    // than the pause plus the stored gap (default 30000 ms), or the session start
                    // is more than 7200000 ms after the event. Example: pause at 100000, event at
                    // 131000, so a new session starts.
                    if (sessionTracker.sessionStartTime == -1L) {
                        sessionTracker.startSession(iterator,
                            sessionEvents,
                            SessionManager.isPageEvent(iterator))
                        appJustActivated = true
                    } else if (!sessionTracker.hasLaunch && eventFlag) {
                        sessionTracker.startSession(iterator, sessionEvents, true)
                        appJustActivated = true
                    } else {
                        val pauseTime = sessionTracker.lastPauseTime
                        if ((pauseTime == 0L || iterator.timestamp <= sessionTracker.dispatcher
                                .settingsStore.prefs
                                .getLong(AdInitListener.decodeKey(byteArrayOf(),
                                    40),
                                    30000L) + pauseTime)
                            && sessionTracker.sessionStartTime <= iterator.timestamp + 7200000L
                        ) {
                            appJustActivated = false
                        } else {
                            sessionTracker.startSession(iterator, sessionEvents, eventFlag)
                            appJustActivated = true
                        }
                    }
                    if (sessionEvent) {
                        val event = iterator as TrackingRecord
                        // When hasNoTimestamp is true, the pause is cleared. An unnamed event
                        // borrows eventType from lastPage if it began under 500 ms after that page
                        // ended (timestamp + eventTime), otherwise from lastOverlayPage under the
                        // same rule. Example: page at 1000 with eventTime 2000 ends at 3000, so an
                        // event at 3400 takes its type.
                        if (event.hasNoTimestamp()) {
                            sessionTracker.lastPauseTime = 0L
                            sessionEvents.add(iterator)
                            if (TextUtils.isEmpty(event.eventName)) {
                                var previous = sessionTracker.lastPage
                                if (previous == null ||
                                    event.timestamp - previous.timestamp - previous.eventTime >= 500L
                                ) {
                                    previous = sessionTracker.lastOverlayPage
                                    if (previous != null &&
                                        event.timestamp - previous.timestamp - previous.eventTime < 500L
                                    ) {
                                        event.eventName = previous.eventType
                                    }
                                } else {
                                    event.eventName = previous.eventType
                                }
                            }
                        } else {
                            // Otherwise a pause is recorded at this timestamp. The record becomes
                            // lastOverlayPage when its eventType contains the marker; if not, it
                            // becomes lastPage and the overlay is cleared.
                            sessionTracker.markPause(iterator.timestamp, 0L)
                            sessionTracker.lastPauseTime = event.timestamp
                            sessionEvents.add(iterator)
                            if (event.eventType.contains(AdInitListener.decodeKey(byteArrayOf(), 77))) {
                                sessionTracker.lastOverlayPage = event
                            } else {
                                sessionTracker.lastPage = event
                                sessionTracker.lastOverlayPage = null
                            }
                        }
                    } else if (iterator !is SessionManager.LaunchSessionEvent) {
                        sessionEvents.add(iterator)
                    }
                    sessionTracker.fillSession(iterator)
                    configChecked = configChecked or appJustActivated
                    if (sessionEvent) {
                        launchReady = SessionManager.isPageEvent(iterator)
                        hasTrackEvent = true
                    }

                    // On the main looper, verification is handed to the worker thread. Otherwise
                    // it runs inline on the current thread.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        workHandler!!.obtainMessage(WORKER_TASK, iterator).sendToTarget()
                    } else {
                        reportEvent(iterator)
                    }
                }
                // events listed for separate upload are handed to EVENT_CACHED
                val list = config().channels
                // This split runs only when the worker exists, the config lists channels, and the
                // 15-minute hold after a server error has passed. A lastUploadTime of 0 always
                // passes.
                if (workHandler != null && list != null && list.size > 0 &&
                    System.currentTimeMillis() - lastUploadTime > 900000L
                ) {
                    val locator = settingsStore
                    var cached: ArrayList<BaseEvent>? = null
                    val iterator2 = sessionEvents.iterator()
                    while (iterator2.hasNext()) {
                        val event = iterator2.next()
                        // The match key is built like the block-list key for pages and is the name
                        // for custom events. Every other type uses a fixed default key.
                        var tabKey: String? = AdInitListener.decodeKey(byteArrayOf(), 121)
                        if (event is PageEvent) {
                            tabKey = StringBuilder().append(event.pageName)
                                .append(if (!TextUtils.isEmpty(event.sessionId)) event.sessionId else "").toString()
                        } else if (event is CustomEvent) {
                            tabKey = event.eventName
                        }
                        // The stored JSON array is parsed again for every event. Empty strings are
                        // skipped, and any parse error yields an empty set, so nothing is split
                        // off.
                        val foundTab: HashSet<String?> = try {
                            val split = locator.prefs.getString(
                                AdInitListener.decodeKey(
                                    byteArrayOf(119, 113, 102, 69, 112, 102, 75, 52, 119, 119, 86, 65, 99,
                                        121, 84, 76, 53, 115, 76, 85, 77, 65, 61, 61, 10), 198),
                                NativeStringDecoder.decodeString(byteArrayOf(-37, -122), 116))
                            val jsonArray = JSONArray(split)
                            val length = jsonArray.length()
                            val hashSet = HashSet<String?>()
                            for (j in 0 until length) {
                                val string = jsonArray.getString(j)
                                if (!TextUtils.isEmpty(string)) {
                                    hashSet.add(string)
                                }
                            }
                            hashSet
                        } catch (ignored: Throwable) {
                            Logger2.log(NativeStringDecoder.decodeString(byteArrayOf(), 6), ignored)
                            HashSet()
                        }
                        if (foundTab.contains(tabKey)) {
                            iterator2.remove()
                            if (cached == null) {
                                cached = ArrayList()
                            }
                            cached!!.add(event)
                        }
                    }
                    if (cached != null && cached.size > 0) {
                        workHandler!!.obtainMessage(EVENT_CACHED, cached).sendToTarget()
                    }
                }
                // Everything not split off is stored, and the stored events include the
                // TrackingRecords.
                obtainEventStore().saveEvents(sessionEvents)
                // If the last tracking record was a page event, any pending DEVICE_REGISTERED is
                // cancelled. Otherwise one is scheduled after the stored delay, which defaults to
                // 30000 ms.
                if (hasTrackEvent) {
                    if (launchReady) {
                        workHandlerMain.removeMessages(DEVICE_REGISTERED)
                    } else {
                        val delay = settingsStore.prefs.getLong(NativeStringDecoder.decodeString(
                            byteArrayOf(), 46),
                            30000L)
                        workHandlerMain.sendEmptyMessageDelayed(DEVICE_REGISTERED, delay)
                    }
                }
                if (configChecked) {
                    postTask(sessionTask)
                }
                // Triggers the start sequence once, the first time a launch exists while the
                // worker is running.
                if (!forceNext && sessionManager.hasLaunch && workHandler != null) {
                    ensureStarted(false)
                }
            } else {
                // other processes hand their events to the collector
                val intent = Intent(application, Collector::class.java)
                val size = events.size
                val stringArray = arrayOfNulls<String>(size)
                for (i in 0 until size) {
                    val event = events[i]
                    val jsonObject = JSONObject()
                    val tableKey = AdInitListener.decodeKey(byteArrayOf(), 156)
                    try {
                        jsonObject.put(tableKey, event.tableName)
                        event.writeToJson(jsonObject)
                    } catch (cacheEvent: JSONException) {
                        Logger2.log(AdInitListener.decodeKey(byteArrayOf(), 92), cacheEvent)
                    }
                    stringArray[i] = jsonObject.toString()
                }
                intent.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 230), stringArray)
                application.sendBroadcast(intent)
            }
        }
        // Runs even when no events remained. The absolute difference also throttles when the clock
        // moved backwards. Example: last push at 50000, so a force at 58000 is skipped and one at
        // 61000 pushes.
        if (force && settingsStore.isMainProcess()) {
            val currentTime = System.currentTimeMillis()
            if (Math.abs(currentTime - lastPushTime) > 10000L) {
                lastPushTime = currentTime
                postTask(sessionTask)
            }
        }
    }

    /**
     * Resolved once and cached. It falls back to DefaultConfig when settingsStore has no
     * sdkConfig, and later changes to sdkConfig are not picked up.
     */
    @NonNull
    fun config(): Config {
        if (configHolder == null) {
            configHolder = settingsStore.config.sdkConfig as Config?
            if (configHolder == null) {
                configHolder = DefaultConfig.defaultConfig
            }
        }
        return configHolder!!
    }

    /**
     * Sends the events straight to the URLs built by UploadUrls. Only two tables are packed, into
     * the first two arrays; events of other tables are left out. Status 200 returns true and
     * clears lastUploadTime. A server error returns false and starts the 15-minute hold. Any other
     * failure, or having no URLs, returns false without a hold.
     */
    fun uploadEvents(events: ArrayList<BaseEvent>): Boolean {
        val header = configSync.getHeader()
        var ok = true
        val urls = UploadUrls.build(this, header, true)
        val headerCopy = ConfigUtils.copyInto(JSONObject(), configSync.getHeader())
        if (urls.size > 0) {
            val body: ByteArray? = try {
                val pack = LaunchEvent()
                val parts = arrayOf(JSONArray(), JSONArray(), null)
                val longParts = LongArray(3)
                for (event in events) {
                    if (AdInitListener.decodeKey(byteArrayOf(), 1) == event.tableName) {
                        parts[0]!!.put(event.toJson())
                    } else if (AdInitListener.decodeKey(byteArrayOf(),
                            180) == event.tableName
                    ) {
                        parts[1]!!.put(event.toJson())
                    }
                }
                pack.init(headerCopy, null, null, null, parts, longParts, null)
                pack.toJson().toString().toByteArray()
            } catch (e: JSONException) {
                Logger2.log(AdInitListener.decodeKey(byteArrayOf(), 239), e)
                null
            }
            val statusCode = NetworkUtils.fetchSettings(urls, body, settingsStore)
            if (statusCode == 200) {
                lastUploadTime = 0L
            } else {
                if (NetworkUtils.isServerError(statusCode)) {
                    lastUploadTime = System.currentTimeMillis()
                }
                ok = false
            }
        } else {
            ok = false
        }
        Logger2.log(AdInitListener.decodeKey(byteArrayOf(), 135) + ok, null)
        return ok
    }

    /**
     * Double-checked lazy creation locked on this. The volatile field makes the unlocked read see
     * a complete store.
     */
    fun obtainEventStore(): EventStore {
        if (eventStore == null) {
            synchronized(this) {
                val store = eventStore
                eventStore = store ?: EventStore(this, settingsStore.config.storeName)
            }
        }
        return eventStore!!
    }

    /**
     * Reads reportTask once into a local, so CACHED_POST_TASK clearing it concurrently cannot null
     * it mid-call. Only custom and page events are verified, against the task's appId.
     */
    fun reportEvent(event: BaseEvent?) {
        val task = reportTask
        if ((event is CustomEvent || event is PageEvent) && task != null) {
            NetworkUtils.verifyEvent(event!!.toJson(), task.appId)
        }
    }

    /**
     * Does nothing without a worker or a task. After reset, the task runs inline when already on
     * the worker thread. Otherwise the call only kicks SESSION_TIME, and the task runs on the next
     * loop pass.
     */
    fun postTask(task: RetryScheduler?) {
        if (workHandler != null && task != null) {
            task.reset()
            if (Looper.myLooper() == workHandler!!.looper) {
                task.execute()
            } else {
                workHandler!!.removeMessages(SESSION_TIME)
                workHandler!!.sendEmptyMessage(SESSION_TIME)
            }
        }
    }

    /**
     * Posts VIDEO_SET on the first call or on a forced one, and only while the worker exists. The
     * removeMessages call keeps a single VIDEO_SET pending. The return value is forceNext, which
     * stays false only when no call has yet found a worker.
     */
    fun ensureStarted(force: Boolean): Boolean {
        if ((!forceNext || force) && workHandler != null) {
            forceNext = true
            workHandler!!.removeMessages(VIDEO_SET)
            workHandler!!.sendEmptyMessage(VIDEO_SET)
        }
        return forceNext
    }
}
