package app.fontscale.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ad.view.NativeAdRenderer
import app.book.CardItem

/** News-list ad render laid out like a big-image news item: the title first, the media under it, then the source row. */
class SecondaryModelRender : NativeAdRenderer() {
    private var media: FrameLayout? = null
    private var icon: ImageView? = null
    private var title: TextView? = null
    private var desc: TextView? = null
    private var action: TextView? = null

    override fun getRoot(context: Context, group: ViewGroup, card: CardItem): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        title = TextView(context).also { it.id = View.generateViewId(); root.addView(it) }
        media = FrameLayout(context).also { it.id = View.generateViewId(); root.addView(it) }
        val row = LinearLayout(context)
        icon = ImageView(context).also { it.id = View.generateViewId(); row.addView(it) }
        desc = TextView(context).also { it.id = View.generateViewId(); row.addView(it) }
        action = TextView(context).also { it.id = View.generateViewId(); row.addView(it) }
        root.addView(row)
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
