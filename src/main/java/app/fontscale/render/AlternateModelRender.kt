/*
 * Builds the ad view tree for a one-image news row by filling the render's view fields. The media
 * frame sits on the left, and a vertical column holds the title, the description and a bottom row
 * with the icon and the action text.
 */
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

/** News-list ad render laid out like a one-image news row: the media on the left, the texts on the right. */
class AlternateModelRender : DefaultNativeRender() {
    /**
     * The group and card arguments are not used here, and a fresh tree is built on every call.
     */
    override fun getRoot(context: Context, group: ViewGroup, card: CardItem): View {
        val root = LinearLayout(context)
        root.orientation = LinearLayout.HORIZONTAL
        media = FrameLayout(context).into(root)
        val column = LinearLayout(context)
        column.orientation = LinearLayout.VERTICAL
        title = TextView(context).into(column)
        desc = TextView(context).into(column)
        val row = LinearLayout(context)
        icon = ImageView(context).into(row)
        action = TextView(context).into(row)
        // The row and the column are attached only after they are filled, with the row ending the
        // column.
        column.addView(row)
        root.addView(column)
        return root
    }
}
