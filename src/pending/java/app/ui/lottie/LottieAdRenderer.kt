package app.ui.lottie

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.ad.view.NativeAdRenderer
import app.book.CardItem
import app.ui.binding3.LottiePanelBinding
import com.airbnb.lottie.LottieDrawable
import com.yzs.dorsalin.R

class LottieAdRenderer : NativeAdRenderer() {
    private lateinit var binding: LottiePanelBinding

    override fun getLayoutId(): Int = R.layout.xjc

    override fun getRoot(context: Context, parent: ViewGroup, item: CardItem): View {
        binding = LottiePanelBinding.inflate(LayoutInflater.from(context), parent, false)
        val lottie = binding.animationView
        lottie.setAnimation(R.raw.d1g)
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()
        return binding.root
    }

    override fun getIconView(): ImageView = binding.thumbImage

    override fun getLogoView(): ImageView = binding.badgeImage

    override fun getCloseView(): View = binding.iconImage

    override fun getTitleView(): TextView = binding.countText

    override fun getDescView(): TextView = binding.subtitleText

    override fun getMediaContainer(): ViewGroup = binding.contentFrame
}
