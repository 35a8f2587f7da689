/*
 * Drives RefreshManager against answers from ServerRule's MockWebServer. Each serveExpiry call
 * queues a profile body with a given expiryTime, runs DataRepository.refreshProfile to completion,
 * then drains the main looper. The test enables the guard and serves 3600 before start(). It
 * expects the guard to stay on with one unique RefreshWorker job queued. An answer of 0 then
 * switches it off, and a later 3600 does not turn it back on. setUp resets the context holders and
 * preferences and installs a fresh WorkManager, so queued work is seen per test.
 */
package config.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.Executors;

import app.activity.tracker.util.AppContextHolder;
import app.cache.AppSdk;
import app.data.repo.DataRepository;
import app.di.provider.AppResources;
import app.net.config.ServerRule;
import app.prefs.store.PrefsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RefreshManagerTest {
    @Rule
    public final ServerRule rule = new ServerRule();
    private final MockWebServer server = rule.server;
    private final Application application = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppContextHolder.INSTANCE.init(application);
        AppResources.INSTANCE.setProvider(() -> application);
        // Clears stored preferences so a value saved by an earlier test cannot decide the guard's
        // state.
        PrefsKt.clear();
        // a WorkManager of this test's context (initialize keeps the first one the JVM made)
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run)
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        // Work runs inline on the calling thread through Runnable::run, while task bookkeeping
        // uses one background thread. setDelegate makes getInstance return this instance.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(application, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    private void serveExpiry(String seconds) throws InterruptedException {
        // With seconds = "3600" the body is {"code":200,"data":{"expiryTime":"3600"}}; the expiry
        // goes out as a JSON string, not a number.
        server.enqueue(new MockResponse().setBody("{\"code\":200,\"data\":{\"expiryTime\":\"" + seconds + "\"}}"));
        // runBlocking waits for the suspending refreshProfile call to finish. The idle afterwards
        // runs whatever it posted to the main thread before the caller asserts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> DataRepository.getInstance().refreshProfile(true, cont));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guardStaysOnUntilTheServerExpiryHasPassed() throws Exception {
        // Foreground state and the enabled flag are set before the first answer is served; both
        // live in shared singletons.
        AppSdk.notifyForeground(true);
        RefreshManager.INSTANCE.setEnabled(true);

        // the profile is in before the guard starts: an expiry still ahead of the server clock keeps
        // the guard on and schedules the next check
        serveExpiry("3600");
        RefreshManager.INSTANCE.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RefreshManager.INSTANCE.isEnabled());
        assertTrue(RefreshManager.INSTANCE.getEnabledLiveData().getValue());
        // getWorkInfosForUniqueWork returns a future and get() blocks on it. The unique name is
        // RefreshWorker's class name, so exactly one entry means one pending job under that name.
        List<WorkInfo> work = WorkManager.getInstance(application)
                .getWorkInfosForUniqueWork(RefreshWorker.class.getName()).get();
        assertEquals(1, work.size());

        // an expiry already reached turns it off, and it stays off across the following refreshes
        serveExpiry("0");
        assertFalse(RefreshManager.INSTANCE.isEnabled());
        serveExpiry("3600");
        assertFalse(RefreshManager.INSTANCE.isEnabled());
    }
}
