package app.tabs.settings

import androidx.lifecycle.MutableLiveData
import app.feature.player.PlayerControl

/**
 * Tab settings shared by the tab screens; [playerControl] is the player whose state decides which
 * of the player-dependent tabs are shown.
 */
object SettingsHolder {

    @JvmField
    val playerControl = MutableLiveData<PlayerControl?>()
}
