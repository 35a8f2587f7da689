/*
 * Measures views outside a layout pass and converts between screen units using the system display
 * metrics. measureView gives a view without layout params a MATCH_PARENT width and WRAP_CONTENT
 * height, measures it, and returns width then height. Each width or height getter runs a fresh
 * measure.
 */
package app.activity.tracker.util

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

object ViewUtils {

    fun getViewHeight(view: View): Int {
        return measureView(view)[1]
    }

    fun getViewWidth(view: View): Int {
        return measureView(view)[0]
    }

    fun measureView(view: View): IntArray {
        var lp = view.layoutParams
        if (lp == null) {
            lp = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // A parent spec of 0 is UNSPECIFIED, so a fixed width becomes EXACTLY, while MATCH_PARENT
        // or WRAP_CONTENT become UNSPECIFIED and the view reports its own content width.
        val childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width)
        val lpHeight = lp.height
        val childHeightSpec: Int
        // A positive height is forced exactly. Zero and the negative MATCH_PARENT or WRAP_CONTENT
        // constants measure without a limit.
        childHeightSpec = if (lpHeight > 0) {
            View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY)
        } else {
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        }
        view.measure(childWidthSpec, childHeightSpec)
        val result = IntArray(2)
        result[0] = view.measuredWidth
        result[1] = view.measuredHeight
        return result
    }

    fun dpToPx(dp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        // Adding 0.5 before toInt rounds positive values to the nearest integer. For example, 10dp
        // at density 2.625 is 26.25 + 0.5 = 26.75, which gives 26.
        return (dp * metrics.density + 0.5f).toInt()
    }

    fun pxToDp(px: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (px / metrics.density + 0.5f).toInt()
    }

    fun spToPx(sp: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (sp * metrics.scaledDensity + 0.5f).toInt()
    }

    fun pxToSp(px: Float): Int {
        val metrics = Resources.getSystem().displayMetrics
        return (px / metrics.scaledDensity + 0.5f).toInt()
    }

    /**
     * Converts without rounding. Points and millimetres come from xdpi at 72 points or 25.4 mm per
     * inch, and an unknown unit returns 0.
     */
    fun applyDimension(value: Float, unit: Int): Float {
        val metrics = Resources.getSystem().displayMetrics
        when (unit) {
            TypedValue.COMPLEX_UNIT_PX -> return value
            TypedValue.COMPLEX_UNIT_DIP -> return value * metrics.density
            TypedValue.COMPLEX_UNIT_SP -> return value * metrics.scaledDensity
            TypedValue.COMPLEX_UNIT_PT -> return value * metrics.xdpi * (1.0f / 72)
            TypedValue.COMPLEX_UNIT_IN -> return value * metrics.xdpi
            TypedValue.COMPLEX_UNIT_MM -> return value * metrics.xdpi * (1.0f / 25.4f)
        }
        return 0f
    }

}
