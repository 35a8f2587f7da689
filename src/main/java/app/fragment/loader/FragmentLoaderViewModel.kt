/*
 * Supplies a Fragment, wrapped in a Resource, to a callback either at once or after asynchronous
 * work. One specific type string takes a synchronous path through the page presenter. Every other
 * type is resolved on the activity's lifecycle coroutine scope: a tab is looked up, its Observable
 * is awaited, and the outcome is mapped to success or error.
 */
package app.fragment.loader

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import app.ui.tabs.TabManager
import app.pages.navigation.FragmentPagePresenter
import app.main.common.result.Callback
import app.ads.core.util.Resource
import app.util.text.codec.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx3.awaitFirstOrNull

class FragmentLoaderViewModel : ViewModel() {

    /**
     * 通过回调加载Fragment
     */
    fun loadFragment(
        activity: FragmentActivity,
        type: String,
        callback: Callback<Resource<Fragment>>
    ) {
        // 特定type时直接同步创建Fragment并回调
        if (type == NativeStringDecoder.decode(byteArrayOf(), 162)) {
            fetchFragmentCallback(activity, type, callback)
        } else {
            // 使用协程处理其他情况
            activity.lifecycleScope.launch {
                // Because this runs in lifecycleScope, destroying the activity before the
                // observable emits cancels the coroutine, and the callback is then never called.
                val result = fetchFragmentSuspended(activity, type)
                callback.accept(result)
            }
        }
    }


    private suspend fun fetchFragmentSuspended(activity: FragmentActivity, type: String): Resource<Fragment> {
        val tabManager = TabManager
        // An unknown type returns an error right away, and no observable is created.
        val request = tabManager.getTabForType(type)
            ?: return Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 221))

        // 监听Observable<Fragment>
        val observable = tabManager.createObservable(activity, request)

        // Only the first emission is used; an observable that completes empty yields null, which
        // becomes an error Resource, while thrown exceptions become a different error.
        val result: Resource<Fragment>? = try {
            // 将RxJava Observable转换为suspend函数
            val fragment = observable.awaitFirstOrNull()

            // 检查是否成功获取到Fragment
            fragment?.let { Resource.success(it) }
                ?: Resource.error(message = StringDecoder.decode(byteArrayOf(), 63))
        } catch (e: Throwable) {
            e.printStackTrace()
            Resource.error(message = StringDecoder.decode(byteArrayOf(), 140))
        }
        return result ?: Resource.error(message = NativeStringDecoder.decode(byteArrayOf(), 204))
    }

    companion object {
        /**
         * Exposed as a plain static field on the outer class for Java callers.
         */
        @JvmField
        val DECODED_TEXT = StringDecoder.decode(byteArrayOf(), 152)
    }

    private fun fetchFragmentCallback(
        activity: FragmentActivity,
        type: String,
        callback: Callback<Resource<Fragment>>
    ) {
        // The fragment comes from fixed arguments, not from type; a null result becomes an error
        // Resource.
        val fragment = FragmentPagePresenter.getInstance()
            .createFragment(0, NativeStringDecoder.decode(byteArrayOf(), 116))
        // 发送结果
        callback.accept(fragment?.let { Resource.success(it) }
            ?: Resource.error(message = StringDecoder.decode(byteArrayOf(), 127)))
    }

}
