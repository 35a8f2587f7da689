package app.tabs.settings

import androidx.lifecycle.MutableLiveData

/**
 * Tab settings shared by the tab screens; [playerControl] is the player whose state decides which
 * of the player-dependent tabs are shown.
 */
object SettingsHolder {

    @JvmField
    val playerControl = MutableLiveData<PlayerControl?>()

    interface PlayerControl {
        fun isPlaying(): Boolean
    }
}
