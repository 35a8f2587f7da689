/*
 * Routes ad requests to per-placement controllers through one waiting queue. enqueue and
 * prioritize mark a request QUEUED, add it to the pool and drain it. Draining cancels any request
 * a configured filter blocks, and hands every other one to the AdController keyed by its placement
 * id. isReady and cancel look in both the queue and that controller, and one shared instance is
 * reached through getInstance.
 */
package app.ads.manager2

import app.ads.banner.view.AdStatus
import app.pool.ObjectPool
import app.ads.base.AdRequest
import app.ads.manager.LoaderConfig
import app.ui.message.text.DefaultMessageText
import app.log2.JsonLogger
import app.codec.string.core.impl.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class AdManager private constructor() {

    // 每个广告ID对应一个控制器
    private val adsById = ConcurrentHashMap<String, AdController>()

    // 等待队列
    private val pendingQueue = ObjectPool<AdRequest>()

    // 标志位，防止重复处理队列
    private var processing = AtomicBoolean(false)

    // 获取或创建 AdController
    private fun getProvider(request: AdRequest): AdController? {
        val key = request.adData.placementId()
        // An empty placement id yields null, so dispatch, isReady and cancel skip the controller
        // side for that request.
        if (key.isEmpty()) return null

        // Locks the same monitor as the @Synchronized drainQueue; the lock is reentrant, so
        // calling this from inside a drain does not block.
        synchronized(this) {
            return adsById.getOrPut(key) { AdController(key) }
        }
    }

    // 调度器：为广告请求分配控制器
    private fun dispatchToProvider(request: AdRequest) {
        val provider = getProvider(request)
        provider?.prependAd(request)
    }

    // 处理请求队列：取广告 → 检查过滤器 → 尝试分配
    @Synchronized
    private fun drainQueue() {
        if (processing.get()) return
        processing.set(true)

        while (true) {
            // enqueue adds to the pool before taking the lock, so requests put by other threads
            // during this loop are drained here too.
            val request = pendingQueue.acquire() ?: break

            if (!passesFilters(request)) {
                // 直接取消，不进入缓存
                request.updateStatus(AdStatus.CANCELLED)
                continue
            }

            // 分配广告请求到控制器
            dispatchToProvider(request)
        }

        processing.set(false)
    }

    // 前置过滤器：返回 true 表示未被任何过滤器拦截
    private fun passesFilters(request: AdRequest): Boolean {
        // firstOrNull stops at the first filter whose apply returns true, and only that filter is
        // logged; a null result means no filter blocked the request.
        return LoaderConfig.getInstance().getFilters().firstOrNull { filter ->
            val result = filter.apply(request.adData)
            if (result) {
                JsonLogger.log(
                    DefaultMessageText,
                    NativeStringDecoder.decode(byteArrayOf(), 229),
                    StringDecoder.decode(byteArrayOf(), 98) + request.adData + "]"
                )
            }
            result
        } == null
    }

    // 广告请求入队（主入口）
    fun enqueue(request: AdRequest) {
        request.updateStatus(AdStatus.QUEUED)
        pendingQueue.put(request)
        drainQueue()  // 触发分配
    }

    fun isReady(request: AdRequest): Boolean {
        return pendingQueue.contains(request) || getProvider(request)?.containsAd(request) == true
    }

    // 取消广告
    fun cancel(request: AdRequest) {
        pendingQueue.remove(request)
        getProvider(request)?.removeAd(request)
    }

    // 插入优先广告
    fun prioritize(request: AdRequest) {
        request.updateStatus(AdStatus.QUEUED)
        pendingQueue.add(request)
        drainQueue()
    }

    companion object {
        @JvmField
        val DEBUG_TAG: String = NativeStringDecoder.decode(byteArrayOf(), 55)

        // 单例
        @get:JvmName("instanceValue")
        val instance by lazy { AdManager() }

        @JvmStatic
        fun getInstance(): AdManager = instance
    }
}
