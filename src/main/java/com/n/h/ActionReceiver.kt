/*
 * Receives broadcasts and, for one recognised action, opens a route through the Router with three
 * string extras. onReceive drops intents that carry no action, and handleAction logs every action
 * before matching it. The companion builds a PendingIntent aimed explicitly at this receiver, so
 * the action chosen by the caller is what handleAction later compares.
 */
package com.n.h

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.common.codec.string.decoder.StringDecoder
import app.core2.Logger2
import app.navigation.core.route.launcher.Router
import com.vg.nativecodec.NativeStringDecoder

class ActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.action?.let { action ->
            handleAction(context, action)
        }
    }

    private fun handleAction(context: Context, action: String) {

        Logger2.logDebug(StringDecoder.decodeString(byteArrayOf(), 206) + action)
        when (action) {

            // This is the only branch, so any other action is logged and then ignored.
            StringDecoder.decodeString(byteArrayOf(), 79) -> {
                Router.getInstance()
                    .build(StringDecoder.decodeString(byteArrayOf(), 116))
                    .withString(
                        NativeStringDecoder.decodeString(byteArrayOf(), 166),
                        ""
                    )
                    .withString(
                        NativeStringDecoder.decodeString(byteArrayOf(), 177),
                        StringDecoder.decodeString(byteArrayOf(), 135)
                    )
                    .withString(
                        StringDecoder.decodeString(byteArrayOf(), 244),
                        NativeStringDecoder.decodeString(byteArrayOf(), 252)
                    )
                    .navigation(context)
            }


        }
    }

    companion object {
        @JvmField
        val actionName: String = NativeStringDecoder.decodeString(byteArrayOf(), 126)

        // Broadcast to this receiver carrying the given action
        fun createPendingIntent(context: Context, action: String): PendingIntent {
            val intent = Intent(action).apply {
                // setClass makes the intent explicit, so it reaches this receiver whatever its
                // action is.
                setClass(context, ActionReceiver::class.java)
            }
            // From API 31 a PendingIntent has to state its mutability, so FLAG_MUTABLE is used
            // there and FLAG_UPDATE_CURRENT below it.
            val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.FLAG_MUTABLE
            } else {
                PendingIntent.FLAG_UPDATE_CURRENT
            }
            // The request code is always 1, so pending intents from this method differ only by
            // their action.
            return PendingIntent.getBroadcast(context, 1, intent, flags)
        }
    }
}
