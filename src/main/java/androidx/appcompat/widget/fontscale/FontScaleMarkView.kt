package androidx.appcompat.widget.fontscale

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The ad mark of a native ad card ([app.ui.binding2.ItemLayoutBinding]): an image whose size follows
 * the app's font level ([FontScaleManager]), so the mark grows with the text around it.
 */
class FontScaleMarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val scale = FontScaleManager.getInstance().getFontScaleLiveData().value ?: 1.0f
        setMeasuredDimension((measuredWidth * scale).toInt(), (measuredHeight * scale).toInt())
    }
}
