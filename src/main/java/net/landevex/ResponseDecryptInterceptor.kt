/*
 * Replaces each response body with its decoded text and keeps the original content type.
 */
package net.landevex

import app.network.client.ApiClientProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class ResponseDecryptInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val responseBody = response.body
        val mediaType = responseBody?.contentType()
        // Reading the body here consumes it, which is why a new body has to be attached below. A
        // missing body becomes an empty string.
        val responseString = responseBody?.string() ?: ""

        var decryptedString: String
        try {
            decryptedString = ApiClientProvider.decodeResponseBody(responseString)
        } catch (e: Exception) {
            e.printStackTrace()
            decryptedString = responseString
        }

        val newResponseBody = decryptedString.toResponseBody(mediaType)
        return response.newBuilder()
            .body(newResponseBody)
            .build()
    }
}
