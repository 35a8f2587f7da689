package androidx.appcompat.widget

import android.graphics.Rect

/** Native render of a card-sized placement (rank 4), its content inset by the given margins. */
class DefaultNativeModelRender(private val margins: Rect? = null) : DefaultNativeRender() {

    override fun createView(context: android.content.Context, group: android.view.ViewGroup, card: app.book.CardItem): android.view.View {
        val view = super.createView(context, group, card)
        margins?.let { view.setPadding(it.left, it.top, it.right, it.bottom) }
        return view
    }
}
