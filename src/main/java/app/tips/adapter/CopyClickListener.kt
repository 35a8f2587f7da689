/*
 * Copies a tip card's body text to the system clipboard when its copy button is tapped, then shows
 * a short toast. TipCardAdapter creates one of these per bound row and passes in that row's views
 * and itself, which supplies the toast's context.
 */
package app.tips.adapter

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import app.core2.FragmentUtils
import app.main.tips.ui.databinding.TipItemViews
import app.text.codec.decode.core.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

class CopyClickListener(
    @JvmField val views: TipItemViews,
    @JvmField val adapter: TipCardAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        var contentText = views.content.getText()
        // Empty text does nothing, so no clip is set and no toast appears.
        if (contentText.length > 0) {
            contentText = views.content.getText()
            val text = contentText.toString()
            val clipboard = FragmentUtils.getApplication()
                .getSystemService(NativeStringDecoder.decode(byteArrayOf(), 109)) as ClipboardManager
            clipboard.setPrimaryClip(
                ClipData.newPlainText(NativeStringDecoder.decode(byteArrayOf(), 54), text)
            )
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(
                adapter.context,
                StringDecoder.decode(byteArrayOf(), 190),
                0
            ).show()
        }
    }
}
