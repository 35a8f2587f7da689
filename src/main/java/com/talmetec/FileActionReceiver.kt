package com.talmetec

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.asset.loader.FileOpener
import app.lib.codec.text.decode.StringDecoder
import app.notification.NotificationHelper
import com.vg.nativecodec.NativeStringDecoder

/**
 * Receives the taps on the download notifications (the extras [NotificationHelper] puts on the
 * normal and the progress notification): the notification is dismissed and the file of a finished
 * download is opened.
 */
class FileActionReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val helper = NotificationHelper.getInstance(context)
        val id = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), 116),
            intent.getIntExtra(StringDecoder.decode(byteArrayOf(), 179), 0))
        val key = intent.getStringExtra(NativeStringDecoder.decodeString(byteArrayOf(), 35))
            ?: intent.getStringExtra(NativeStringDecoder.decodeString(byteArrayOf(), 203))
            ?: return
        val file = helper.getDownloadedFile(key) ?: return
        helper.cancelById(id)
        FileOpener.openFile(context, file)
    }
}
