/*
 * Backs a native ad renderer with a choice banner layout. getRoot inflates that layout and holds
 * the binding, which every view property reads through, so all of them are null before getRoot is
 * called.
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
import app.ui.binding2.ChoiceBannerBinding
import com.yzs.dorsalin.R

class SecondMediaView : NativeAdRenderer() {
    private var binding: ChoiceBannerBinding? = null

    override val actionButtonView: TextView? get() = binding?.actionButtonView

    override val closeView: View? get() = binding?.closeView

    override val logoView: ImageView? get() = binding?.logoView

    override val markView: View? get() = binding?.markView

    override val mediaContainer: ViewGroup? get() = binding?.mediaContainer

    override fun getRoot(context: Context, container: ViewGroup, template: CardItem): View {
        // With false, container only supplies layout parameters and the view stays detached.
        // Calling again replaces the held binding, and the properties then point at the new
        // widgets.
        binding = ChoiceBannerBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override val titleView: TextView? get() = binding?.titleView

    /**
     * This is independent of binding, so it is valid before getRoot runs.
     */
    override val layoutId: Int get() = R.layout.v19
}
