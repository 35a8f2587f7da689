package app.fontscale.render

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.DefaultNativeRender
import app.book.CardItem

/** News-list ad render laid out like a big-image news item: the title first, the media under it, then the source row. */
class SecondaryModelRender : DefaultNativeRender() {
    override fun getRoot(context: Context, group: ViewGroup, card: CardItem): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        title = TextView(context).into(root)
        media = FrameLayout(context).into(root)
        val row = LinearLayout(context)
        icon = ImageView(context).into(row)
        desc = TextView(context).into(row)
        action = TextView(context).into(row)
        root.addView(row)
        return root
    }
}
