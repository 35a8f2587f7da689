/*
 * Maps the slots of a native ad renderer onto widgets of one inflated layout. getRoot inflates the
 * binding and keeps it, and each view property reads its widget from that binding, so every
 * property returns null until getRoot has run.
 */
package app.ui.mediaviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.view.NativeAdRenderer
import app.book.CardItem
import app.ui.binding2.ItemLayoutBinding
import com.yzs.dorsalin.R

class FirstMediaView : NativeAdRenderer() {
    private var binding: ItemLayoutBinding? = null

    override val actionButtonView: TextView? get() = binding?.lItemTitle31

    override val closeView: View? get() = binding?.lItemButton

    override val logoView: ImageView? get() = binding?.lItemLogo2

    override val markView: View? get() = binding?.lItemLogo3

    override val mediaContainer: ViewGroup? get() = binding?.lItemLayout

    override fun getRoot(context: Context, container: ViewGroup, template: CardItem): View {
        // Passing false sizes the view against container without attaching it. A later call
        // replaces the kept binding, so the properties follow the newest inflation.
        binding = ItemLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override val titleView: TextView? get() = binding?.lItemTitle3

    /**
     * This does not read binding, so the resource id is available even before getRoot runs.
     */
    override val layoutId: Int get() = R.layout.nu4
}
