/*
 * Fragment base that caches views by id until its view is destroyed. It hands out UntilTransformer
 * instances from a single LifecycleDisposable, which is created on first use.
 */
package app.di.provider

import android.view.View
import app.lifecycle.bind.LifecycleDisposable

abstract class LazyBaseFragment : AdItem2() {

    val viewCache = mutableMapOf<Int, View>()
    private val viewModelLazy = lazy { LifecycleDisposable(this) }
    private val holder: LifecycleDisposable
        get() = viewModelLazy.value


    open fun <T : Any> getInstanceProvider(): LifecycleDisposable.UntilTransformer<T> {
        return holder.untilDisposed()
    }

    inline fun <reified T> withActivity(block: T.() -> Unit): T? {
        val activity = activity as? T
        // Runs block only when the host activity is a T; a missing activity or one of another type
        // yields null.
        activity?.apply { block.invoke(this) } ?: return activity
        return activity
    }

    override fun findViewById(viewId: Int): View? {
        return viewCache.getOrPut(viewId) {
            // A missing id returns null and is not cached, so it is looked up again next time.
            view?.findViewById(viewId) ?: return null
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }
}
