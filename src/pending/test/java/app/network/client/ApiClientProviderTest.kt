package app.network.client

import ads.cpu.feed.ApiResponse
import ads.cpu.feed.SubmitResult
import app.activity.tracker.util.AppContextHolder
import app.data.api.remote.MessageApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ApiClientProviderTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        AppContextHolder.init(RuntimeEnvironment.getApplication())
        server.start()
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun messageApiLoadsTabsThroughTheProvidedClient() = runBlocking {
        server.enqueue(MockResponse().setBody("{\"errno\":0,\"sid\":\"s1\",\"data\":[{\"name\":\"news\",\"c\":\"1\",\"status\":\"on\"}]}"))
        val api = ApiClientProvider.createService(server.url("/").toString(), MessageApi::class.java)

        val response: ApiResponse<List<SubmitResult>> = api.fetchTabs("l", "1.0", "p", "c", "a").await()

        assertEquals(0, response.errno)
        assertEquals("news", response.data!![0].name)
        val request = server.takeRequest()
        assertEquals("/msgApi/v5?vgtype=getTab&lsn=l&appVer=1.0&pid=p&cha=c&appid=a", request.path)
    }

    @Test(expected = HttpException::class)
    fun serverErrorFailsTheDeferred() {
        server.enqueue(MockResponse().setResponseCode(500))
        val api = ApiClientProvider.createService(server.url("/").toString(), MessageApi::class.java)
        runBlocking { api.fetchTabs("l", "1.0", "p", "c", "a").await() }
    }

    @Test
    fun clientsAreCachedPerRedirectAndOfflineFlags() {
        val plain = ApiClientProvider.getClient()
        assertSame(plain, ApiClientProvider.getClient())
        assertNotSame(plain, ApiClientProvider.getClient(allowRedirects = true))
        assertEquals(false, plain.followRedirects)
    }
}
