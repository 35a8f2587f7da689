package app.wallpaper.control

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Opens the system wallpaper picker and reports when the wallpaper has been changed.
 */
object WallpaperController {

    private var wallpaperSet = MutableLiveData<Boolean>()

    /** The answer of the next picker: true once the wallpaper has been changed. */
    fun observeWallpaperSet(): LiveData<Boolean> = MutableLiveData<Boolean>().also { wallpaperSet = it }

    fun launchWallpaperPicker(activity: FragmentActivity) {
        val result = wallpaperSet
        activity.applicationContext.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                context.applicationContext.unregisterReceiver(this)
                result.value = true
            }
        }, IntentFilter(Intent.ACTION_WALLPAPER_CHANGED))
        activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SET_WALLPAPER), null))
    }
}
