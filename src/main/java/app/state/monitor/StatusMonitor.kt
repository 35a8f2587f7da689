/*
 * Combines several readiness and status sources into one Boolean LiveData and reacts to its
 * changes. stateLiveData is a lazily built MediatorLiveData whose sources share one observer that
 * recomputes the value in refreshState, with its first value taken from isAllowed. resume builds
 * that LiveData and observes it, then registers the ThrottleGate listener and starts
 * RefreshManager. Each observed value goes to applyEnabled, which forwards it to AppSdk and, on
 * the first false, sends a one-time route request guarded by an AtomicBoolean.
 */
package app.state.monitor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.vg.nativecodec.NativeStringDecoder
import java.util.concurrent.atomic.AtomicBoolean
import app.coroutines.flow.observeForeverUntil
import app.log.AppLogger
import app.util.format.builder.StringAppender
import app.util.text.codec.decoder.StringDecoder
import app.route.service.navigation.RouteService
import app.deeplink.RouteUtils
import app.route.service.storage.StorageProvider
import app.cache.AppSdk
import app.device.audit.ThrottleGate
import config.refresh.RefreshManager
import app.data.repo.DataRepository

/**
 * 여러 상태 소스를 감시하여 종합 상태를 LiveData로 제공한다.
 */
object StatusMonitor {

    /**
     * Set by the first successful compareAndSet in initializeOnce and never cleared here, so the
     * route request is sent at most once.
     */
    private val initialized = AtomicBoolean(false)

    /**
     * 상태 감시를 시작한다.
     */
    fun resume() {
        // Reading the property forces the lazy MediatorLiveData to be built with all its sources
        // before the observer is attached.
        val stateLiveData = stateLiveData
        // 값이 들어올 때마다 활성화 상태를 적용한다
        stateLiveData.observeForeverUntil { isEnabled ->
            AppLogger.getTaggedLogger(NativeStringDecoder.decodeString(byteArrayOf(), 214)).info(NativeStringDecoder.decodeString(byteArrayOf(), 1) + isEnabled)
            
            applyEnabled(isEnabled)
            
            // The lambda returns true to observeForeverUntil exactly when the value is false.
            !isEnabled
        }

        ThrottleGate.registerListener()
        
        // 🔴 RefreshManager 시작 (관찰 등록 완료 후)
        RefreshManager.start()
    }

    /**
     * A false value triggers the one-time route request before AppSdk is notified, and both true
     * and false are forwarded to AppSdk.
     */
    private fun applyEnabled(isEnabled: Boolean) {
        if (!isEnabled) {
            initializeOnce()
        }
        AppSdk.notifyForeground(isEnabled)
    }

