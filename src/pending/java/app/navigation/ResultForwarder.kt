package app.navigation

import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.callback.Callback2

class ResultForwarder(
    private val key: String,
    private val callback: (String, Kind, Track) -> Unit
) : Callback2<Tagged<Track>> {
    
    override fun accept(result: Tagged<Track>?) {
        val info = result?.info ?: return
        
        when (info) {
            Metadata.LOADED -> callback(key, Kind.LOADED, result.value)
            Metadata.SHOWN -> callback(key, Kind.SHOWN, result.value)
            Metadata.CLICKED -> callback(key, Kind.CLICKED, result.value)
            Metadata.CLOSED -> callback(key, Kind.CLOSED, result.value)
            Metadata.REWARDED -> callback(key, Kind.REWARDED, result.value)
            Metadata.FAILED -> callback(key, Kind.FAILED, result.value)
            Metadata.NOT_READY -> callback(key, Kind.NOT_READY, result.value)
            else -> {}  // other values are not forwarded
        }
    }
}
