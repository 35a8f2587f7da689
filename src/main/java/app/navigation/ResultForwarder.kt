/*
 * Turns Tagged<Track> results into calls of a plain callback that carry a fixed key, a Kind and
 * the result's Track.
 */
package app.navigation

import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.callback.Callback2

class ResultForwarder(
    private val key: String,
    private val callback: (String, Kind, Track) -> Unit
) : Callback2<Tagged<Track>> {
    
    override fun accept(result: Tagged<Track>) {
        // A result with null info is dropped and the callback is not called.
        val info = result?.info ?: return
        
        when (info) {
            Metadata.LOADED -> callback(key, Kind.LOAD_SUCCESS, result.value)
            Metadata.SHOW -> callback(key, Kind.SHOW_START, result.value)
            Metadata.CLICK -> callback(key, Kind.SHOW_SUCCESS, result.value)
            Metadata.FINISH -> callback(key, Kind.CLOSE, result.value)
            // CLICK and REWARD both report SHOW_SUCCESS, so the callback cannot tell them apart.
            Metadata.REWARD -> callback(key, Kind.SHOW_SUCCESS, result.value)
            Metadata.FAILED -> callback(key, Kind.LOAD_FAILURE, result.value)
            // NOT_READY is the info that Navigator.launchRequest sends when it refuses a launch.
            Metadata.NOT_READY -> callback(key, Kind.SHOW_FAILURE, result.value)
            else -> {}  // other values are not forwarded
        }
    }
}
