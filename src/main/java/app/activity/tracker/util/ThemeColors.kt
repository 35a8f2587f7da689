package app.activity.tracker.util

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.yzs.dorsalin.R

/**
 * 提供与主题相关的配色工具方法。
 */
object ThemeColors {

    /**
     * 获取主题属性对应的颜色资源 ID。
     *
     * @param context 任意可用的 [Context]。
     * @return 解析后的颜色资源 ID，解析结果为 0 时返回备用颜色资源。
     */
    @JvmStatic
    fun getDefaultColor(context: Context): Int {
        val colorRes = resolveAttrResourceId(context, R.attr.kid)
        return if (colorRes != 0) colorRes else R.color.ujs
    }

    /**
     * 根据主题属性解析资源 ID。
     */
    @JvmStatic
    fun resolveAttrResourceId(context: Context, attr: Int): Int {
        val typedValue = TypedValue()
        context.theme.resolveAttribute(attr, typedValue, true)
        return typedValue.resourceId
    }

    /**
     * 获取 [getDefaultColor] 对应的实际颜色值。
     *
     * @param context 任意可用的 [Context]。
     * @return 对应的颜色值。
     */
    @JvmStatic
    fun getThemeColor(context: Context): Int {
        return ContextCompat.getColor(context, getDefaultColor(context))
    }
}
