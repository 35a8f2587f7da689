/*
 * Implements HostBridge as a singleton that looks up a routed HostBridge through
 * RouteUtils.navigate and forwards each call to it. The lookup runs again on every read of
 * delegate, so a registration made later is picked up without any reset. When no delegate is
 * found, most calls do nothing or return a neutral value such as false, an empty string or
 * LengthSource.EMPTY. startService and startActivity instead fall back to calling the Context
 * directly.
 */
package app.cache.config

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.deeplink.RouteUtils
import com.vg.nativecodec.NativeStringDecoder

/**
 * Forwards every call to the routed implementation, falling back to
 * defaults (or a plain startService/startActivity) when none is registered.
 */
object Logger4 : HostBridge {
    const val REQUEST_CODE = 100

    /**
     * A getter with no backing field, so each access performs a fresh route lookup; a non-null
     * result that is not a HostBridge makes the cast throw.
     */
    val delegate: HostBridge?
        get() = RouteUtils.navigate(
            NativeStringDecoder.decodeString(byteArrayOf(), 57)
        ) as HostBridge?

    override fun init(context: Context) { delegate?.init(context) }
    override fun setCallback(callback: ConsumerCallback) { delegate?.setCallback(callback) }
    override fun startService(context: Context, intent: Intent) {
        // Read once into a local so the null check and the forwarded call use the same lookup
        // result.
        val d = delegate
        if (d != null) { d.startService(context, intent); return }
        context.startService(intent)
    }
    override fun startActivity(context: Context, intent: Intent) {
        val d = delegate
        if (d != null) { d.startActivity(context, intent); return }
        // Starting an activity from a non-Activity context, such as an application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is android.app.Activity) intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    override fun getConfig(): LengthSource = delegate?.getConfig()
        ?: LengthSource.EMPTY.instance
    override fun release() { delegate?.release() }
    override fun pause() { delegate?.pause() }
    override fun resume() { delegate?.resume() }
    override fun getName(): String = delegate?.getName() ?: ""
    override fun getVersion(): String = delegate?.getVersion() ?: ""
    override fun isConnected() = delegate?.isConnected() ?: false
    /**
     * Comparing with true turns a missing delegate (null) into false.
     */
    override fun isReady() = delegate?.isReady() == true
    override fun removeCallback(callback: ConsumerCallback) { delegate?.removeCallback(callback) }
    override fun setDebug(context: Context, enabled: Boolean) { delegate?.setDebug(context, enabled) }
    override fun sendMessage(context: Context, tag: String?, message: String?) {
        delegate?.sendMessage(context, tag, message)
    }
    override fun isAttached(activity: Activity) = delegate?.isAttached(activity) == true
    override fun close() { delegate?.close() }
}
