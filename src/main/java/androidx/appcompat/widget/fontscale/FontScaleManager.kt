package androidx.appcompat.widget.fontscale

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.activity.tracker.util.AppContextHolder

/**
 * The app's font level (0 normal, 1 large, 2 largest, as the web pages' text zoom reads it), kept
 * in the app's preferences; [getFontScaleLiveData] holds the scale of the current level.
 */
class FontScaleManager private constructor() {

    private val prefs: SharedPreferences by lazy {
        AppContextHolder.getContext().getSharedPreferences("font_scale", Context.MODE_PRIVATE)
    }

    private val scaleLiveData: MutableLiveData<Float> by lazy {
        MutableLiveData(scaleOf(getFontLevel()))
    }

    fun getFontScaleLiveData(): MutableLiveData<Float> = scaleLiveData

    fun getFontLevel(): Int = prefs.getInt(KEY_LEVEL, 0)

    fun setFontLevel(level: Int) {
        prefs.edit().putInt(KEY_LEVEL, level).apply()
        scaleLiveData.postValue(scaleOf(level))
    }

    private fun scaleOf(level: Int): Float = when (level) {
        1 -> 1.2f
        2 -> 1.4f
        else -> 1.0f
    }

    companion object {
        private const val KEY_LEVEL = "font_level"
        private val INSTANCE: FontScaleManager by lazy { FontScaleManager() }

        @JvmStatic
        fun getInstance(): FontScaleManager = INSTANCE
    }
}
