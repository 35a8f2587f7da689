package app.glide.module

import okhttp3.OkHttpClient

/** The OkHttp client Glide loads URL models through on old Android versions. */
object OkHttpClientProvider {

  private val sharedClient: OkHttpClient by lazy { OkHttpClient.Builder().build() }

  @JvmStatic
  fun getClient(): OkHttpClient = sharedClient
}
