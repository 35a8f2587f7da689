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
    protected var media: FrameLayout? = null
    protected var icon: ImageView? = null
    protected var title: TextView? = null
    protected var desc: TextView? = null
    protected var action: TextView? = null

    // Gives the view an id and adds it to the parent; the renders that lay the same views out otherwise
    // (AlternateModelRender, SecondaryModelRender) build their roots with it.
    protected fun <T : View> T.into(parent: ViewGroup): T {
        id = View.generateViewId()
        parent.addView(this)
        return this
    }

    override fun getRoot(context: Context, group: ViewGroup, card: CardItem): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        media = FrameLayout(context).into(root)
        val row = LinearLayout(context)
        icon = ImageView(context).into(row)
        title = TextView(context).into(row)
        action = TextView(context).into(row)
        root.addView(row)
        desc = TextView(context).into(root)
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
