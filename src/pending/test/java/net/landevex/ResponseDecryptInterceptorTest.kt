package net.landevex

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// The payload field names and the AES key are hidden strings; their markers stand in here.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResponseDecryptInterceptorTest {

    private fun fetch(body: String): String {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody(body))
        server.start()
        try {
            val client = OkHttpClient.Builder().addInterceptor(ResponseDecryptInterceptor()).build()
            return client.newCall(Request.Builder().url(server.url("/")).build()).execute().body!!.string()
        } finally {
            server.shutdown()
        }
    }

    @Test
    fun plainAnswersPassThrough() {
        assertEquals("{\"a\":1}", fetch("{\"a\":1}"))
        assertEquals("not json", fetch("not json"))
    }

    @Test
    fun undecryptablePayloadKeepsTheOriginalBody() {
        val body = "{\"NativeStringDecoder_179\":1,\"StringDecoder_195\":\"AAAA\"}"
        assertEquals(body, fetch(body))
    }
}
