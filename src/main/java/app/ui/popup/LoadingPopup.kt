/*
 * Shows an overlay with an animated icon and a message; a locked flag makes hide and showMessage
 * no-ops, while update only changes text when already visible.
 */
package app.ui.popup

import android.app.Activity
import android.text.TextUtils
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import app.databinding.base.LayoutOverlay
import com.yzs.dorsalin.R

/**
 * 加载提示覆盖层
 *
 * 显示状态图标和文字消息，图标带动画。
 * 支持动态更新文字和锁定状态。
 */
class LoadingPopup(activity: Activity) : LayoutOverlay(activity, R.layout.vka) {

    /** 加载状态文字 */
    private val messageView: TextView = view.findViewById<TextView>(R.id.rh9)!!

    /** 加载状态图标 */
    private val iconView: ImageView = view.findViewById<ImageView>(R.id.zbe)!!

    /** 图标动画 */
    private val fadeAnimation: Animation = AnimationUtils.loadAnimation(activity, R.anim.h4e)

    /** 锁定状态，true 时禁止隐藏或显示新消息 */
    private var locked = false

    fun isLocked(): Boolean {
        return locked
    }

    /**
     * Stops the icon animation before hiding so it does not keep running on a hidden view.
     */
    override fun hide() {
        if (locked) {
            return
        }
        iconView.clearAnimation()
        super.hide()
    }

    fun showMessage(message: String?) {
        if (locked || TextUtils.isEmpty(message)) {
            return
        }
        // The animation starts only when the overlay appears, so repeated messages just replace
        // the text.
        if (!isVisible) {
            iconView.startAnimation(fadeAnimation)
            super.show()
        }
        messageView.text = message
    }

    fun setLocked(locked: Boolean) {
        this.locked = locked
    }

    /**
     * Ignores locked and empty text, unlike showMessage, and never shows the overlay.
     */
    fun update(message: String) {
        if (isVisible) {
            messageView.text = message
        }
    }
}
