/*
 * Loads an ad placement for a video id through AdManager and shows it in the activity or view
 * group that the caller supplies. loadVideo goes straight to startPlayback when the normalized key
 * is already loaded. Otherwise it starts a load and calls startPlayback when the load callback's
 * onStart fires. Load errors go to the caller's AdCallback. startPlayback picks a render target
 * and a view holder, then hands both to dispatchPlacement. The cover, type, title and id getters
 * return empty strings.
 */
package ads.callback2

import android.view.ViewGroup
import androidx.appcompat.widget.DefaultNativeRender
import androidx.lifecycle.LifecycleOwner
import ads.callback.view.NativeAdViewHolder
import ads.interstitial.lifecycle.ActionCallback
import ads.interstitial.lifecycle.ActivityProvider
import ads.interstitial.lifecycle.AdCallback
import ads.interstitial.lifecycle.EmptyActivityProvider
import ads.interstitial.lifecycle.VideoLoader
import ads.interstitial.lifecycle.ViewActivityProvider
import app.ads.manager.AdManager
import app.target.api.ItemModel as AdTarget
import app.bootstrap.log
import app.strings.StringDecoder
import app.target.ActivityTarget
import app.target.ViewGroupTarget
import com.didi.drouter.annotation.Service

@Service(cache = 2, function = [VideoLoader::class])
class VideoPlayerImpl : VideoLoader {
    /**
     * AdManager.getInstance() runs on the first access to manager, not when the service is
     * created.
     */
    val managerLazy = lazy { AdManager.getInstance() }
    val manager: AdManager by managerLazy

    override fun loadVideo(
        tag: String,
        videoId: String,
        container: ActivityProvider?,
        videoType: Int,
        callback: AdCallback
    ) {
        if (manager.isLoaded(ConfigKeyMapper.normalizeKey(videoId))) {
            startPlayback(tag, videoId, container, videoType, callback)
            return
        }
        val loadCallback = object : ActionCallback {
            override fun onStart() {
                startPlayback(tag, videoId, container, videoType, callback)
            }

            override fun onResult(code: Int, message: String) {
                callback.onAdFailed(code, message)
            }

            override fun onFinish() {
            }
        }
        val key = ConfigKeyMapper.normalizeKey(videoId)
        manager.loadAd(key, AdLoadConsumer(key, loadCallback))
    }

    fun startPlayback(
        tag: String,
        videoId: String,
        container: ActivityProvider?,
        videoType: Int,
        callback: AdCallback
    ) {
        val activity = container?.getActivity()
        val lifecycleOwner = activity as? LifecycleOwner
        // Only EmptyActivityProvider and ViewActivityProvider yield a target; any other provider,
        // or a null container, falls into the failure branch below.
        val adTarget: AdTarget? = when (container) {
            is EmptyActivityProvider -> container.getActivity()?.let { ActivityTarget(it) }
            is ViewActivityProvider -> container.container?.let { ViewGroupTarget(it) }
            else -> null
        }
        // The activity must also be a LifecycleOwner; if either check fails, the caller gets
        // onAdFailed with code 404 and nothing is dispatched.
        if (lifecycleOwner == null || adTarget == null) {
            log(StringDecoder.decode(byteArrayOf(), 35))
            callback.onAdFailed(404, StringDecoder.decode(byteArrayOf(), 58))
            return
        }
        val spec = ConfigKeyMapper.normalizeKey(videoId)
        // Type 0 uses NativeAdViewHolder, while 1 and every other value use DefaultNativeRender.
        val mapper = when (videoType) {
            0 -> NativeAdViewHolder()
            1 -> DefaultNativeRender()
            else -> DefaultNativeRender()
        }
        manager.dispatchPlacement(
            name = spec,
            model = adTarget,
            owner = lifecycleOwner,
            listener = mapper,
            callback = AdStateConsumer(spec, callback)
        )
    }

    override fun getVideoCover(): String {
        return ""
    }

    override fun getVideoType(): String {
        return ""
    }

    override fun getVideoTitle(): String {
        return ""
    }

    override fun getVideoId(): String {
        return ""
    }
}
