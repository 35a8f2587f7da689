/*
 * Schedules downloads as WorkManager one-time jobs and keeps per-download bookkeeping in memory. A
 * caller fills a TaskBuilder and passes it to submit, which records the builder's two flags by
 * name, fills an empty group and calls enqueue. enqueue derives a target path and a numeric id
 * from the name, cancels any earlier work under that id, and enqueues a DownloadWorker whose input
 * Data carries the builder's fields. The id serves as both the work tag and the unique-work name,
 * so cancellation goes by the id. DownloadEvents from the EventBus reach, on the main thread, the
 * listener registered for their id.
 */
package app.download.worker;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.vg.nativecodec.NativeStringDecoder;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.asset.loader.LogHelper;
import app.asset.loader.PrefsStore;
import app.common.strings.StringDecoder;
import app.common.text.StringAppender;
import app.notification.NotificationHelper;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkScheduler {
    /**
     * Shared by every call: WorkManager, NotificationHelper and the cache-directory lookup all use
     * it.
     */
    private Context appContext;
    /**
     * Persistent flag by builder name, filled by submit and cleared by cancel.
     */
    private HashMap<String, Boolean> flagsByName;
    /**
     * Retain flag by builder name; cancel checks it before asking NotificationHelper to cancel.
     */
    private HashMap<String, Boolean> retainByName;
    /**
     * Listeners by work id, added through registerListener and removed when that id is cancelled.
     */
    private HashMap<Long, ResultListener> listenersById;
    /**
     * Builders by work id; enqueue uses it to spot a repeated id, and cancel searches it by name.
     */
    private HashMap<Long, TaskBuilder> requestsById;
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static WorkScheduler instance;

    private WorkScheduler(Context appContext) {
        this.appContext = appContext;
        this.requestsById = new HashMap<>();
        this.flagsByName = new HashMap<>();
        this.retainByName = new HashMap<>();
        this.listenersById = new HashMap<>();
        // Registers the @Subscribe methods of this instance with the default EventBus
        EventBus.getDefault().register(this);
    }

    private String resolveCacheDir(@NonNull Context context) {
        File externalCacheDir = context.getExternalCacheDir();
        // Prefers the external cache, falls back to the internal cache when getExternalCacheDir
        // returns null, then appends a fixed suffix to that path.
        return StringAppender.appendPath(new byte[]{}, 84, (new StringBuilder()).append(externalCacheDir == null ? context.getCacheDir().getPath() : externalCacheDir.getPath()));
    }

    private long enqueue(TaskBuilder requestBuilder) {
        String group = TaskBuilder.getGroup(requestBuilder);
        String directory = TaskBuilder.getDirectory(requestBuilder);
        String name = TaskBuilder.getName(requestBuilder);
        // fileName is the text after the last occurrence of one fixed string, but only when the
        // name contains another fixed string; otherwise it is empty, and the File below resolves
        // to the directory itself.
        String fileName = name.indexOf(NativeStringDecoder.decodeString(new byte[]{}, 190)) != -1 ? name.substring(name.lastIndexOf(NativeStringDecoder.decodeString(new byte[]{}, 157)) + 1) : "";
        // When a third fixed string appears, every regex match of a fixed pattern is removed from
        // fileName.
        if (fileName.contains(NativeStringDecoder.decodeString(new byte[]{}, 238))) {
            fileName = fileName.replaceAll(StringDecoder.decodeString(new byte[]{}, 249), "");
        }

        LogHelper.logDebugMessage(StringDecoder.decodeString(new byte[]{}, 72), StringAppender.appendText(new byte[]{}, 71, new StringBuilder(), fileName));
        File file;
        // An empty directory, the builder's default, places the file under the path from
        // resolveCacheDir.
        if (!TextUtils.isEmpty(directory)) {
            file = new File(directory, fileName);
        } else {
            file = new File(this.resolveCacheDir(this.appContext), fileName);
        }

        // mkdirs treats the whole path, the final name included, as directories to create.
        if (!file.exists()) {
            file.mkdirs();
        }

        // The work id is the hash of the name, truncated to an int
        long hashCode;
        // The mask keeps the low 32 bits and the int cast reads them as signed, so a hash of
        // 0x180000001 becomes 0x80000001, stored as -2147483647.
        hashCode = (int) (NotificationHelper.getInstance(this.appContext).hashBytes(name.getBytes()) & 4294967295L);
        // A repeated id cancels the earlier work and drops its listener before the new builder
        // replaces the old one in the map.
        if (this.requestsById.containsKey(hashCode)) {
            this.cancelWork(hashCode);
        }

        this.requestsById.put(hashCode, requestBuilder);
        // The id goes in as the tag, which cancelAllWorkByTag matches, and also as a long in the
        // input Data next to the builder's fields.
        OneTimeWorkRequest workRequest = (new OneTimeWorkRequest.Builder(DownloadWorker.class)).addTag(String.valueOf(hashCode)).setInputData((new Data.Builder()).putString(NativeStringDecoder.decodeString(new byte[]{}, 246), name).putString(StringDecoder.decodeString(new byte[]{}, 140), file.getPath()).putLong(StringDecoder.decodeString(new byte[]{}, 102), hashCode).putBoolean(StringDecoder.decodeString(new byte[]{}, 89), TaskBuilder.isRetain(requestBuilder)).putInt(NativeStringDecoder.decodeString(new byte[]{}, 254), TaskBuilder.getPriority(requestBuilder)).putInt(StringDecoder.decodeString(new byte[]{}, 193), TaskBuilder.getConcurrency(requestBuilder)).putBoolean(StringDecoder.decodeString(new byte[]{}, 243), TaskBuilder.isPersistent(requestBuilder)).putString(StringDecoder.decodeString(new byte[]{}, 122), group).putString(StringDecoder.decodeString(new byte[]{}, 39), TaskBuilder.getLabel(requestBuilder)).build()).build();
        // KEEP leaves any unfinished unique work of the same name in place and ignores the new
        // request.
        WorkManager.getInstance(this.appContext).enqueueUniqueWork(String.valueOf(hashCode), ExistingWorkPolicy.KEEP, workRequest);
        // Saves the latest id as a string under fixed keys, overwriting the previous value.
        PrefsStore.setString(StringDecoder.decodeString(new byte[]{}, 101), StringDecoder.decodeString(new byte[]{}, 182), String.valueOf(hashCode));
        return hashCode;
    }

    /**
     * Only the Context from the first call is kept; contexts passed later are ignored.
     */
    public static WorkScheduler getInstance(Context context) {
        if (instance == null) {
            WorkScheduler.instance = new WorkScheduler(context);
        }

        return instance;
    }

    /**
     * Unlike cancel, this leaves requestsById and the name maps alone; enqueue overwrites the
     * builder right after.
     */
    private void cancelWork(long requestId) {
        WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(requestId));
        if (this.listenersById != null && this.listenersById.containsKey(requestId)) {
            this.listenersById.remove(requestId);
        }

    }

    public void cancel(String name) {
        // An IllegalArgumentException from any step is swallowed, and the cleanup steps after it
        // are skipped.
        try {
            long requestId;
            if (this.requestsById != null) {
                // Scans linearly for the first id whose builder name equals name; with no match or
                // no map, requestId stays 0 and the steps below act on tag 0.
                Iterator<Long> iter = this.requestsById.keySet().iterator();

                String fileName;
                do {
                    if (!iter.hasNext()) {
                        requestId = 0L;
                        break;
                    }

                    requestId = iter.next();
                    fileName = TaskBuilder.getName(this.requestsById.get(requestId));
                } while (TextUtils.isEmpty(fileName) || !name.equals(fileName));
            } else {
                requestId = 0L;
            }

            // Only a retained download gets the notification-side cancel, and only while its name
            // is still recorded.
            if (this.retainByName != null && this.retainByName.containsKey(name) && this.retainByName.get(name)) {
                NotificationHelper.getInstance(this.appContext).cancelDownload(name);
            }

            // Stops the work by tag first, then drops the listener, the builder and both name
            // entries.
            WorkManager.getInstance(this.appContext).cancelAllWorkByTag(String.valueOf(requestId));
            if (this.listenersById != null && this.listenersById.containsKey(requestId)) {
                this.listenersById.remove(requestId);
            }

            if (this.requestsById != null && this.requestsById.containsKey(requestId)) {
                this.requestsById.remove(requestId);
            }

            if (this.flagsByName != null && this.flagsByName.containsKey(name)) {
                this.flagsByName.remove(name);
            }

            if (this.retainByName != null && this.retainByName.containsKey(name)) {
                this.retainByName.remove(name);
            }
        } catch (IllegalArgumentException e) {
        }
    }

    /**
     * Returns 0 for a null builder without touching any map; otherwise it returns the id from
     * enqueue.
     */
    public long submit(TaskBuilder downloadRequestBuilder) {
        long requestId = 0L;
        if (downloadRequestBuilder != null) {
            String name = TaskBuilder.getName(downloadRequestBuilder);
            this.flagsByName.put(name, TaskBuilder.isPersistent(downloadRequestBuilder));
            this.retainByName.put(name, TaskBuilder.isRetain(downloadRequestBuilder));
            // A null or empty group becomes the current time in milliseconds, so enqueue never
            // puts an empty group in the Data.
            if (TextUtils.isEmpty(TaskBuilder.getGroup(downloadRequestBuilder))) {
                downloadRequestBuilder.setGroup(String.valueOf(System.currentTimeMillis()));
            }

            requestId = this.enqueue(downloadRequestBuilder);
        }

        return requestId;
    }

    /**
     * EventBus delivers this on the main thread whatever thread posted the event; events whose id
     * has no listener are dropped.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onWorkEvent(DownloadEvent event) {
        if (event != null) {
            ResultListener listener = this.listenersById.get(event.getId());
            if (listener != null) {
                listener.onResult(event);
            }
        }

    }

    /**
     * Replaces any earlier listener for the same id; onWorkEvent finds it by the event's getId.
     */
    public void registerListener(long id, ResultListener listener) {
        this.listenersById.put(id, listener);
    }

    public interface ResultListener {
        void onResult(DownloadEvent downloadEvent);
    }

    /**
     * Mutable holder for one download's settings. Defaults are an empty directory and label,
     * priority and concurrency of 1, both flags false and a null group. Setters return the builder
     * for chaining, and the static getters take the builder as their argument.
     */
    public static class TaskBuilder {
        private String group;
        private String directory = "";
        private int priority = 1;
        private int concurrency = 1;
        private String label = "";
        private boolean retain;
        private boolean persistent;
        private String name;

        public TaskBuilder(String name) {
            this.name = name;
        }

        public static boolean isPersistent(TaskBuilder requestBuilder) {
            return requestBuilder.persistent;
        }

        public static String getGroup(TaskBuilder requestBuilder) {
            return requestBuilder.group;
        }

        public static String getDirectory(TaskBuilder requestBuilder) {
            return requestBuilder.directory;
        }

        public static int getPriority(TaskBuilder requestBuilder) {
            return requestBuilder.priority;
        }

        public static String getLabel(TaskBuilder requestBuilder) {
            return requestBuilder.label;
        }

        public static int getConcurrency(TaskBuilder requestBuilder) {
            return requestBuilder.concurrency;
        }

        public static String getName(TaskBuilder requestBuilder) {
            return requestBuilder.name;
        }

        public static boolean isRetain(TaskBuilder requestBuilder) {
            return requestBuilder.retain;
        }

        public TaskBuilder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public TaskBuilder setConcurrency(int concurrency) {
            this.concurrency = concurrency;
            return this;
        }

        public TaskBuilder setRetain(boolean retain) {
            this.retain = retain;
            return this;
        }

        public TaskBuilder setGroup(String group) {
            this.group = group;
            return this;
        }

        public TaskBuilder setLabel(String label) {
            this.label = label;
            return this;
        }

        public TaskBuilder setPersistent(boolean persistent) {
            this.persistent = persistent;
            return this;
        }

        public TaskBuilder setDirectory(String directory) {
            this.directory = directory;
            return this;
        }
    }
}
