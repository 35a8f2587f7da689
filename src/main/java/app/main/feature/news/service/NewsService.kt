/*
 * Posts the login token as a form field to the app server's channel path and returns the data of a
 * successful answer, or null on any failure.
 */
package app.main.feature.news.service

import app.net.config.ServerConfig
import app.net.event.ApiResponse
import app.network.client.ApiClientProvider
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.Request
import java.lang.reflect.Type

/**
 * 资讯渠道服务：用登录 token 向应用服务器（[ServerConfig]）注册渠道，取回内容 SDK 的渠道配置
 */
class NewsService {

    private val gson = Gson()
    /**
     * Captures ApiResponse<String> as a full generic type so Gson can fill data as a String.
     */
    private val channelType: Type = object : TypeToken<ApiResponse<String>>() {}.type

    /** 渠道码（交给 DpSdkLauncher.initSdk 的配置），失败时为 null */
    suspend fun fetchChannelId(token: String): String? = withContext(Dispatchers.IO) {
        try {
            val request = Request.Builder()
                .url(ServerConfig.baseUrl + CHANNEL_PATH)
                .post(FormBody.Builder().add(TOKEN_KEY, token).build())
                .build()
            // use closes the response, and its body, on every path.
            ApiClientProvider.getClient().newCall(request).execute().use { response ->
                val text = response.body?.string().orEmpty()
                // A non-2xx status or an empty body gives null before any parsing.
                if (!response.isSuccessful || text.isEmpty()) {
                    null
                } else {
                    // The text goes through decodeResponseBody first; a parse error is caught
                    // below and also gives null.
                    val answer: ApiResponse<String>? =
                        gson.fromJson(ApiClientProvider.decodeResponseBody(text), channelType)
                    if (answer != null && answer.isSuccess) answer.data else null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    companion object {
        private const val CHANNEL_PATH = "/api/news/channel"
        private const val TOKEN_KEY = "token"
    }
}
