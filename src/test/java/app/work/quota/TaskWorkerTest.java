/*
 * Tests a TaskWorker that reads a task class name from its input Data, creates that BaseTask, runs
 * its execute, reports the outcome through setResult and schedules the task again as unique work
 * named after the class. setUp replaces WorkManager's singleton with one built on this test's
 * application, so scheduled() reads the same database the worker writes to. CountingTask keeps
 * static counters because the worker creates the task instance itself from the name. WaitingTask
 * suspends for a minute so a stop can arrive while it runs. The last test checks the manifest
 * entries WorkManager needs to start and to run delayed work.
 */
package app.work.quota;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import androidx.annotation.NonNull;
import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkManagerInitializer;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.impl.background.systemjob.SystemJobService;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.activity.tracker.util.AppContextHolder;
import app.text.decoding.core.impl.StringDecoder;
import kotlin.coroutines.Continuation;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskWorkerTest {

    public static class CountingTask extends BaseTask {
        /**
         * Static because the worker makes its own instance from the class name, so the test cannot
         * hold that instance.
         */
        static int runs;
        static boolean succeeds = true;
        static final List<Boolean> results = new ArrayList<>();

        @NonNull
        @Override
        public String getTag() {
            return "counting";
        }

        @Override
        public long delayMillis(int attempt) {
            // The same delay for every attempt; the first test expects the rescheduled work's
            // stored initial delay to be one more than this, 60_001.
            return 60_000L;
        }

        @Override
        public Object execute(@NonNull Continuation<? super Boolean> continuation) {
            runs++;
            // Returns a Boolean without suspending, so execute finishes at once with this outcome.
            return succeeds;
        }

        @Override
        public void setResult(boolean successful) {
            results.add(successful);
        }
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        AppContextHolder.INSTANCE.init(app);
        // Runs work on the calling thread instead of a pool.
        Executor direct = Runnable::run;
        // a WorkManager of this test's context (initialize keeps the first one the JVM made)
        Configuration config = new Configuration.Builder().setExecutor(direct)
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        // The delegate replaces the instance that WorkManagerImpl.getInstance returns, so both the
        // worker and scheduled() use this one.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    public static class WaitingTask extends CountingTask {
        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public Object execute(@NonNull Continuation<? super Boolean> continuation) {
            // delay suspends and returns the coroutine-suspended marker, so execute only completes
            // when resumed after a minute or cancelled by stop.
            return kotlinx.coroutines.DelayKt.delay(60_000L, (Continuation) continuation);
        }
    }

    private ListenableWorker.Result run(String className) throws Exception {
        // Waits at most ten seconds for the worker's result future.
        return worker(className).startWork().get(10, TimeUnit.SECONDS);
    }

    private TaskWorker worker(String className) {
        Data.Builder input = new Data.Builder();
        // With a null name the input has no task key at all, which the last failure test relies
        // on.
        if (className != null) {
            // The class name goes under the key that StringDecoder.decode returns for index 121.
            input.putString(StringDecoder.decode(new byte[]{}, 121), className);
        }
        // Taking the task executor from the replaced WorkManager keeps the worker on the same
        // executors as its scheduling.
        TaskExecutor executor = WorkManagerImpl.getInstance(app).getWorkTaskExecutor();
        // A fresh id and run attempt 0 for each worker, with no tags.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input.build(), Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor.getBackgroundExecutor(), executor,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        return new TaskWorker(app, params);
    }

    private List<WorkInfo> scheduled(String name) throws Exception {
        // Unique work is named after the task's class name, so this lists what the worker
        // scheduled next.
        return WorkManager.getInstance(app).getWorkInfosForUniqueWork(name).get();
    }

    @Test
    public void runsTheTaskNamedInItsInputAndSchedulesItAgain() throws Exception {
        assertEquals(ListenableWorker.Result.success(), run(CountingTask.class.getName()));

        assertEquals(1, CountingTask.runs);
        assertEquals(List.of(true), CountingTask.results);
        List<WorkInfo> next = scheduled(CountingTask.class.getName());
        assertEquals(1, next.size());
        assertEquals(WorkInfo.State.ENQUEUED, next.get(0).getState());
        // The query runs on a separate thread, since Room refuses database access on the main
        // thread unless told otherwise.
        assertEquals(60_001L, (long) Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(app)
                .getWorkDatabase().workSpecDao().getWorkSpec(next.get(0).getId().toString()).initialDelay).get());

        CountingTask.succeeds = false;
        assertEquals(ListenableWorker.Result.failure(), run(CountingTask.class.getName()));
        assertEquals(List.of(true, false), CountingTask.results);
    }

    @Test
    public void aTaskStoppedWhileItRunsIsNotScheduledAgain() throws Exception {
        TaskWorker worker = worker(WaitingTask.class.getName());
        worker.startWork();
        // Gives startWork time to reach the suspended delay before stop is called.
        Thread.sleep(200);
        worker.stop();
        // Polls for up to two seconds (100 tries of 20 ms) so that a late reschedule would still
        // be seen.
        for (int i = 0; i < 100 && scheduled(WaitingTask.class.getName()).isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(scheduled(WaitingTask.class.getName()).isEmpty());
    }

    @Test
    public void failsWithoutRunningAnythingWhenTheInputNamesNoTask() throws Exception {
        assertEquals(ListenableWorker.Result.failure(), run(null));
        // String is not a BaseTask, and the next name has no class, so both are expected to fail.
        assertEquals(ListenableWorker.Result.failure(), run(String.class.getName()));
        assertEquals(ListenableWorker.Result.failure(), run("app.work.quota.NoSuchTask"));
        // A name that is not a task leaves nothing scheduled under it.
        assertTrue(scheduled(String.class.getName()).isEmpty());
    }

    @Test
    public void theManifestStartsWorkManagerAndNamesItsJobService() {
        // Android creates the start-up provider before the application, and it initializes WorkManager;
        // work with a delay or constraints runs through the job service
        PackageManager packageManager = app.getPackageManager();
        // The start-up provider's authority is the package name plus ".androidx-startup".
        ProviderInfo startup = packageManager.resolveContentProvider(app.getPackageName() + ".androidx-startup",
                PackageManager.GET_META_DATA);
        assertEquals("androidx.startup", startup.metaData.getString(WorkManagerInitializer.class.getName()));
        assertNotNull(packageManager.resolveService(new Intent(app, SystemJobService.class), 0));
    }
}
