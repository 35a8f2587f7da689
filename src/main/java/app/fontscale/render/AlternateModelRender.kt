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

/** News-list ad render laid out like a one-image news row: the media on the left, the texts on the right. */
class AlternateModelRender : NativeAdRenderer() {
    private var media: FrameLayout? = null
    private var icon: ImageView? = null
    private var title: TextView? = null
    private var desc: TextView? = null
    private var action: TextView? = null

    override fun getRoot(context: Context, group: ViewGroup, card: CardItem): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        media = FrameLayout(context).also { it.id = View.generateViewId(); root.addView(it) }
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        title = TextView(context).also { it.id = View.generateViewId(); column.addView(it) }
        desc = TextView(context).also { it.id = View.generateViewId(); column.addView(it) }
        val row = LinearLayout(context)
        icon = ImageView(context).also { it.id = View.generateViewId(); row.addView(it) }
        action = TextView(context).also { it.id = View.generateViewId(); row.addView(it) }
        column.addView(row)
        root.addView(column)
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
