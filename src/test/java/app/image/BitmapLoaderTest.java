/*
 * Tests BitmapLoader against a mock server. A first load downloads and decodes the image, and a
 * second is answered from the disk cache with no new request. Loads of one URL issued while it
 * downloads share a request. Failures such as an unreachable server, a string that is no address,
 * or a cached file deleted before its task runs reach onLoadFail. All callbacks write to the
 * shared fields, and answers counts every callback so awaitAnswers can wait for a running total.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BitmapLoaderTest {
    @Rule
    public final MockWebServer server = new MockWebServer();
    /**
     * The last bitmap delivered to the shared callback's onLoadSuccess.
     */
    private Bitmap loaded;
    /**
     * The last failure message, from whichever callback reported it.
     */
    private String error;
    /**
     * Total callbacks so far across all loads in the test, successes and failures alike.
     */
    private int answers;
    /**
     * Records whether the most recent failure ran on the main looper.
     */
    private boolean failedOnMainThread;

    private final BitmapLoader.LoadCallback callback = new BitmapLoader.LoadCallback() {
        @Override
        public void onLoadSuccess(String path, Bitmap bitmap) {
            loaded = bitmap;
            answers++;
        }

        @Override
        public void onLoadFail(String path, String errorMsg) {
            error = errorMsg;
            failedOnMainThread = android.os.Looper.myLooper() == android.os.Looper.getMainLooper();
            answers++;
        }
    };

    /**
     * Polls for up to ten seconds, idling the main looper so callbacks posted there run. It then
     * asserts the exact total, so both a timeout and an extra callback fail the test.
     */
    private void awaitAnswers(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (answers < count && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertEquals(count, answers);
    }

    @Test
    public void downloadsOnceThenAnswersFromTheDiskCache() throws Exception {
        Bitmap image = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 6x4 red PNG is enqueued once, so a second network request would show up in
        // getRequestCount.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray())));
        String url = server.url("/img/red.png").toString();
        BitmapLoader loader = new BitmapLoader();

        loader.load(RuntimeEnvironment.getApplication(), url, callback);
        awaitAnswers(1);
        assertNull(error);
        assertEquals(6, loaded.getWidth());
        assertEquals(4, loaded.getHeight());

        // loaded is reset so a non-null value proves the second load answered; a request count
        // still at 1 proves that answer came from the disk cache.
        loaded = null;
        loader.load(RuntimeEnvironment.getApplication(), url, callback);
        awaitAnswers(2);
        assertNotNull(loaded);
        assertEquals(6, loaded.getWidth());
        assertEquals(1, server.getRequestCount());

        // a cached file gone by the time its task runs fails on the main thread, as a success is answered there
        new java.io.File((String) BitmapLoader.getDiskPaths(loader).get(url)).delete();
        // Runs a LoadTask's process directly on a new thread and joins it. The failure is posted
        // to the main looper, so awaitAnswers is still needed to deliver it.
        Thread worker = new Thread(new LoadTask(loader, url, callback)::process);
        worker.start();
        worker.join();
        awaitAnswers(3);
        assertNotNull(error);
        assertTrue(failedOnMainThread);
    }

    @Test
    public void loadsOfOneUrlWhileItDownloadsShareOneRequest() throws Exception {
        Bitmap image = Bitmap.createBitmap(3, 3, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        // The 200 ms body delay keeps the first download running while the second load for the
        // same URL is issued.
        server.enqueue(new MockResponse().setBody(new Buffer().write(png.toByteArray()))
                .setBodyDelay(200, java.util.concurrent.TimeUnit.MILLISECONDS));
        String url = server.url("/img/shared.png").toString();
        BitmapLoader loader = new BitmapLoader();

        loader.load(RuntimeEnvironment.getApplication(), url, callback);
        // This callback only counts answers, so loaded comes from the first callback; both answers
        // with one server request show the download was shared.
        loader.load(RuntimeEnvironment.getApplication(), url, new BitmapLoader.LoadCallback() {
            @Override
            public void onLoadSuccess(String path, Bitmap bitmap) {
                answers++;
            }

            @Override
            public void onLoadFail(String path, String errorMsg) {
                error = errorMsg;
                answers++;
            }
        });
        awaitAnswers(2);
        assertNull(error);
        assertEquals(3, loaded.getWidth());
        assertEquals(1, server.getRequestCount());
    }

    @Test
    public void unreachableImageFailsThroughTheCallback() throws Exception {
        String url = server.url("/img/gone.png").toString();
        // The address is taken before shutdown, so the download finds nothing listening.
        server.shutdown();

        BitmapLoader loader = new BitmapLoader();
        loader.load(RuntimeEnvironment.getApplication(), url, callback);
        awaitAnswers(1);
        assertNull(loaded);
        assertNotNull(error);

        // the failed download is over: the next load tries again and is answered too
        error = null;
        loader.load(RuntimeEnvironment.getApplication(), url, callback);
        awaitAnswers(2);
        assertNotNull(error);

        // a path that is no address fails through the callback too
        error = null;
        // A string that cannot be parsed as an address must also answer through onLoadFail, here
        // as the third answer.
        loader.load(RuntimeEnvironment.getApplication(), "no address", callback);
        awaitAnswers(3);
        assertNotNull(error);
    }
}
