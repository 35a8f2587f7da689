package app.ads.widget

import android.content.Context
import android.view.View
import android.widget.FrameLayout

/** The frame a native ad view is laid out in, with the card's top and bottom margins. */
class BannerLayout(context: Context) : FrameLayout(context) {

    fun attach(view: View, topMargin: Int, bottomMargin: Int, rank: Int) {
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = topMargin
        params.bottomMargin = bottomMargin
        addView(view, params)
    }
}
