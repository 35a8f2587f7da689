/*
 * Groups window and view adjustments for drawing content edge to edge: bar colors, system UI
 * visibility flags, display cutout handling on Android 9 and later, and extra top padding sized
 * from a system dimension. Most methods return the WindowUtils object itself through apply, so
 * calls chain, e.g. setBarColors then applyTopInsetPadding. Every change is written straight onto
 * the given Window or View, and the object keeps no state of its own. getTopInsetHeight supplies
 * the pixel amount that applyTopInsetPadding adds to a view's height and top padding.
 */
package app.device.util

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.core.text.codec.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlin.math.roundToInt

object WindowUtils {

    /**
     * 使全屏
     * @param window Window
     * @return WindowUtils
     */
    fun makeWindowFullScreen(window: Window): WindowUtils =
        makeStatusBarTransparent(window).setDisplayCutoutMode(window)

    /**
     * 刘海屏适配 全面屏适配
     * @param window Window
     * @return WindowUtils
     */
    private fun setDisplayCutoutMode(window: Window) =
        apply {
            // The cutout attribute exists only from API 28, so older devices keep their default
            // cutout behaviour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                val lp: WindowManager.LayoutParams = window.attributes
                // Android 9.0及以上支持。LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES:内容会显示到刘海屏幕里面
                lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                // Assigning attributes back makes the window apply the changed layout params;
                // editing lp alone does not notify it.
                window.attributes = lp
            }
        }

    /**
     * 状态栏透明
     * @param window Window
     * @return WindowUtils
     */
    private fun makeStatusBarTransparent(window: Window) =
        apply {
            //状态栏透明
            window.statusBarColor = Color.TRANSPARENT
            // LAYOUT_STABLE with LAYOUT_FULLSCREEN lets content draw under the now transparent
            // status bar while the bar stays visible; this assignment replaces any visibility
            // flags set earlier.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }

    /**
     * 屏幕是否被锁屏
     * @param context Context
     * @return Boolean
     */
    fun isScreenLocked(context: Context): Boolean {
        // A missing service, or one of another type, returns false, which callers read as
        // unlocked.
        val km: KeyguardManager =
            context.getSystemService(NativeStringDecoder.decodeString(byteArrayOf(), 165)) as? KeyguardManager
                ?: return false
        return km.isKeyguardLocked
    }

    /**
     * 全屏开启 全面屏适配
     * @param window Window
     * @return WindowUtils
     */
    fun setFullScreenLayout(window: Window): WindowUtils =
        apply {
            // 设置全屏 + 使内容不受系统栏遮挡
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            // 适配刘海屏
            setDisplayCutoutMode(window)
        }

    /**
     * 设置状态栏颜色
     * @param window Window
     * @param color Int
     * @return WindowUtils
     */
    fun setStatusBarColor(window: Window, color: Int): WindowUtils =
        apply {
            window.statusBarColor = color
        }

    /**
     * 设置状态栏和导航栏颜色
     * @param window Window
     * @param color Int
     * @return WindowUtils
     */
    fun setBarColors(window: Window, color: Int) =
        apply {
            setStatusBarColor(window, color)
            setNavigationBarColor(window, color)
        }

    /**
     * 为view顶部增加内边距
     * @param context Context
     * @param view View
     * @return WindowUtils
     */
    fun applyTopInsetPadding(context: Context, view: View): WindowUtils =
        apply {
            val topInset = getTopInsetHeight(context)
            val layoutParams = view.layoutParams
            // WRAP_CONTENT and MATCH_PARENT are negative constants, not real heights, so the
            // measured view.height is read after layout via post; fixed heights are extended at
            // once. Either way the height grows by the same amount as the top padding, so the
            // content area keeps its size: a 56px bar with a 24px inset becomes 80px with 24px
            // more top padding.
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ||
                layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT
            ) {
                // 自适应高度，使用post确保在Layout完成后修改
                view.post {
                    applyViewHeightOffset(layoutParams, view, topInset)
                }
            } else {
                // 固定高度，直接修改
                layoutParams.height += topInset
                view.setPadding(
                    view.paddingLeft, view.paddingTop + topInset,
                    view.paddingRight, view.paddingBottom
                )
                view.layoutParams = layoutParams
            }
        }

    /**
     * 扩充view高度并增加同样大小的顶部内边距
     * @param layoutParams LayoutParams
     * @param view View
     * @param topInset Int
     */
    private fun applyViewHeightOffset(layoutParams: ViewGroup.LayoutParams, view: View, topInset: Int) {
        // Runs after layout, so view.height is measured; the height becomes a fixed value, and any
        // later call adds the inset again through the fixed-height branch.
        layoutParams.height = view.height + topInset
        view.setPadding(
            view.paddingLeft, view.paddingTop + topInset,
            view.paddingRight, view.paddingBottom
        )
        view.layoutParams = layoutParams
    }

    /**
     * 设置导航栏颜色
     * @param window Window
     * @param color Int
     * @return WindowUtils
     */
    fun setNavigationBarColor(window: Window, color: Int): WindowUtils =
        apply {
            window.navigationBarColor = color
        }

    /**
     * 获取顶部内边距高度（系统尺寸资源，按密度换算）
     * @param context Context
     * @return Int
     */
    fun getTopInsetHeight(context: Context): Int {
        try {
            val resourceId: Int = Resources.getSystem().getIdentifier(
                NativeStringDecoder.decodeString(byteArrayOf(), 49),
                StringDecoder.decode(byteArrayOf(), 28),
                NativeStringDecoder.decodeString(byteArrayOf(), 210)
            )
            // getIdentifier returns 0 when no resource matches the decoded name, type and package,
            // which falls through to the final return of 0.
            if (resourceId > 0) {
                val appDimension: Int = context.resources
                    .getDimensionPixelSize(resourceId)
                var systemDimension: Int = Resources.getSystem()
                    .getDimensionPixelSize(resourceId)
                // If the app's resources give a larger pixel size than the system's, the app value
                // is rescaled by system density over app density: 96px at app density 3.0 with
                // system density 2.0 gives 96*2/3 = 64; otherwise the system value is used.
                if (systemDimension < appDimension) {
                    systemDimension = (
                        appDimension * Resources.getSystem().getDisplayMetrics().density /
                            context.resources.displayMetrics.density
                    ).roundToInt()
                }
                return systemDimension
            }
        } catch (e: Resources.NotFoundException) {
        }
        // A missing resource or a NotFoundException yields 0, so callers add no inset.
        return 0
    }

    /**
     * 设置沉浸式体验
     * @param window Window
     * @return WindowUtils
     */
    fun setImmersiveMode(window: Window) =
        apply {
            // Hides both status and navigation bars and lays content out beneath them;
            // IMMERSIVE_STICKY lets a swipe show the bars briefly, after which they hide again
            // without these flags being cleared.
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_FULLSCREEN or
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY

            // Lets content also extend into the cutout area on API 28 and later, matching the
            // fullscreen flags just set.
            setDisplayCutoutMode(window)
        }
}
