package androidx.appcompat.widget.fontscale

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer

/**
 * A text view whose text size follows the app's font level ([FontScaleManager]): the size set in
 * the layout times the scale of the current level, changed while the view is shown.
 */
class FontScaleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val baseTextSize: Float = textSize

    private val scaleObserver = Observer<Float> { scale ->
        setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize * (scale ?: 1.0f))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        FontScaleManager.getInstance().getFontScaleLiveData().observeForever(scaleObserver)
    }

    override fun onDetachedFromWindow() {
        FontScaleManager.getInstance().getFontScaleLiveData().removeObserver(scaleObserver)
        super.onDetachedFromWindow()
    }
}
