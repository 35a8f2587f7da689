/*
 * Sends MockWebServer answers through an OkHttpClient with only ResponseDecryptInterceptor added,
 * and compares the body the caller receives. JSON without the payload fields comes through
 * unchanged, and so does text that is not JSON. So does a body that has the payload fields but
 * whose encrypted value cannot be decrypted.
 */
package net.landevex;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

// The payload field names and the AES key are hidden strings; their markers stand in here.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ResponseDecryptInterceptorTest {
    @Rule
    public final MockWebServer server = new MockWebServer();

    /**
     * enqueue adds one answer to the server's queue and the single request takes it, so each call
     * sees only its own body; a new client is built per call.
     */
    private String fetch(String body) throws Exception {
        server.enqueue(new MockResponse().setBody(body));
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ResponseDecryptInterceptor()).build();
        return client.newCall(new Request.Builder().url(server.url("/")).build()).execute().body().string();
    }

    @Test
    public void plainAnswersPassThrough() throws Exception {
        assertEquals("{\"a\":1}", fetch("{\"a\":1}"));
        assertEquals("not json", fetch("not json"));
    }

    @Test
    public void undecryptablePayloadKeepsTheOriginalBody() throws Exception {
        // The payload keys are present but the value cannot be decrypted. The caller must still
        // get the body back exactly as sent.
        String body = "{\"NativeStringDecoder_179\":1,\"StringDecoder_195\":\"AAAA\"}";
        assertEquals(body, fetch(body));
    }
}
