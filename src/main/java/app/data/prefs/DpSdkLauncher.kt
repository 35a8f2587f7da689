/*
 * Initializes DPSdk, preferring a JSON config supplied by the caller and falling back to a config
 * file found among the app's root assets. initSdk drives the flow: it logs, checks the attempt
 * counter, builds one shared DPSdkConfig, tries initWithUri (parseUri then reflectInvoke), and
 * uses findSdkAssetName only when that returns false. The SDK's init callback reports the outcome
 * asynchronously through initState. resolveUserKey stands apart and only reads the current
 * DisplaySettings result.
 */
package app.data.prefs

import android.content.Context
import androidx.lifecycle.MutableLiveData
import app.ads.parse.json.ConfigParser2
import app.activity.tracker.util.AppContextHolder
import app.bitmap.util.JsonHelper
import app.feed.core.SdkSettings
import app.feed.model.MediaDetails
import app.log2.JsonLogger
import app.pages.navigation.DisplaySettings
import app.session.SessionHolder
import app.text.builder.StringAppender
import app.text.codec.StringDecoder
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPSdkConfig
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicInteger

/**
 * DPSdk 初始化封装：优先使用传入的配置，解析失败时回退到 assets 中的配置文件
 */
object DpSdkLauncher {
    
    /**
     * Holds no value until the first onInitComplete callback posts the SDK's success flag.
     */
    val initState: MutableLiveData<Boolean> = MutableLiveData()
    
    /**
     * initSdk returns early without initializing once this reads 3 or more; the shown code only
     * reads it.
     */
    private val initAttempts = AtomicInteger(0)
    
    @JvmField
    val configKey: String = StringDecoder.decode(byteArrayOf(), 155)
    
    /** 当前结果的 state 与 suffix 均非空时返回两者组合后的字符串，否则返回 state */
    fun resolveUserKey(suffix: String? = null): String? {
        // A null current result makes key null, so the method returns null whatever the suffix is.
        val result = DisplaySettings.getInstance().getCurrentResult()
        var key: String? = result?.state
        // The suffix is appended only when both values are non-empty; with state "a" and a null
        // suffix the method returns "a" unchanged.
        if (!key.isNullOrEmpty() && !suffix.isNullOrEmpty()) {
            val builder: StringBuilder = StringAppender.builderOf(key)
            key = StringAppender.decodeAndAppend(byteArrayOf(), 60, builder, suffix)
        }
        return key
    }
    
    /**
     * Tries two candidate file names, each concatenated from decoded parts; the second is looked
     * up only when the first has no exact match.
     */
    private fun findSdkAssetName(): String {
        var assetName: String? = findAssetMatch(
            StringDecoder.decode(byteArrayOf(), 212),
            StringDecoder.decode(byteArrayOf(), 211),
            NativeStringDecoder.decode(byteArrayOf(), 73),
            NativeStringDecoder.decode(byteArrayOf(), 125),
            StringDecoder.decode(byteArrayOf(), 154)
        )
        if (assetName.isNullOrEmpty()) {
            assetName = findAssetMatch(
                NativeStringDecoder.decode(byteArrayOf(), 195),
                StringDecoder.decode(byteArrayOf(), 35),
                NativeStringDecoder.decode(byteArrayOf(), 235),
                StringDecoder.decode(byteArrayOf(), 119),
                NativeStringDecoder.decode(byteArrayOf(), 54),
                StringDecoder.decode(byteArrayOf(), 143),
                StringDecoder.decode(byteArrayOf(), 180)
            )
        }
        // Returns an empty string when neither candidate exists, and initSdk passes that to
        // DPSdk.init as is.
        return assetName.orEmpty()
    }
    
    /**
     * Any failure in the class lookup, method lookup or call propagates to initWithUri, which
     * catches it and reports false.
     */
    private fun reflectInvoke(mediaDetails: MediaDetails) {
        // 通过反射调用私有方法注入配置
        val c = Class.forName(StringDecoder.decode(byteArrayOf(), 241))
        val declaredMethod = c.getDeclaredMethod(
            NativeStringDecoder.decode(byteArrayOf(), 221), MediaDetails::class.java
        )
        // Lets reflection call the method even if it is not public.
        declaredMethod.setAccessible(true)
        declaredMethod.invoke(c, mediaDetails)
    }
    
