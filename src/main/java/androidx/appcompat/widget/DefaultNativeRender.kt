package androidx.appcompat.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ad.view.NativeAdRenderer
import app.book.CardItem

/**
 * Native render used when the caller gives none: the ad's media above its icon, title, description and
 * action, laid out in code.
 */
open class DefaultNativeRender : NativeAdRenderer() {
    private var media: FrameLayout? = null
    private var icon: ImageView? = null
    private var title: TextView? = null
    private var desc: TextView? = null
    private var action: TextView? = null

    override fun getRoot(context: Context, group: ViewGroup, card: CardItem): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        media = FrameLayout(context).also { it.id = View.generateViewId(); root.addView(it) }
        val row = LinearLayout(context)
        icon = ImageView(context).also { it.id = View.generateViewId(); row.addView(it) }
        title = TextView(context).also { it.id = View.generateViewId(); row.addView(it) }
        action = TextView(context).also { it.id = View.generateViewId(); row.addView(it) }
        root.addView(row)
        desc = TextView(context).also { it.id = View.generateViewId(); root.addView(it) }
        return root
    }

    override val mediaContainer: ViewGroup?
        get() = media
    override val iconView: ImageView?
        get() = icon
    override val titleView: TextView?
        get() = title
    override val descView: TextView?
        get() = desc
    override val actionButtonView: TextView?
        get() = action
}
