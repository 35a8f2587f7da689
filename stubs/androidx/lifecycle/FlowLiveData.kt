// Stand-in for androidx.lifecycle.asFlow of lifecycle-livedata-ktx (served only by Google's Maven
// repository): a cold flow of a LiveData's values, observed on the main thread while collected.
package androidx.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

fun <T> LiveData<T>.asFlow(): Flow<T> = flow {
    val channel = Channel<T>(Channel.CONFLATED)
    val observer = Observer<T> { channel.trySend(it) }
    withContext(Dispatchers.Main.immediate) {
        observeForever(observer)
    }
    try {
        for (value in channel) {
            emit(value)
        }
    } finally {
        withContext(Dispatchers.Main.immediate + kotlinx.coroutines.NonCancellable) {
            removeObserver(observer)
        }
    }
}
