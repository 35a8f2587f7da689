/*
 * Sets up the application object: before the base context is attached it puts the shared privacy
 * state into its default mode, and it hands startup work to an inner delegate built from this
 * application. The delegate supplies the SDK config, a source name, a session spec and a launcher
 * factory. When an init result arrives for a launch that is not new, it starts the app manager and
 * configures the shared loader with a debug flag, excludes, preload and two timeouts.
 */
package com.garralia.app

import android.app.Application
import android.content.Context
import com.vg.nativecodec.NativeStringDecoder
import app.ads.manager.LoaderConfig
import app.lifecycle.AppManager
import app.push.launch.PushLauncher
import common.framework.platform.kit.app.base.AdItem
import app.di.provider.AppInitializer
import app.log.AppLogger
import common.privacy.policy.state.mode.PrivacyMode
import common.privacy.policy.state.mode.PrivacyState
import app.cache.CacheMarker
import app.deviceinfo.AppSdk
import app.session3.SdkConfig
import app.cache.config.AppStringCallable
import app.cache.config.ConfigSpec
import app.cache.config.IntPair
import app.feature.contract.ActivityTarget
import app.session4.AppInitBase
import common.text.codec.impl.strings.decode.StringDecoder

class BrowserApplication : AdItem() {

    override fun attachBaseContext(context: Context?) {
        // This is set before super.attachBaseContext so the mode is already in place for anything
        // that runs during attachment.
        PrivacyState.currentMode = PrivacyMode.DEFAULT
        super.attachBaseContext(context)
    }

    override fun createAppInitializer(): AppInitializer {
        return AppDelegate(this)
    }

    inner class AppDelegate : AppInitBase {
        constructor(application: Application) : super(application)

        override fun initWithContext(context: Context?) {
            super.initWithContext(context)
        }

        override fun onInitResult(name: String, isNewLaunch: Boolean) {
            super.onInitResult(name, isNewLaunch)
            // Only a launch reported as not new runs the manager init and loader configuration; a
            // new launch stops after the base handling.
            if (!isNewLaunch) {
                AppManager.init(true, this@BrowserApplication)
                // The setters chain on the shared loader instance, and the two setTimeout calls
                // give the values 10000 and 40000 to their respective keys.
                LoaderConfig.getInstance()
                    .setDebug(CacheMarker.INSTANCE.refresh())
                    .setStrict(true)
                    .addExclude(StringDecoder.decode(byteArrayOf(), 32))
                    .addExclude(StringDecoder.decode(byteArrayOf(), 17))
                    .addExclude(NativeStringDecoder.decodeString(byteArrayOf(), 240))
                    .addExclude(StringDecoder.decode(byteArrayOf(), 5))
                    .setPreload(true)
                    .setTimeout(NativeStringDecoder.decodeString(byteArrayOf(), 185), 10000L)
                    .setTimeout(StringDecoder.decode(byteArrayOf(), 113), 40000L)
            }
        }

        override fun createInitializer(): SdkConfig {
            return AppSdk.getDelegate().getConfig()
        }

        override fun getSourceName(): String {
            return NativeStringDecoder.decodeString(byteArrayOf(), 88)
        }

        override fun createSession(): ConfigSpec {
            return ConfigSpec(
                false,
                IntPair(1, 1),
                { unitClass() },
                null,
                false,
                false,
                AppStringCallable(application)
            )
        }

        override fun createFactory(): ActivityTarget {
            AppLogger.logInfoMessage(StringDecoder.decode(byteArrayOf(), 190))
            return PushLauncher();
        }

        private fun unitClass(): Class<*> {
            return Unit::class.java
        }
    }
}
