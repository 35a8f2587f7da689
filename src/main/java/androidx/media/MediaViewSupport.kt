package androidx.media

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner

/** The media view of a native ad whose network gives none: its caption on a plain view. */
object MediaViewSupport {
    @JvmStatic
    fun createView(context: Context, caption: String, mediaType: Int, owner: LifecycleOwner?): View {
        val view = TextView(context)
        view.text = caption
        return view
    }
}
