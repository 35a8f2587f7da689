package app.ad.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.book.CardItem
import app.callback.Callback2

/** A native ad render attached to a placement request: builds the ad's view from its card and registers it. */
interface ActionCallback {
    fun createView(context: Context, group: ViewGroup, card: CardItem): View

    fun getView(): View?

    fun setView(view: View)

    fun registerView(context: Context, group: ViewGroup, card: CardItem)

    fun showConsumer(group: ViewGroup, callback: Callback2<Boolean>)
}
