/*
 * Builds a cold Observable that yields one Fragment for a route request, choosing how to make it
 * from the remote news ad config. load() first runs request and cache checks that end in an error,
 * then sends an SDK source to NavFragmentSource and any other source with a source id to
 * createFragment. A request with a target id or a particular type gets a default config through
 * createFragment. Everything else fails. The constructor flags shape the result: replace picks the
 * factory slot, wrapResult wraps the SDK fragment, and cacheEnabled and retainState go into the
 * factory request.
 */
package app.fragment.loader2

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.di.provider.AppResources
import app.log.AppLogger
import app.base.common.res.strings.AssetConstants
import app.cache.CacheConfig
import app.cache.CacheMarker
import app.config.remote3.ConfigStore
import ad.config.AdCodeWrapper
import ad.config.NewsAdConfig
import ad.config.RouteSpec
import app.fragment.loader.sdk.service.AdSdkService
import app.router.core.Router
import app.text.codec.core.impl.decode.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import io.reactivex.rxjava3.core.Observable

/**
 * 片段加载器配置
 */
class FragmentLoader(
    private val target: RouteSpec.RouteRequest?,
    private val owner: LifecycleOwner,
    private val wrapResult: Boolean,
    private val replace: Boolean,
    private val cacheEnabled: Boolean = false,
    private val retainState: Boolean = false
) {

    /**
     * Reads the config store on every call, so later calls see updated remote config. The safe
     * call gives null when no route config exists.
     */
    fun resolveRoute(): NewsAdConfig? {
        return ConfigStore.INSTANCE.getRouteConfig()?.getNewsAdConfig()
    }

    fun isCacheEnabled(): Boolean = cacheEnabled

    fun shouldReplace(): Boolean = replace

    fun isRetained(): Boolean = retainState

    fun isWrapResult(): Boolean = wrapResult

    fun getLifecycleOwner(): LifecycleOwner = owner

    /**
     * 加载片段
     */
    fun load(): Observable<Fragment> {
        // 校验请求类型
        if (target != null) {
            val targetType = target.getType()
            // A request whose type is null or empty is rejected here, unless its type equals the
            // decoded value.
            if ((targetType == null || targetType.isEmpty()) &&
                target.getType() != NativeStringDecoder.decodeString(byteArrayOf(), 91)) {
                AppLogger.logDebug(NativeStringDecoder.decodeString(byteArrayOf(), 37) + target.getType() + "]")
                return Observable.error(IllegalStateException(AssetConstants.INSTANCE.getErrorMessage()))
            }
        }

        // 检查缓存对象是否可用
        if (CacheConfig.isAvailable(AppResources.getApplication())) {
            // The three checks run in order and only the first true one acts: it sets its
            // CacheConfig value to 13, logs and fails.
            CacheConfig.setPriority(13)
            AppLogger.logDebug(NativeStringDecoder.decodeString(byteArrayOf(), 117) +
                    AssetConstants.INSTANCE.getAvailableDetail())
            return Observable.error(IllegalStateException(AssetConstants.INSTANCE.getErrorMessage()))
        }
        if (CacheConfig.isEnabled()) {
            CacheConfig.setRetention(13)
            AppLogger.logDebug(StringDecoder.decode(byteArrayOf(), 57) +
                    AssetConstants.INSTANCE.getEnabledDetail())
            return Observable.error(IllegalStateException(AssetConstants.INSTANCE.getErrorMessage()))
        }
        if (CacheConfig.isReady()) {
            CacheConfig.setMode(13)
            AppLogger.logDebug(StringDecoder.decode(byteArrayOf(), 2) +
                    AssetConstants.INSTANCE.getReadyDetail())
            return Observable.error(IllegalStateException(AssetConstants.INSTANCE.getErrorMessage()))
        }

        // 尝试解析路由配置
        val routeConfig = resolveRoute()
        // A config without a source id falls through to the request-based fallback below, as does
        // a missing config.
        if (routeConfig != null && !routeConfig.getSourceId().isNullOrEmpty()) {
            if (routeConfig.isSdkSource()) {
                // 使用导航组件方式加载
                return NavFragmentSource(owner, AdCodeWrapper(routeConfig), wrapResult).create()
            }
            // Both branches call createFragment, so every non-SDK source with an id is built by
            // the factory.
            if (routeConfig.isFactorySource()) {
                // 使用片段工厂方式加载
                return createFragment(routeConfig, wrapResult)
            }
            // 默认使用片段工厂方式加载
            return createFragment(routeConfig, wrapResult)
        }

        // 验证和处理请求对象
        if (target != null) {
            val targetString = target.getTargetId()
            // Either condition is enough: a non-empty target id or the matching type gets a fresh
            // config with a fixed source.
            if (!targetString.isNullOrEmpty() || target.getType() == NativeStringDecoder.decodeString(byteArrayOf(), 177)) {
                AppLogger.logWarnMessage(NativeStringDecoder.decodeString(byteArrayOf(), 40))
                val defaultRequest = NewsAdConfig()
                defaultRequest.setSource(StringDecoder.decode(byteArrayOf(), 8))
                return createFragment(defaultRequest, wrapResult)
            }
        }

        // 返回错误
        val errorMessage = StringDecoder.decode(byteArrayOf(), 247) +
                routeConfig?.getSourceId() + ']'
        // When routeConfig is null, string concatenation puts the text "null" before the closing
        // bracket.
        return Observable.error(IllegalStateException(errorMessage))
    }

    /**
     * 创建片段
     */
    private fun createFragment(request: NewsAdConfig, enableLoading: Boolean): Observable<Fragment> {
        var fragment: Fragment? = null
        try {
            val creator = FragmentFactory.creator
            if (creator != null) {
                // replace = true asks the creator for slot 0, and false asks for slot 1.
                val slot = if (replace) 0 else 1
                val factoryRequest = FragmentFactory.Request2(request, enableLoading, cacheEnabled)
                factoryRequest.selected = retainState
                // Any exception from the creator leaves fragment null, and the error below is
                // returned. A missing creator gives the same result.
                fragment = creator.apply(slot, factoryRequest)
            }
        } catch (e: Exception) {
            // 忽略异常
        }
        if (fragment != null) {
            return Observable.just(fragment)
        }
        // The message ends with the replace flag, for example "…false".
        return Observable.error(IllegalStateException(NativeStringDecoder.decodeString(byteArrayOf(), 116) + replace))
    }

    /**
     * 导航片段源
     */
    class NavFragmentSource(
        private val owner: LifecycleOwner,
        private val params: AdCodeWrapper,
        private val wrapResult: Boolean
    ) {

        /**
         * Looks up the SDK service through the router and initializes it with three ad code ids.
         * It then builds a loader from six more ids and binds it to the owner before loading. The
         * service must be set up before createLoader is called on it.
         */
        fun create(): Observable<Fragment> {
            AppLogger.getTaggedLogger(NativeStringDecoder.decodeString(byteArrayOf(), 17))
                .log(StringDecoder.decode(byteArrayOf(), 149) + params)

            // If the router returns nothing or a non-AdSdkService object, the safe cast yields
            // null and the stream fails at once.
            val service = Router.build(StringDecoder.decode(byteArrayOf(), 60)).navigation() as? AdSdkService
                ?: return Observable.error(IllegalStateException(NativeStringDecoder.decodeString(byteArrayOf(), 211)))

            // 初始化服务
            service.init(
                AppResources.getApplication(),
                params.getMinAdCodeIdOrEmpty(),
                params.getInterstitialCodeIdOrEmpty(),
                params.getPreAdCodeIdOrEmptyAlt(),
                CacheMarker.INSTANCE.refresh()
            )

            // 创建片段工厂
            val factory2 = service.createLoader(
                params.getExcitingAdCodeIdOrEmptyAlt(),
                params.getBannerCodeIdOrEmptyAlt(),
                params.getPreAdCodeIdOrEmpty(),
                params.getBannerCodeIdOrEmpty(),
                params.getSdkAppidOrEmpty(),
                params.getExcitingAdCodeIdOrEmpty()
            )
            factory2.bindLifecycle(owner)

            var stream = factory2.load()
            if (wrapResult) {
                // Wrapping applies to every fragment the loader emits, and it uses the same
                // service instance that created the loader.
                stream = stream.map { service.wrapFragment(it) }
            }
            return stream
        }

        fun getLifecycleOwner(): LifecycleOwner = owner
    }
}
