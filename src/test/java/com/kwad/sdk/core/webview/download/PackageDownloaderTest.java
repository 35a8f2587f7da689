/*
 * Checks the offline-package downloader end to end against a mock server. A helper starts a
 * download, records the callback events in arrival order and waits for two of them. The test runs
 * the helper twice, with a good response queued first and a 404 second. It expects a complete and
 * then an error.
 */
package com.kwad.sdk.core.webview.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.offline.model.AppPackageInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageDownloaderTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * Waits up to 500 rounds of 20 ms, about ten seconds, until start and one outcome have
     * arrived, idling the main looper each round so callbacks posted to the main thread can run.
     */
    private static List<String> download(AppPackageInfo info) throws Exception {
        final List<String> events = new ArrayList<>();
        PackageDownloader.download(info, new PackageDownloader.DownloadCallback() {
            @Override
            public void onComplete(AppPackageInfo appPackageInfo) {
                events.add("complete");
            }

            @Override
            public void onError(AppPackageInfo appPackageInfo) {
                events.add("error");
            }

            @Override
            public void onStart(AppPackageInfo appPackageInfo) {
                events.add("start");
            }
        });
        for (int i = 0; i < 500 && events.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return events;
    }

    @Test
    public void thePackageIsDownloadedIntoItsDirectoryAndAFailedOneReportsAnError() throws Exception {
        // The mock server serves its queued responses in order: the first download gets the body
        // and the second gets the 404.
        server.enqueue(new MockResponse().setBody("zip bytes"));
        server.enqueue(new MockResponse().setResponseCode(404));
        AppPackageInfo info = new AppPackageInfo();
        info.packageUrl = server.url("/offline/pkg.zip").toString();
        // the package goes into the download directory under the url's file name
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "offline");
        info.downloadPath = dir.getPath();
        File target = new File(dir, "pkg.zip");

        // The path the file is checked at below is the download directory joined with the url's
        // last segment, pkg.zip.
        assertEquals("[start, complete]", download(info).toString());
        // The start time is recorded on the info once the download starts.
        assertTrue(info.getDownloadStartTime() > 0);
        assertEquals("zip bytes", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));

        // The same info downloaded again meets the 404, so start is followed by error instead of
        // complete.
        assertEquals("[start, error]", download(info).toString());
    }
}
