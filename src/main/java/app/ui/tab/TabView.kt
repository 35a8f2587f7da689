/*
 * Shows one tab by inflating its bound layout into itself and filling the title and icon from a
 * TabItem. Call setTabConfig before setTabData for colour, text size and typeface to apply.
 * Without a config, only the title and icon are set. A tab whose index or position is 0 gets a
 * flag stored through ResourceHelper and no icon. Any other tab gets a drawable from
 * ResourceHelper, styled from the config when one of its colours is non-zero.
 */
package app.ui.tab

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.DataBindingUtil
import com.yzs.dorsalin.R
import app.core.text.codec.decode.StringDecoder
import app.model3.TabItem
import app.tab.TabItemView
import app.tabs.host.model.TabStyle
import app.ui.common2.ResourceHelper
import app.main.widget.tab.binding.TabViewBinding
import app.cache.AppSdk

/**
 * Tab项视图，继承FrameLayout
 */
class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TabItemView {

    /**
     * Inflated with attachToParent set to true, so the layout root becomes a child of this
     * FrameLayout during construction.
     */
    private val binding: TabViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.h_9, this, true)
    /**
     * Stays null until setTabConfig is called, and while it is null setTabData skips all styling.
     */
    private var tabConfig: TabStyle? = null

    fun setTabConfig(config: TabStyle) {
        tabConfig = config
    }

    /**
     * 绑定Tab数据，设置图标和文字
     */
    override fun setTabData(tab: TabItem) {
        binding.titleText.text = tab.title
        // Index 0 or position 0 alone is enough to take this branch. The title is still set, but
        // no icon is assigned.
        if (tab.index == 0 || tab.position == 0) {
            ResourceHelper.storeFlag(
                this,
                StringDecoder.decodeString(
                    byteArrayOf(),
                    241
                ) + tab.type + StringDecoder.decodeString(
                    byteArrayOf(),
                    187
                ) + tab.title
            )
        } else {
            // 图标获取与处理
            val defaultDrawable = ResourceHelper.createStateDrawable(tab.index, tab.position)
            // Built with the same arguments as defaultDrawable. It is shown only when the tab type
            // is 90100.
            val selectedDrawable = ResourceHelper.createStateDrawable(tab.index, tab.position)

            // 动态设置颜色色调 (tintList)
            tabConfig?.let { config ->
                if (config.selectedColor != 0 || config.normalColor != 0) {

                    // 根据 SDK 状态决定使用哪个颜色资源 ID（未设置的颜色不用）
                    val finalColor = if (config.normalColor == 0 || AppSdk.isSdkReady() && config.selectedColor != 0) {
                        // selectedColor is used when normalColor is 0, or when the SDK is ready
                        // and selectedColor is set. With normal N and selected S, S is shown once
                        // the SDK is ready and N before that. With selected 0, N is always used.
                        config.selectedColor
                    } else {
                        config.normalColor
                    }

                    // finalColor is passed as a colour resource id, not as a packed ARGB value.
                    val colorStateList = ContextCompat.getColorStateList(
                        context,
                        finalColor
                    )

                    if (colorStateList != null) {
                        // 1. 创建一个 StateListDrawable (状态列表 Drawable)
                        val drawable = StateListDrawable()

                        // 2. 将 Drawable 包装为兼容的着色 Drawable
                        val whiteDrawable = DrawableCompat.wrap(defaultDrawable.mutate())

                        // 3. 应用颜色列表到着色 Drawable
                        DrawableCompat.setTintList(whiteDrawable, colorStateList)

                        // 4. 添加状态 (Press 状态)
                        drawable.addState(intArrayOf(android.R.attr.state_pressed), whiteDrawable)

                        // 5. 添加状态 (Checked 状态)
                        drawable.addState(intArrayOf(android.R.attr.state_checked), whiteDrawable)

                        // 6. 添加状态 (Selected 状态)
                        drawable.addState(intArrayOf(android.R.attr.state_selected), whiteDrawable)

                        // 7. 添加状态 (默认状态)
                        val whiteDrawable2 = DrawableCompat.wrap(defaultDrawable.mutate())
                        DrawableCompat.setTintList(whiteDrawable2, colorStateList)
                        drawable.addState(IntArray(0), whiteDrawable2)
                    }
                    val textSize = config.textSize
                    // A size of zero or less keeps the layout's own size. A positive value is
                    // applied in sp, the unit TextView.setTextSize(float) uses.
                    if (textSize > 0) {
                        binding.titleText.textSize = textSize
                    }
                    // 设置文字颜色
                    if (config.selectedColor != 0 && colorStateList != null) {
                        // Text colour is changed only when selectedColor is set, so a config with
                        // only normalColor leaves the text colour as it was.
                        binding.titleText.setTextColor(colorStateList)
                    }

                    // 设置字体样式
                    val typeface = when (config.typeface) {
                        // Typeface codes: 1 gives bold, 2 gives sans serif, and any other value
                        // gives the default.
                        1 -> Typeface.DEFAULT_BOLD
                        2 -> Typeface.SANS_SERIF
                        else -> Typeface.DEFAULT
                    }
                    binding.titleText.typeface = typeface
                }
            }
            if (tab.type == 90100) {
                binding.icon.setImageDrawable(selectedDrawable)
            } else {
                binding.icon.setImageDrawable(defaultDrawable)
            }
        }
    }

    /**
     * Returns this FrameLayout, which holds the inflated layout.
     */
    override fun getTabRootView(): View {
        return this
    }
}
