/*
 * Runs DownloadWorker directly against a MockWebServer and checks the request it sends, how it
 * fails and which event it reports. setUp installs a WorkManager for this test's application whose
 * executor runs work inline, so that WorkScheduler.getInstance(app) and the worker share it.
 * download registers a listener for the given id, builds the worker's input Data and
 * WorkerParameters, starts the worker and waits at most ten seconds for its result. It then drains
 * the main looper so the listener's events are in events before any assertion reads them.
 */
package app.download.worker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import com.vg.nativecodec.NativeStringDecoder;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.text.codec.StringDecoder;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadWorkerTest {
    private Application app;
    @Rule
    public final MockWebServer server = new MockWebServer();
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // a WorkManager of this test's context (initialize keeps the first one the JVM made)
        Configuration config = new Configuration.Builder().setExecutor(Runnable::run)
                .setTaskExecutor(Executors.newSingleThreadExecutor()).build();
        // setDelegate replaces the process-wide instance, so every WorkManagerImpl.getInstance
        // call in this test returns the one built here.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }

    private ListenableWorker.Result download(String title, long id) throws Exception {
        // Each event is recorded as status, a colon, then value, so status 3 with value 8 becomes
        // 3:8.
        WorkScheduler.getInstance(app).registerListener(id, event ->
                events.add(event.getStatus() + ":" + event.getValue()));
        // The keys come from StringDecoder at run time. The four entries are the file's address on
        // the mock server, the title argument (which the test passes as a cache path), the id and
        // a boolean set to false.
        Data input = new Data.Builder()
                .putString(StringDecoder.decode(new byte[]{}, 174), server.url("/files/app.apk").toString())
                .putString(StringDecoder.decode(new byte[]{}, 85), title)
                .putLong(StringDecoder.decode(new byte[]{}, 186), id)
                .putBoolean(StringDecoder.decode(new byte[]{}, 71), false)
                .build();
        TaskExecutor executor = WorkManagerImpl.getInstance(app).getWorkTaskExecutor();
        // The parameters are built by hand, so the worker gets the input above and WorkManager's
        // executors without being enqueued.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), input, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, executor.getBackgroundExecutor(), executor,
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        try {
            // startWork returns a future. get rethrows a failure of the work as an
            // ExecutionException, which the caller catches.
            return new DownloadWorker(app, params).startWork().get(10, TimeUnit.SECONDS);
        } finally {
            // The scheduler hears the events on the main thread.
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aResponseThatIsNotPartialFailsTheWorkAndReportsTheFailure() throws Exception {
        // The case under test is a plain 200 answer with the whole body, given to a request that
        // asked for a range.
        server.enqueue(new MockResponse().setResponseCode(200).setBody("whole file"));
        try {
            download(new File(app.getCacheDir(), "whole").getPath(), 8L);
            // Reaching this line means the work succeeded, which the test rejects.
            fail();
        } catch (ExecutionException expected) {
            // The worker's failure surfaces as the IOException wrapped in the ExecutionException.
            assertTrue(expected.getCause() instanceof java.io.IOException);
        }
        // The server recorded the worker's single request before the work failed.
        RecordedRequest request = server.takeRequest();
        assertEquals("/files/app.apk", request.getPath());
        // A range request from the file's length (0): the header's name and prefix are hidden text (markers).
        assertTrue(request.getHeader(NativeStringDecoder.decodeString(new byte[]{}, 89))
                .contains(StringDecoder.decode(new byte[]{}, 126) + "0"));
        // Exactly one event reached the listener: status 3 with value 8, the id that was passed
        // in.
        assertEquals(List.of("3:8"), events);
        // After the failure, no file with this suffixed name is left in the cache directory.
        assertTrue(!new File(app.getCacheDir(), "wholeStringAppender_229").exists());
    }
}