    val stateLiveData: LiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>().apply {
            // 객체 생성과 동시에 소스를 등록하여 상태를 관찰합니다.
            val observer = Observer<Any?> { refreshState(this) }
            addSource(RefreshManager.enabledLiveData, observer)
            // ⚪ 1. 설정 상태 소스
            addSource(AppSdk.configInstance.readyState, observer)
            // 🔵 2. 프로파일 상태 소스
            val holder = DataRepository.getInstance()
            addSource(holder.profile, observer)
            // 🟣 3. ThrottleGate 상태 소스
            addSource(ThrottleGate.readyStateLive, observer)
            val throttlingCheckController = ThrottleGate.controller
            // The controller source is added only if a controller exists when the LiveData is
            // first built; a controller that appears later is not observed.
            if (throttlingCheckController != null) {
                addSource(throttlingCheckController.readyLiveData(), observer)
            }

            // 🟢 4. 저장소 상태 소스
            loadManager()?.let { manager ->
                addSource(manager.statusLiveData, observer)
            }

            // 최초 상태 설정
            value = isAllowed
        }
    }

    private fun initializeOnce() {
        if (initialized.compareAndSet(false, true)) {
            val tag = NativeStringDecoder.decodeString(byteArrayOf(), 20)
            AppLogger.logInfoMessage(tag)
            val route = RouteUtils.navigate(
                NativeStringDecoder.decodeString(byteArrayOf(), 189)
            ) as RouteService?
            route?.routeRequest?.send()
        }
    }

    /**
     * True when RefreshManager is enabled or ThrottleGate is not ready; for example, enabled=false
     * and isReady=false gives true. It is used only as the initial value.
     */
    private val isAllowed: Boolean
        get() {
            // 1. 개별 가드 조건 평가
            val result = RefreshManager.isEnabled() || !ThrottleGate.isReady

            // 2. 로그 기록
            val builder = StringBuilder()
            StringAppender.appendDecoded(byteArrayOf(), 17, builder, result)
            val message = builder
                .append(NativeStringDecoder.decodeString(byteArrayOf(), 193))
                .append(RefreshManager.isEnabled())
                .append(NativeStringDecoder.decodeString(byteArrayOf(), 163))
                .append(!ThrottleGate.isReady)
                .append(']')
                .toString()

            AppLogger.logInfoMessage(message)
            return result
        }

    /**
     * 모든 조건이 충족되면 false, 하나라도 어긋나면 true를 설정합니다.
     */
    @Synchronized
    private fun refreshState(result: MediatorLiveData<Boolean>) {
        // Synchronized so that concurrent source callbacks compute and publish one state at a
        // time.
        val intrinsicValue = RefreshManager.enabledLiveData.value
        val isDeveloperOptionsOk = intrinsicValue != true

        // Passes only when readyState holds false; a null or true value both make configReady
        // false.
        val configReady = AppSdk.configInstance.readyState.value != null &&
            AppSdk.configInstance.readyState.value != true

        val profileHolder = DataRepository.getInstance()
        // Requires a non-null profile whose current profile is not marked active; a null
        // currentProfile passes.
        val isSessionOk = profileHolder.profile.value != null &&
            profileHolder.currentProfile?.isActive != true

        // 🔐 ThrottleGate 상태
        val hookingStatus = ThrottleGate.isReady
        val integrityValue = ThrottleGate.controller?.readyLiveData()?.value == true
        val isIntegrityOk = !integrityValue

        // 저장소 상태 코드가 2가 아닌지 확인
        val isRestartOk = loadManager()?.statusLiveData?.value != 2
        
        // 1. 최종 셧다운 결정
        val allNormal = isDeveloperOptionsOk && hookingStatus && isIntegrityOk && isRestartOk && configReady && isSessionOk

        // Any single failed check sets shouldShutdown. For example, storage status 2 makes
        // isRestartOk false, so the value becomes true, while a null storage provider yields null,
        // which is not 2, so that check passes.
        val shouldShutdown = !allNormal
        
        // 로그 기록
        val logMsg = StringDecoder.decode(byteArrayOf(), 14) + allNormal + 
                     StringDecoder.decode(byteArrayOf(), 159) + isDeveloperOptionsOk + 
                     NativeStringDecoder.decodeString(byteArrayOf(), 66) + hookingStatus + 
                     StringDecoder.decode(byteArrayOf(), 238) + isIntegrityOk + 
                     StringDecoder.decode(byteArrayOf(), 147) + isRestartOk + 
                     StringDecoder.decode(byteArrayOf(), 144) + configReady +
                     NativeStringDecoder.decodeString(byteArrayOf(), 2) + isSessionOk
        
        AppLogger.getTaggedLogger(StringDecoder.decode(byteArrayOf(), 128)).info(logMsg)

        // 값이 바뀐 경우에만 갱신
        if (stateLiveData.value != shouldShutdown) {
            // stateLiveData is the same object as result, so the comparison skips repeated
            // emissions of an unchanged value.
            result.value = shouldShutdown
        }

        AppLogger.logInfoMessage(NativeStringDecoder.decodeString(byteArrayOf(), 174) + shouldShutdown)
    }

    /**
     * Resolved once on first access, and a null result is cached too, so a missing provider is not
     * looked up again.
     */
    private val managerLazy: Lazy<StorageProvider?> = lazy {
        RouteUtils.navigate(
            StringDecoder.decode(byteArrayOf(), 209)
        ) as StorageProvider?
    }

    private fun loadManager(): StorageProvider? = managerLazy.value

    @JvmField
    val logTag = StringDecoder.decode(byteArrayOf(), 77)
}
