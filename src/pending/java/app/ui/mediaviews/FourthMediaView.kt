package app.ui.mediaviews

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.view.NativeAdRenderer
import app.book.CardItem
import app.ui.binding2.StripBannerBinding
import com.yzs.dorsalin.R

class FourthMediaView : NativeAdRenderer() {
    private var binding: StripBannerBinding? = null

    override fun getActionButtonView(): TextView? = binding?.actionButtonView

    override fun getCloseView(): View? = binding?.closeView

    override fun getLogoView(): ImageView? = binding?.logoView

    override fun getMarkView(): View? = binding?.markView

    override fun getMediaContainer(): ViewGroup? = binding?.mediaContainer

    override fun getRoot(context: Context, container: ViewGroup, template: CardItem): View {
        binding = StripBannerBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun getTitleView(): TextView? = binding?.titleView

    override fun getLayoutId(): Int = R.layout.k9w
}
