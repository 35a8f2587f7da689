/*
 * Supplies a native ad layout that plays a looping Lottie animation and maps each ad slot to a
 * view of the inflated binding. getRoot must run before any view getter, because every getter
 * reads the lateinit binding that getRoot assigns.
 */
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

    override val layoutId: Int get() = R.layout.xjc

    override fun getRoot(context: Context, parent: ViewGroup, item: CardItem): View {
        // Passing false leaves the caller to attach the returned root to the parent.
        binding = LottiePanelBinding.inflate(LayoutInflater.from(context), parent, false)
        val lottie = binding.lottieAnimation
        lottie.setAnimation(R.raw.d1g)
        // INFINITE makes the animation restart after each pass instead of stopping after one play.
        lottie.repeatCount = LottieDrawable.INFINITE
        lottie.playAnimation()
        return binding.root
    }

    override val iconView: ImageView get() = binding.imageFrame

    override val logoView: ImageView get() = binding.currentIndex

    override val closeView: View get() = binding.imageList

    override val titleView: TextView get() = binding.qvnText

    override val descView: TextView get() = binding.fileList

    override val mediaContainer: ViewGroup get() = binding.titleText
}
