/*
 * Kotlin helpers around the shared Router and ObjectCache instances. Some navigation helpers first
 * obtain a Fragment, either from a factory or by resolving a route. They store it in ObjectCache
 * under a key from StringDecoder or NativeStringDecoder, and only then navigate to the target
 * path. The remaining helpers wrap contexts, edit Postcard extras, cast route results to Fragment
 * types and read cached values.
 */
package app.nav.fragment

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.router.Router
import app.strings.StringDecoder
import app.task.ObjectCache
import com.alibaba.android.arouter.facade.Postcard
import com.vg.nativecodec.NativeStringDecoder

/**
 * @param context 上下文环境
 * @param path 路由地址
 * @param fragmentFactory fragment工厂
 */
public fun navigateWithFragment(
    context: ArouterContext,
    path: String,
    fragmentFactory: () -> Fragment
) {
    val obj = fragmentFactory()
    // Caches the factory's fragment before navigating, so it is stored by the time the route
    // opens.
    ObjectCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 238), obj)
    val postcard = context.router.build(path)
    postcard.navigation(context.baseContext)
}

public fun Fragment.arouterOf(): ArouterContext {
    // requireActivity throws IllegalStateException when the fragment is not attached to an
    // activity.
    val activity = requireActivity()
    return ArouterContext(activity)
}

public fun Postcard.withExtras(block: Bundle.() -> Unit): Postcard {
    // Mutates the postcard's own extras bundle in place and returns the same postcard for
    // chaining.
    extras.apply(block)
    return this
}

public inline fun <reified T : Fragment> Router.getFragment(path: String): T {
    // Because T is reified the cast is checked, so a route that resolves to another type throws
    // ClassCastException.
    @Suppress("UNCHECKED_CAST")
    return Router.getInstance().build(path).navigation() as T
}

public fun configureRouter(block: ObjectCache.() -> Unit) {
    val dispatcher = ObjectCache.getInstance()
    block(dispatcher)
}


public inline fun <reified T : Fragment> Router.navigateWithExtras(
    path: String,
    block: Postcard.() -> Unit
): T {
    val postcard = Router.getInstance().build(path).apply(block)
    @Suppress("UNCHECKED_CAST")
    return postcard.navigation() as T
}

@Deprecated("使用[ArouterContext]来跳", level = DeprecationLevel.WARNING)
public fun Router.navigateLegacy(path: String, fragmentFactory: () -> Fragment) {
    val obj = fragmentFactory()
    ObjectCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 203), obj)
    Router.getInstance().build(path).navigation()
}

// Stores a cached value again under its key when one is present.
public fun <T> ObjectCache.getOrPutCache(key: Any): T {
    // Reads the shared instance rather than the receiver; a missing key returns null unchecked as
    // T.
    val cache = ObjectCache.getInstance()
    val value = cache.get(key)
    if (value != null) {
        cache.put(key, value)
    }
    @Suppress("UNCHECKED_CAST")
    return value as T
}

public inline fun <reified T> ObjectCache.getCached(key: Any): T {
    return ObjectCache.getInstance().get(key) as T
}

public fun ArouterContext.navigateFragmentPath(path: String, fragmentPath: String) {
    // Returns without caching or navigating when fragmentPath does not resolve to a Fragment.
    val fragment = Router.getInstance().build(fragmentPath).navigation() as? Fragment ?: return
    ObjectCache.getInstance().put(StringDecoder.decode(byteArrayOf(), 152), fragment)
    val postcard = router.build(path)
    postcard.navigation(baseContext)
}

@Deprecated("使用[ArouterContext]来跳", level = DeprecationLevel.WARNING)
public fun Router.navigateLegacyPath(path: String, fragmentPath: String) {
    val fragment = Router.getInstance().build(fragmentPath).navigation() as? Fragment ?: return
    ObjectCache.getInstance().put(NativeStringDecoder.decode(byteArrayOf(), 157), fragment)
    Router.getInstance().build(path).navigation()
}

public fun getRouterCore(): Router {
    return Router.getInstance()
}

public fun Context.wrapContext(): ArouterContext {
    return ArouterContext(this)
}
