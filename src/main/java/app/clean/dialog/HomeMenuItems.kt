/*
 * Builds the home menu as two entries, each pairing a drawable with text read from the
 * application's resources.
 */
package app.clean.dialog

import app.di.provider.AppResources
import com.yzs.dorsalin.R

object HomeMenuItems {
    /**
     * Each call creates a new mutable list.
     */
    fun getMenuItems(): MutableList<ItemState> {
        val application = AppResources.getApplication()
        val string = application.getString(R.string.cgi)
        return mutableListOf(
            ItemState(R.drawable.jtv, string),
            ItemState(R.drawable.ici, application.getString(R.string.jz3))
        )
    }
}
