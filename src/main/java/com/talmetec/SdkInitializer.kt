/*
 * Sets up an advertising SDK as a startup plugin and acts only in the main process. onAttach adds
 * a delayed refresh to the activity tracker's callbacks, then sets a request logger on AdManager3
 * and a state listener on AdManager. init registers an AppInitializerCallback with
 * CallbackRegistry. The listener turns ad state changes into refresh calls on SyncController.
 */
package com.talmetec

import android.app.Application
import android.content.Context
import app.core.ads.support.AppInitializerCallback
import app.ads.banner.view.RequestLogger
import app.sync.worker2.DelayedRefresh
import app.sync.worker2.SyncController
import app.core.framework.base.channel.callback.CallbackRegistry
import app.ui.message.text.DefaultMessageText
import app.log2.log
import app.plugin.loader.AppPlugin
import app.core.framework.init.api.InitPriority
import app.activity.tracker.ActivityTracker
import app.permission.DigestMarker
import app.sdk.core.state.model.AdEvent
import app.sdk.core.state.model.AdManager
import app.sdk.core.state.model.AdStatus
import ads.adapter.base.AdManager3
import app.text.codec.string.decoder.StringDecoder
import com.vg.nativecodec.NativeStringDecoder

/**
 * 广告SDK初始化器
 */
class SdkInitializer : AppPlugin, DigestMarker {

    companion object {

        @JvmField
        val TAG = NativeStringDecoder.decode(byteArrayOf(), 239)
    }

    private fun setupAdSdk(application: Application) {
        DefaultMessageText.log(
            StringDecoder.decode(byteArrayOf(), 63),
            NativeStringDecoder.decode(byteArrayOf(), 230)
        )
        AdManager3.getInstance().setADParamCallback(RequestLogger())
        AdManager.sharedInstance().addStateListener(StateListener())
    }

    override fun getPriority(): Int {
        return InitPriority.defaultPriority()
    }

    override fun onTerminate(application: Application) {
    }

    override fun init(application: Application, baseContext: Context, isMainProcess: Boolean) {
        if (!isMainProcess) {
            return
        }

        val callback = AppInitializerCallback()
        CallbackRegistry.getInstance().registerCallback(callback)
    }

    override fun onCreate(application: Application) {
    }

    override fun onAttach(application: Application, isMainProcess: Boolean) {
        // Other processes return before any tracking or SDK setup.
        if (!isMainProcess) {
            return
        }

        ActivityTracker.getInstance().callbacks.add(DelayedRefresh.create())
        setupAdSdk(application)
    }

    override fun onTrimMemory(application: Application, level: Int) {
    }

    /**
     * As an inner class, each listener holds a reference to the SdkInitializer that created it.
     */
    inner class StateListener : AdManager.StateChangeListener {
        override fun onStateChanged(event: AdEvent?, status: AdStatus?) {
            DefaultMessageText.log(
                StringDecoder.decode(byteArrayOf(), 190),
                NativeStringDecoder.decode(byteArrayOf(), 182) + event + NativeStringDecoder.decode(byteArrayOf(), 19) + status
            )
            // The event is logged before this check, so a null event is still logged and then
            // ignored.
            if (event == null) {
                return
            }

            // Dispatch uses the event's position in its enum, not its name. Ordinal 0 refreshes
            // the primary side, ordinal 1 the secondary side, and any other event is ignored.
            // Reordering AdEvent's constants would change which events cause refreshes.
            when (event.ordinal) {
                0 -> {
                    // The flag is true only for AdStatus.WARM; a null status or any other status
                    // passes false.
                    val isWarm = status == AdStatus.WARM
                    SyncController.refreshPrimary(isWarm)
                }
                1 -> {
                    val isWarm = status == AdStatus.WARM
                    SyncController.refreshSecondary(isWarm)
                }
            }
        }
    }
}
