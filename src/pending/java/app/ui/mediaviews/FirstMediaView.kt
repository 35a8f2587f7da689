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

    override fun getActionButtonView(): TextView? = binding?.subtitleView

    override fun getCloseView(): View? = binding?.closeButton

    override fun getLogoView(): ImageView? = binding?.iconView

    override fun getMarkView(): View? = binding?.markView

    override fun getMediaContainer(): ViewGroup? = binding?.containerLayout

    override fun getRoot(context: Context, container: ViewGroup, template: CardItem): View {
        binding = ItemLayoutBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun getTitleView(): TextView? = binding?.titleView

    override fun getLayoutId(): Int = R.layout.nu4
}
