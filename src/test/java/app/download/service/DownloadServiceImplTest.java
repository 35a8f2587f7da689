/*
 * Robolectric tests for the download service's setup and for the helper that names files and
 * reports download status. setUp points AppResources at the Robolectric application before each
 * test, so code that asks AppResources for a context gets this test's application. The first test
 * counts the application's registered receivers before and after two init calls and then checks
 * file names taken from addresses. The second asks for the status of an id that no download was
 * given.
 */
package app.download.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.di.provider.AppResources;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceImplTest {
    private static final String URL = "http://localhost/files/app.apk?v=2";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // A method reference is passed, so each lookup returns the current Robolectric application
        // instead of one captured when setUp ran.
        AppResources.INSTANCE.setProvider(RuntimeEnvironment::getApplication);
    }

    @Test
    public void theServiceListensForDownloadBroadcastsOnceAndNamesFilesFromTheirAddress() {
        DownloadServiceImpl service = new DownloadServiceImpl();
        // The count is taken before init, so the assertion ignores receivers that the runtime or
        // earlier code already registered.
        int before = shadowOf(app).getRegisteredReceivers().size();
        service.init(app);
        // A second init on the same service must not register another receiver, so the expected
        // count grows by one, not two.
        service.init(app);
        assertEquals(before + 1, shadowOf(app).getRegisteredReceivers().size());
        // The new receiver sits at index before, right after the ones that were counted earlier.
        assertTrue(shadowOf(app).getRegisteredReceivers().get(before).getBroadcastReceiver()
                instanceof NetworkChangeReceiver);

        // The name is the last path segment with the query dropped, so this URL gives app.apk. A
        // string with no slash comes back whole, and an empty string stays empty.
        assertEquals("app.apk", DownloadHelper.INSTANCE.fileNameFromUrl(URL));
        assertEquals("page", DownloadHelper.INSTANCE.fileNameFromUrl("page"));
        assertEquals("", DownloadHelper.INSTANCE.fileNameFromUrl(""));
    }

    // The download's id is kept in core's Room store (CacheStore), whose generated
    // KvDatabase_Impl is not written yet, so startDownload cannot run here.

    @Test
    public void anUnknownDownloadHasNoStatus() {
        // 12345 was never handed to any download, so its status code is expected to be 0.
        assertEquals(0, DownloadHelper.INSTANCE.queryStatus(12345L).getStatusCode());
    }
}
