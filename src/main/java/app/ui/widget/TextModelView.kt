package app.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.pages.navigation.DisplaySettings

/** A text view whose base text size follows the app's font scale. */
class TextModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setBaseTextSize(unit: Int, size: Float) {
        val scale = DisplaySettings.getInstance().fontScaleLiveData.value ?: 1f
        setTextSize(unit, size * scale)
    }
}
