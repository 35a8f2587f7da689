package app.permission

import android.content.Context
import com.yzs.dorsalin.R

/** Tells whether a channel is one of the app's restricted channels. */
object PermissionFilter {

    @JvmStatic
    fun isRestricted(context: Context, channel: String): Boolean {
        return context.resources.getStringArray(R.array.restricted_channels).contains(channel)
    }
}
