/*
 * Builds an ApiService from three parts: a Gson that uses AliasFieldNamingStrategy, an OkHttp
 * client that carries ResponseDecryptInterceptor, and a builder from ooOOOOo0.ooOoOOO. The builder
 * is set up step by step before ooOoOOO creates the service.
 */
package app.net.task

import ad.config.AliasFieldNamingStrategy
import app.net.ApiService
import app.network.client.ApiClientProvider
import app.sign.params.SignParams
import com.google.gson.Gson
import io.reactivex.rxjava3.schedulers.Schedulers
import net.landevex.ResponseDecryptInterceptor
import oOOO000.ooOOOOo0
import oOOoOo.ooOOOoOo.ooOOOoOo.ooOOOoOo.oO0O0ooo_2
import okhttp3.OkHttpClient

        /**
         * Runs as the buildClient callback and adds ResponseDecryptInterceptor to the client that
         * this service uses.
         */
        private fun configureClient(builder: OkHttpClient.Builder) {
        builder.addInterceptor(ResponseDecryptInterceptor())
    }

        // Builds the HTTP client, Gson and call adapter and creates the API service from them.
        fun createApiService(): ApiService {
            val gson = Gson().newBuilder().setFieldNamingStrategy(AliasFieldNamingStrategy()).create()
            val client = ApiClientProvider.instance.buildClient { builder -> configureClient(builder) }
            val retrofitBuilder = ooOOOOo0.ooOoOOO()
            retrofitBuilder.oO000oO(client)
            // The base URL is read from ConfigRepository once, when the service is created.
            retrofitBuilder.o00Oo0oo(ConfigRepository.instance.baseUrl())
            val callAdapterFactory = oO0O0ooo_2.o0O0OoOo(Schedulers.io())
            retrofitBuilder.oO000oO.add(callAdapterFactory)
            // The Gson built above goes to this factory, which is then added to o0O0OoOo, so the
            // alias naming strategy reaches it.
            val converterFactory = oOOO000.oooO0O0.ooOOOoOo.ooOOOoOo.o00Oo0oo(gson)
            retrofitBuilder.o0O0OoOo.add(converterFactory)
            retrofitBuilder.ooOOOoOo(SignParams.instance.get())
            return retrofitBuilder.o0O0OoOo().ooOoOOO(ApiService::class.java)
    }
