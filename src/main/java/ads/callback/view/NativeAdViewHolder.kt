/*
 * Renders a native ad card from a BrowserBinding layout and gives the base renderer its icon,
 * title, description, action and close views. getRoot must run before any view getter, since it
 * assigns the binding they all read.
 */
package ads.callback.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ui.browser.binding.BrowserBinding
import app.book.CardItem
import app.ad.view.NativeAdRenderer
import com.yzs.dorsalin.R

class NativeAdViewHolder(private var scale: Float = 1f) : NativeAdRenderer() {

    /**
     * Set only in getRoot; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: BrowserBinding

    override val layoutId: Int
        get() = R.layout.f9p

    override val iconView: ImageView
        get() = binding.backIcon

    override val actionButtonView: TextView
        get() = binding.urlText

    override val titleView: TextView
        get() = binding.titleText

    override val descView: TextView
        get() = binding.countText

    override val closeView: View
        get() = binding.closeIcon

    override fun getRoot(context: Context, parent: ViewGroup, listener: CardItem): View {
        // attachToRoot is false, so parent only supplies layout params and the caller adds the
        // returned view.
        val root = BrowserBinding.inflate(LayoutInflater.from(context), parent, false)
        binding = root

        // Scale the close button by the configured factor
        val layoutParams = root.closeIcon.layoutParams
        // The result is truncated by toInt: a width of 48 with scale 0.7 gives 33.6, which is
        // stored as 33.
        layoutParams.width = (layoutParams.width * scale).toInt()
        layoutParams.height = (layoutParams.height * scale).toInt()
        binding.closeIcon.layoutParams = layoutParams

        return binding.root
    }

    override fun registerView(context: Context, parent: ViewGroup, listener: CardItem) {
        super.registerView(context, parent, listener)
        listener.clickListener
    }
}
