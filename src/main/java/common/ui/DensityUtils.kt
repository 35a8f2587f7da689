package common.ui

import android.content.Context
import kotlin.math.roundToInt

object DensityUtils {

    // Converts density-independent pixels to pixels for the context's display
    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).roundToInt()
    }
}
