package app.device.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.common.codec.core.base.StringDecoder
import app.log.AppLogger
import app.router.core.Router
import com.vg.nativecodec.NativeStringDecoder

/**
 * Fragment 导航工具类
 * 封装 Fragment 的显示、移除等导航操作
 */
object FragmentNavigator {
    
    @JvmField
    val TAG = StringDecoder.decode(byteArrayOf(), 198)
    
    /**
     * 显示 Fragment（可指定 tag）
     * @param fragmentManager FragmentManager 实例
     * @param fragment 要显示的 Fragment
     * @param containerId 容器 ID
     * @param tag Fragment 的 tag，空字符串表示不设置 tag
     */
    fun addFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = ""
    ) {
        AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 90), NativeStringDecoder.decodeString(byteArrayOf(), 149) + fragment + StringDecoder.decode(byteArrayOf(), 203) + containerId)
        showFragment(fragmentManager, fragment, containerId, tag, 0, 0)
    }
    
    /**
     * 显示 Fragment（带动画）
     * @param fragmentManager FragmentManager 实例
     * @param fragment 要显示的 Fragment
     * @param containerId 容器 ID
     * @param tag Fragment 的 tag
     * @param enterAnim 进入动画
     * @param exitAnim 退出动画
     */
    fun showFragment(
        fragmentManager: FragmentManager,
        fragment: Fragment,
        containerId: Int,
        tag: String = "",
        enterAnim: Int = 0,
        exitAnim: Int = 0
    ) {
        AppLogger.debugLegacy(StringDecoder.decode(byteArrayOf(), 100), StringDecoder.decode(byteArrayOf(), 241) + fragment + StringDecoder.decode(byteArrayOf(), 31) + containerId)
        val transaction = fragmentManager.beginTransaction()
        // 添加动画（需在 show/replace 之前设置才会生效）
        if (enterAnim != 0 && exitAnim != 0) {
            transaction.setCustomAnimations(enterAnim, exitAnim)
        }
        if (fragment.isAdded) {
            // 如果 Fragment 已经添加过，就直接显示
            transaction.show(fragment)
        } else {
            // 第一次添加
            if (tag.isEmpty()) {
                transaction.replace(containerId, fragment)
            } else {
                transaction.replace(containerId, fragment, tag)
            }
        }
        transaction.commitAllowingStateLoss()
    }
    
    /**
     * 通过路由导航到指定路径并显示
     * @param fragmentManager FragmentManager 实例
     * @param path 目标路径
     * @param containerId 容器 ID
     */
    fun navigateTo(fragmentManager: FragmentManager, path: String, containerId: Int) {
        val destination = Router.build(path).navigation()
        if (destination is Fragment) {
            addFragment(fragmentManager, destination, containerId)
        }
    }
    
    /**
     * 移除 Fragment
     * @param fragmentManager FragmentManager 实例
     * @param fragment 要移除的 Fragment
     */
    fun removeFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        AppLogger.debugLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 87), NativeStringDecoder.decodeString(byteArrayOf(), 203) + fragment)
        val transaction = fragmentManager.beginTransaction()
        if (fragment.isAdded) {
            transaction.remove(fragment)
            transaction.commitAllowingStateLoss()
        }
    }
}
