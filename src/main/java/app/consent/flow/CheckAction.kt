package app.consent.flow

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.data.repo.NetworkChecker
import app.safety.EnvironmentChecker
import app.wallpaper.control.WallpaperController
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Sets the result to true when the device check fails or the settings do not allow the
 * wallpaper (logging an error in that case); otherwise opens the wallpaper picker and
 * forwards whether a wallpaper was set.
 */
internal fun CheckAction(
  it: MutableLiveData<Boolean>,
  launchGate: LaunchGate,
  fragmentActivity: FragmentActivity
): suspend CoroutineScope.() -> Unit = {
  if (!EnvironmentChecker.checkDeviceState()) {
    it.value = true
  } else {
    val appSettings = NetworkChecker.getInstance().getSettings()
    val show = appSettings?.showWallpaper
    if (show != NativeStringDecoder.decodeString(byteArrayOf(), 176)) {
      launchGate.logger.fatal(NativeStringDecoder.decodeString(byteArrayOf(), 32))
      it.value = true
    } else {
      MainScope().launch {
        WallpaperController.observeWallpaperSet().observe(fragmentActivity) { isSet ->
          it.value = isSet
        }
        WallpaperController.launchWallpaperPicker(fragmentActivity)
      }
    }
  }
}
