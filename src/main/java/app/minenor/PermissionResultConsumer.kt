/*
 * Handles a permission request result. A grant is posted to the page's view model. A denial shows
 * a toast and opens a settings screen scoped to this app's package.
 */
package app.minenor

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.core2.AppHolder
import app.support.util.text.codec.StringDecoder
import app.support.util.ThreadUtils
import app.support.util.ToastRunnable
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import io.reactivex.rxjava3.functions.Consumer

class PermissionResultConsumer(
    private val owner: LocationPage,
    private val context: Context
) : Consumer<Boolean> {
    override fun accept(granted: Boolean) {
        if (granted) {
            // postValue lets the result arrive off the main thread, and observers still receive it
            // on the main thread.
            owner.viewModel.permissionGranted.postValue(true)
        } else {
            val message = AppHolder.application.resources.getString(R.string.b_k)
            // The toast is posted through ThreadUtils, not shown directly.
            ThreadUtils.post(ToastRunnable(message, arrayOf()))
            val intent = Intent().apply {
                action = StringDecoder.decode(byteArrayOf(), 255)
                // The URI carries this app's package name, so the opened screen targets this app.
                data = Uri.fromParts(
                    NativeStringDecoder.decode(byteArrayOf(), 145),
                    context.getPackageName(),
                    null
                )
            }
            context.startActivity(intent)
        }
    }
}
