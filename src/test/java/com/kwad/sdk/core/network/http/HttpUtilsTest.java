/*
 * Exercises the HTTP helpers against a local mock server, which the JUnit rule starts and stops
 * around each test. Two tests stream a download through a progress listener, once without a limit
 * and once with a byte limit. A third posts to a server that has already been shut down and checks
 * the failure result.
 */
package com.kwad.sdk.core.network.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kwad.sdk.core.network.NetworkError;
import com.kwad.sdk.core.network.NetworkResult;
import com.kwad.sdk.export.proxy.AdHttpResponseListener;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.util.Random;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okio.Buffer;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpUtilsTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    @Test
    public void downloadCopiesTheBodyToTheStreamAndReportsProgress() throws Exception {
        byte[] body = new byte[5000];
        // A fixed seed gives the same 5000 pseudo-random bytes on each run, so the byte-for-byte
        // comparison catches reordering or truncation.
        new Random(1).nextBytes(body);
        server.enqueue(new MockResponse().setBody(new Buffer().write(body)));
        // Slot 0 keeps the last downloaded count reported, and slot 1 is set when the end callback
        // runs. Arrays let the anonymous listener write these values.
        final long[] last = new long[2];
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A limit of -1 makes the whole body go to the stream.
        boolean ok = HttpUtils.downloadUrlToStream(server.url("/pkg.zip").toString(), out, -1, new AdHttpResponseListener() {
            @Override
            public void onResponseStart() {
            }

            @Override
            public boolean onResponseProgress(long downloaded, long total) {
                last[0] = downloaded;
                // With false returned on every report, the download runs to the end.
                return false;
            }

            @Override
            public void onResponseEnd() {
                last[1] = 1;
            }
        });
        assertTrue(ok);
        assertArrayEquals(body, out.toByteArray());
        // The final progress report equals the full body length of 5000.
        assertEquals(5000, last[0]);
        assertEquals(1, last[1]);
    }

    @Test
    public void aLimitedDownloadOnlyCountsAndWritesNothing() throws Exception {
        server.enqueue(new MockResponse().setBody(new Buffer().write(new byte[4096])));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        final long[] counted = new long[1];
        // With a limit of 100 on a 4096-byte body, the call still reports success.
        assertTrue(HttpUtils.downloadUrlToStream(server.url("/a").toString(), out, 100, new AdHttpResponseListener() {
            @Override
            public void onResponseStart() {
            }

            @Override
            public boolean onResponseProgress(long downloaded, long total) {
                counted[0] = downloaded;
                return false;
            }

            @Override
            public void onResponseEnd() {
            }
        }));
        // Nothing reaches the stream, even though progress was reported.
        assertEquals(0, out.size());
        // counting stops once past the limit
        assertTrue(counted[0] > 100 && counted[0] < 4096);
    }

    @Test
    public void aFailedPostAnswersTheRequestFailedCode() throws Exception {
        String url = server.url("/post").toString();
        // Taking the url before shutting the server down leaves a valid address with nothing
        // listening, so the post takes its error path.
        server.shutdown();
        NetworkResult result = HttpUtils.doPost(url, null, new JSONObject().put("a", 1));
        assertEquals(NetworkError.REQUEST_FAILED.errorCode, result.code);
        // The body begins with the error's message, and more text may follow it.
        assertTrue(result.body.startsWith(NetworkError.REQUEST_FAILED.msg));
    }
}
