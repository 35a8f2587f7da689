/*
 * Starts PageActivity pages and can check AdManager first. Every entry point builds a
 * PageActivity.PageParams from the given string and ends in launchRequest. The Metadata-listener
 * variants go through launch, which reduces each Tagged<Track> result to its info. When force is
 * false and AdManager reports the url as not loaded, no activity starts and the listener gets a
 * NOT_READY result instead.
 */
package app.navigation

import android.content.Context
import app.ads.manager.AdManager
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.callback.Callback2
import com.page.host.PageActivity
import com.vg.nativecodec.NativeStringDecoder

object Navigator {
    
    fun launchPath(
        context: Context,
        url: String,
        force: Boolean = true,
        listener: Callback2<Tagged<Track>>? = null
    ): Boolean {
        // The url goes into PageParams unchanged; nothing here checks it.
        val params = PageActivity.PageParams(url)
        return launchRequest(context, params, force, listener)
    }
    
    fun openByName(
        context: Context,
        name: String,
        listener: Callback2<Tagged<Track>>? = null
    ): Boolean {
        // Always forced, so the AdManager check is skipped and the result is always true.
        return launchPath(context, name, true, listener)
    }

    fun launchByName(
        context: Context,
        name: String,
        force: Boolean = true,
        listener: Callback2<Metadata>? = null
    ): Boolean {
        // The name becomes the page url unchanged, just as in launchPath.
        val params = PageActivity.PageParams(name)
        return launch(context, params, force, listener)
    }
    
    fun openRoute(
        context: Context,
        name: String,
        listener: Callback2<Metadata>? = null
    ): Boolean {
        // Forced, so this always starts the activity and returns true.
        return launchByName(context, name, true, listener)
    }
    
    // Check if URL is loaded
    fun isAllowed(url: String): Boolean {
        return AdManager.getInstance().isLoaded(url)
    }
    
    // Load with the given listener, or without one when it is null
    fun setListener(
        url: String,
        listener: Callback2<Tagged<Track>>? = null
    ) {
        if (listener != null) {
            AdManager.getInstance().showPlacement(url, listener)
        } else {
            AdManager.getInstance().showWithLogging(url)
        }
    }
    
    // Launch and forward only the result's info to the listener
    fun launch(
        context: Context,
        params: PageActivity.PageParams,
        force: Boolean = true,
        listener: Callback2<Metadata>? = null
    ): Boolean {
        // This wrapper is never null, so launchRequest always gets a listener even when the caller
        // passed none; it then just drops results.
        return launchRequest(context, params, force) { res ->
            listener?.accept(res.info)
        }
    }

    fun launchRequest(
        context: Context,
        params: PageActivity.PageParams,
        force: Boolean = true,
        listener: Callback2<Tagged<Track>>? = null
    ): Boolean {
        // A launch is refused only when both hold: with force=false and isAllowed false it returns
        // false, and with force=true the check never runs.
        if (!force && !isAllowed(params.url)) {
            // The refusal carries a Track built from the url, NOT_READY as info and a decoded
            // string, and ResultForwarder maps NOT_READY to SHOW_FAILURE.
            listener?.accept(Tagged(Track(params.url), Metadata.NOT_READY, NativeStringDecoder.decodeString(byteArrayOf(), 5)))
            return false
        }
        // True only means startActivity was called; later results reach the listener through
        // PageActivity.
        PageActivity.startActivity(context, params, listener)
        return true
    }
}
