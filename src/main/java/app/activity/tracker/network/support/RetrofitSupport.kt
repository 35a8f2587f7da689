/*
 * Retrofit asks the factory for an adapter for each service method. The factory accepts only
 * Deferred return types and picks one of two adapters by the type argument. Both adapters pass the
 * call to the shared deferred helper, which enqueues it and ties the deferred's cancellation to
 * the call. The adapters differ only in what they do with an answer.
 */
package app.activity.tracker.network.support

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Call adapters for the services built by the API client: lets a service method return
 * [Deferred] of its body (failing with [HttpException] on a non-2xx answer) or of the [Response].
 * Cancelling the deferred cancels the call.
 */
object RetrofitSupport {

    @JvmStatic
    fun create(): CallAdapter.Factory = DeferredCallAdapterFactory()

    private class DeferredCallAdapterFactory : CallAdapter.Factory() {
        override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
            // Returning null tells Retrofit this factory does not handle the method, so Retrofit
            // tries the next factory.
            if (getRawType(returnType) != Deferred::class.java) {
                return null
            }
            // A raw Deferred has no type argument to read the body type from, so it fails with
            // IllegalStateException.
            check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
            val responseType = getParameterUpperBound(0, returnType)
            // For example, Deferred<Response<User>> makes User the type Retrofit converts, while
            // Deferred<User> goes to BodyAdapter with User.
            if (getRawType(responseType) == Response::class.java) {
                check(responseType is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
                return ResponseAdapter<Any>(getParameterUpperBound(0, responseType))
            }
            return BodyAdapter<Any>(responseType)
        }
    }

    private class BodyAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): Deferred<T> = call.deferred { deferred, response ->
            if (response.isSuccessful) {
                @Suppress("UNCHECKED_CAST")
                deferred.complete(response.body() as T)
            } else {
                deferred.completeExceptionally(HttpException(response))
            }
        }
    }

    private class ResponseAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): Deferred<Response<T>> = call.deferred { deferred, response ->
            deferred.complete(response)
        }
    }

    // Enqueues the call: a failure fails the deferred, an answer goes to answered; cancelling the
    // deferred cancels the call.
    private fun <T, R> Call<T>.deferred(answered: (CompletableDeferred<R>, Response<T>) -> Unit): Deferred<R> {
        val deferred = CompletableDeferred<R>()
        // This runs on any completion, but only cancellation, not success or failure, cancels the
        // underlying call.
        deferred.invokeOnCompletion {
            if (deferred.isCancelled) {
                cancel()
            }
        }
        // The call runs asynchronously and its callbacks complete the deferred, so awaiting it
        // does not block a thread.
        enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) {
                deferred.completeExceptionally(t)
            }

            override fun onResponse(call: Call<T>, response: Response<T>) {
                answered(deferred, response)
            }
        })
        return deferred
    }
}
