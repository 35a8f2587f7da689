package app.device.ids

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import ad.sdk.core.AdManager
import app.analytics3.AppConfig
import app.cache.EventTracker
import app.device.secret.SecretHolder
import app.deviceinfo.AbstractAppInfo
import app.log.AppLogger
import app.deeplink.RouteUtils
import app.route.service.storage.StorageProvider
import app.session.store.SessionManager
import app.session.store.api.model.UserSession
import app.startup.StartupManager
import app.text.codec.StringDecoder
import com.velraria.probe.DeviceInfo
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean

internal class DeviceIdProvider : AbstractAppInfo() {

    companion object {
        @JvmField
        val tagKey: String = NativeStringDecoder.decodeString(byteArrayOf(), 147)
        @JvmField
        val logPrefix: String = StringDecoder.decodeString(byteArrayOf(), 105)

        private fun refreshDeviceInfo(provider: DeviceIdProvider, imei: String, oaid: String) {
            provider.imei = DeviceInfo.getDeviceIdentifier2() ?: ""
            provider.storedString = DeviceInfo.getStoredString() ?: ""

            val allowed = provider.imei.isNotEmpty() &&
                provider.imei != StringDecoder.decodeString(byteArrayOf(), 38) &&
                provider.imei != NativeStringDecoder.decodeString(byteArrayOf(), 171)

            AppLogger.logInfoMessage(
                StringDecoder.decodeString(byteArrayOf(), 14) + provider.imei +
                    StringDecoder.decodeString(byteArrayOf(), 56) + provider.storedString +
                    StringDecoder.decodeString(byteArrayOf(), 144) + allowed
            )

            if (provider.readyState.value == null || provider.readyState.value == false) {
                provider.readyState.postValue(allowed)
            }

            (RouteUtils.navigate<StorageProvider?>(NativeStringDecoder.decodeString(byteArrayOf(), 227)))?.setKey(provider.imei)
            EventTracker.trackEvent(
                StringDecoder.decodeString(byteArrayOf(), 119),
                hashMapOf<String, Any?>(
                    StringDecoder.decodeString(byteArrayOf(), 246) to provider.imei,
                    StringDecoder.decodeString(byteArrayOf(), 41) to allowed.toString()
                )
            )
        }

        private fun onSupportChanged(provider: DeviceIdProvider, session: UserSession?) {
            val guest = SessionManager.matchesAccountKind(session)
            AppLogger.logInfoMessage(NativeStringDecoder.decodeString(byteArrayOf(), 133) + guest)
            if (provider.readyState.value == null || provider.readyState.value == false) {
                provider.readyState.postValue(guest)
            }
        }
    }

    private var appContext: Context? = null
    private var imei: String = ""
    private var storedString: String = ""
    private val initialized = AtomicBoolean(false)
    private val supported = MutableLiveData(false)

    override val readyState: MutableLiveData<Boolean>
        get() = supported

    override val readyLiveDatas: MutableLiveData<Boolean>
        get() = supported

    override val serverUrl: String
        get() {
            if (!initialized.get()) {
                AppLogger.infoLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 186), StringDecoder.decodeString(byteArrayOf(), 123))
                return NativeStringDecoder.decodeString(byteArrayOf(), 222)
            }
            val value = try {
                DeviceInfo.getDeviceId3()
            } catch (_: Exception) {
                ""
            }
            return if (value.isNullOrEmpty()) DeviceInfo.getDeviceNumericId() else value
        }

    override val deviceId: String
        get() = if (initialized.get()) {
            DeviceInfo.getUniqueId() ?: ""
        } else {
            AppLogger.infoLegacy(NativeStringDecoder.decodeString(byteArrayOf(), 196), NativeStringDecoder.decodeString(byteArrayOf(), 189))
            StringDecoder.decodeString(byteArrayOf(), 72)
        }

    override val status: Int
        get() = DeviceInfo.getNetworkType2()

    override val token: String
        get() = imei

    override val region: String
        get() = storedString

    override val secret: String
        get() = SecretHolder.getSecret()

    override val oaid: String
        get() = if (initialized.get()) {
            DeviceInfo.getSettingsId()
        } else {
            AppLogger.infoLegacy(StringDecoder.decodeString(byteArrayOf(), 181), NativeStringDecoder.decodeString(byteArrayOf(), 192))
            StringDecoder.decodeString(byteArrayOf(), 67)
        }

    override val channel: String
        get() = DeviceInfo.getDeviceId2()

    override val logLevel: Int
        get() = AppConfig.getInstance().getActiveFlag()

    override fun setLogLevel(level: Int) {
        AppConfig.getInstance().setActiveFlag(level)
    }

    override val authToken: String
        get() = AdManager.sharedInstance().getLastAd()

    override fun setAuthToken(token: String) {
        AdManager.sharedInstance().saveLastAd(token)
    }

    override fun refresh() {
        AppConfig.getInstance().init()
    }

    override fun observeReady(): LiveData<Boolean> {
        return StartupManager.getInstanceLazy().getEnabledLiveData()
    }

    override fun toDebugString(): String {
        if (!initialized.get()) {
            AppLogger.infoLegacy(StringDecoder.decodeString(byteArrayOf(), 39), NativeStringDecoder.decodeString(byteArrayOf(), 16))
            return StringDecoder.decodeString(byteArrayOf(), 83)
        }
        return DeviceInfo.getDeviceNumericId()
    }

    override fun init(context: Context) {
        if (!initialized.compareAndSet(false, true)) return
        appContext = context
        EventTracker.sendMessage(StringDecoder.decodeString(byteArrayOf(), 155))
        StartupManager.getInstanceLazy().init(context.applicationContext as Application)
        registerObservers()
    }

    override fun clearCache() = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun registerActivity(activity: Activity) = Unit

    override fun unregisterActivity(activity: Activity) = Unit

    private fun registerObservers() {
        AdManager.sharedInstance().addCallback { imei, oaid -> refreshDeviceInfo(this, imei, oaid) }
        SessionManager.getSessionData().observeForever { session ->
            onSupportChanged(this, session)
        }
    }
}