    /**
     * Returns true only when parsing yields a non-null MediaDetails and injection throws nothing;
     * any Throwable, including JSON errors from parseUri, gives false, sending initSdk to the
     * asset fallback.
     */
    private fun initWithUri(configJson: String?): Boolean {
        var parseUri: Boolean
        try {
            val mediaDetails: MediaDetails? = this.parseUri(configJson)
            if (mediaDetails != null) {
                this.reflectInvoke(mediaDetails)
                parseUri = true
            } else {
                JsonLogger.log(
                    SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 83),
                    NativeStringDecoder.decode(byteArrayOf(), 165)
                )
                parseUri = false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            parseUri = false
        }
        
        return parseUri
    }
    
    private fun findAssetMatch(vararg parts: String): String? {
        var result: String? = null
        try {
            // Parts are joined with no separator, so "a", "b", ".c" yield "ab.c".
            val fileName: String = parts.joinToString(separator = "") { it }
            // Lists only the asset root; the comparison below is exact and case-sensitive, and the
            // first equal name is returned.
            val assetNames: Array<String>? = AppContextHolder.getContext().assets.list("")
            if (assetNames != null) {
                for (name in assetNames) {
                    if (name == fileName) {
                        result = name
                        return result

                    }

                }

            }

        } catch (e: Exception) {
            // A listing failure is swallowed here, so the method returns null just as it does when
            // nothing matches.
            e.printStackTrace()
        }
        
        return result
    }
    
    private fun parseUri(configJson: String?): MediaDetails? {
        val mediaDetails: MediaDetails?
        if (configJson.isNullOrEmpty()) {
            JsonLogger.log(
                SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 92),
                StringDecoder.decode(byteArrayOf(), 125)
            )
            mediaDetails = null
        } else {
            // Parse exceptions are not caught here; they reach the catch in initWithUri.
            mediaDetails = ConfigParser2.parseConfig(JsonHelper.parseJsonObject(configJson))
        }
        return mediaDetails
    }
    
    // 初始化入口，尝试次数达到 3 次时直接返回
    fun initSdk(context: Context, configJson: String?) {
        // The raw configJson is logged before the attempt check, so even rejected calls are
        // recorded.
        JsonLogger.log(
            SessionHolder, NativeStringDecoder.decode(byteArrayOf(), 43),
            StringAppender.decodeAndAppend(byteArrayOf(), 169, StringBuilder(), configJson)
        )
        if (this.initAttempts.get() >= 3) {
            JsonLogger.warn(
                SessionHolder, StringDecoder.decode(byteArrayOf(), 44),
                StringAppender.decodeAndFinish(
                    byteArrayOf(), 42,
                    StringBuilder().append(StringDecoder.decode(byteArrayOf(), 98)).append(this.initAttempts.get())
                )
            )
            return
        }
        // Built before choosing a branch so both DPSdk.init calls share the same listener, debug
        // flag and AppLog setting.
        val dpConfig = DPSdkConfig.Builder()
            .debug(true)
            .needInitAppLog(false)
            .initListener(object : DPSdkConfig.InitListener {
                override fun onInitComplete(success: Boolean) {
                    JsonLogger.log(
                        SessionHolder, StringDecoder.decode(byteArrayOf(), 188),
                        StringAppender.decodeAppendFlagToString(byteArrayOf(), 40, StringBuilder(), success)
                    )
                    // postValue may be called off the main thread; if several values post before
                    // it runs, observers see only the last.
                    initState.postValue(success)
                }
            }).build()
        val usesUri: Boolean = initWithUri(configJson)
        if (usesUri) {
            DPSdk.init(context, StringDecoder.decode(byteArrayOf(), 213), dpConfig)
        } else {
            val assetName: String = findSdkAssetName()
            JsonLogger.log(
                SessionHolder, StringDecoder.decode(byteArrayOf(), 2),
                StringAppender.decodeAppendText(byteArrayOf(), 14, StringBuilder(), assetName)
            )
            DPSdk.init(context, assetName, dpConfig)
        }
        
        // Read after init and logged together with which path was taken.
        val mediaDetails: MediaDetails = SdkSettings.config
        val tag: String = NativeStringDecoder.decode(byteArrayOf(), 212)
        val builder = StringBuilder()
        StringAppender.decodeAndAppendFlag(byteArrayOf(), 142, builder, usesUri)
        JsonLogger.log(
            SessionHolder, tag,
            builder.append(StringDecoder.decode(byteArrayOf(), 25)).append(mediaDetails.videoModel).toString()
        )
    }
    
}
