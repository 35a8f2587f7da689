/*
 * Opens the system wallpaper chooser and reports a change of wallpaper through LiveData.
 * launchWallpaperPicker registers a receiver for ACTION_WALLPAPER_CHANGED on the application
 * context and keeps it in pendingReceiver. The receiver is removed on the first broadcast, when
 * the activity is destroyed, or when a later launch replaces it. Call observeWallpaperSet before
 * launching, since each launch captures the LiveData that is current at that moment. The crop
 * screen's preview is also held here.
 */
package app.wallpaper.control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.wallpaper.crop.WallpaperPreview

/**
 * Opens the system wallpaper picker and reports when the wallpaper has been changed.
 */
object WallpaperController {

    /**
     * Each observeWallpaperSet call replaces this; a pending launch keeps the instance it
     * captured.
     */
    private var wallpaperSet = MutableLiveData<Boolean>()

    /** The movable preview the crop screen drags over the wallpaper, if one is shown. */
    private var currentPreview: WallpaperPreview? = null

    private var pendingReceiver: BroadcastReceiver? = null

    /**
     * Only the receiver still pending gets unregistered, so the broadcast, the destroy event and a
     * newer launch may all call this and only the first one unregisters.
     */
    private fun releaseReceiver(context: Context, receiver: BroadcastReceiver) {
        if (pendingReceiver === receiver) {
            pendingReceiver = null
            context.applicationContext.unregisterReceiver(receiver)
        }
    }

    fun getCurrentPreview(): WallpaperPreview? = currentPreview

    fun setCurrentPreview(preview: WallpaperPreview?) {
        currentPreview = preview
    }

    /** The answer of the next picker: true once the wallpaper has been changed. */
    fun observeWallpaperSet(): LiveData<Boolean> = MutableLiveData<Boolean>().also { wallpaperSet = it }

    fun launchWallpaperPicker(activity: FragmentActivity) {
        val result = wallpaperSet
        // Drops a receiver left from an earlier launch that saw no change.
        pendingReceiver?.let { releaseReceiver(activity, it) }
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                releaseReceiver(context, this)
                result.value = true
            }
        }
        pendingReceiver = receiver
        activity.applicationContext.registerReceiver(receiver, IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
        // If no change arrives before the activity is destroyed, the receiver is released then.
        activity.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    source.lifecycle.removeObserver(this)
                    releaseReceiver(activity, receiver)
                }
            }
        })
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SET_WALLPAPER), null))
    }
}
