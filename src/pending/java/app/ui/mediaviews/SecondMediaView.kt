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

    override fun getActionButtonView(): TextView? = binding?.actionButtonView

    override fun getCloseView(): View? = binding?.closeView

    override fun getLogoView(): ImageView? = binding?.logoView

    override fun getMarkView(): View? = binding?.markView

    override fun getMediaContainer(): ViewGroup? = binding?.mediaContainer

    override fun getRoot(context: Context, container: ViewGroup, template: CardItem): View {
        binding = ChoiceBannerBinding.inflate(LayoutInflater.from(context), container, false)
        return binding!!.root
    }

    override fun getTitleView(): TextView? = binding?.titleView

    override fun getLayoutId(): Int = R.layout.v19
}
