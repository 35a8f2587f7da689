/*
 * Shows a camera preview with one seek bar that adjusts camera zoom in one mode and window
 * brightness in another, based on the string held in currentMode. refreshZoomUi and
 * refreshBrightnessUi each set currentMode, give the title, hint and two buttons their texts and
 * styles, and set the seek bar's range and position. The seek bar listener reads currentMode to
 * choose what a move changes. The camera controller is built lazily from the bound views, released
 * in onPause and rebound in onResume through a ProcessCameraProvider future. A result launcher
 * registered in onAttach calls refreshBrightnessUi when a result returns.
 */
package app.minenor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.provider.Settings
import android.widget.SeekBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseBindingFragment
import app.camera.zoom.CameraBindTask
import app.camera.zoom.CameraPreviewController
import app.main.tools.camera.preview.databinding.FragmentBrightnessBinding
import app.screen.brightness.BrightnessSettings
import app.core2.Logger2
import app.text.codec.core.impl.strings.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class BrightnessFragment : BaseBindingFragment<FragmentBrightnessBinding, BrightnessSettings>(
    R.layout.nnj
) {

    /**
     * Picks what the seek bar controls; refreshZoomUi and refreshBrightnessUi set it, and the
     * listener compares it against decoded strings.
     */
    var currentMode: String? = null
    lateinit var settingsLauncher: ActivityResultLauncher<Intent>
    val resultCallback: Function1<ActivityResult?, Unit> = SettingsResultCallback()
    /**
     * Built on first access from requireContext and binding, so cameraState must not be read
     * before the view is bound.
     */
    val cameraStateLazy = lazy(CameraStateFactory())
    val cameraState: CameraPreviewController
        get() = cameraStateLazy.value

    override fun createViewModel(): BrightnessSettings {
        return ViewModelProvider(this).get(BrightnessSettings::class.java)
    }

    override fun initViews() {
        binding.torchButton.setOnClickListener(TorchClickListener(this))
        binding.retryButton.setOnClickListener(RetryClickListener(this))
        binding.permissionButton.setOnClickListener(PermissionClickListener(this))
        binding.brightnessSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val mode = currentMode
                if (mode == NativeStringDecoder.decodeString(byteArrayOf(), 59)) {
                    cameraState.zoomPercent = progress
                    Logger2.logError(NativeStringDecoder.decodeString(byteArrayOf(), 231),
                        NativeStringDecoder.decodeString(byteArrayOf(), 114) + progress)
                    // Only user drags move the camera; programmatic progress changes, such as the
                    // one in refreshZoomUi, only update zoomPercent.
                    if (fromUser) {
                        // With the bar's range at 0..100, progress 50 gives linear zoom 0.5 on
                        // CameraX's 0..1 scale.
                        cameraState.cameraControl?.setLinearZoom(progress / 100.0f)
                    }
                } else if (mode == NativeStringDecoder.decodeString(byteArrayOf(), 136)) {
                    val vm = viewModel
                    val ctx = requireContext()
                    // System settings are written only when the view model reports write
                    // permission; otherwise the move changes nothing.
                    if (vm.canWriteSettings(ctx)) {
                        // The window comes from the Activity, so brightness is applied only when
                        // the context is one.
                        if (ctx is Activity) {
                            Settings.System.putInt(ctx.getContentResolver(), 
                                StringDecoder.decodeString(byteArrayOf(), 228), 0)
                            val window = ctx.getWindow()
                            val params = window.getAttributes()
                            // Turns progress into the 0..1 fraction the window expects; with a
                            // maximum of 255, progress 128 gives about 0.502.
                            params.screenBrightness = progress / 1.0f / vm.maxBrightness.value
                            window.setAttributes(params)
                        }
                    }
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        refreshZoomUi()
    }

    fun refreshZoomUi() {
        // Returns early when currentMode already equals the decoded value, so nothing is restyled.
        if (StringDecoder.decodeString(byteArrayOf(), 96) == currentMode) return
        currentMode = StringDecoder.decodeString(byteArrayOf(), 61)
        val retryBtn = binding.retryButton
        binding.brightnessSeekBar.progress = cameraState.zoomPercent
        binding.brightnessSeekBar.max = 100
        // The retry and permission buttons get the opposite drawables and text colors from those
        // set in refreshBrightnessUi.
        retryBtn.setBackgroundResource(R.drawable.z1d)
        retryBtn.setTextColor(Color.WHITE)
        binding.titleText.text = retryBtn.getResources().getString(R.string.hya)
        binding.hintText.text = retryBtn.getResources().getString(R.string.j5w)
        val permBtn = binding.permissionButton
        permBtn.setBackgroundResource(R.drawable.h2p)
        permBtn.setTextColor(Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 100)))
    }

    fun refreshBrightnessUi() {
        if (StringDecoder.decodeString(byteArrayOf(), 45) == currentMode) return
        currentMode = NativeStringDecoder.decodeString(byteArrayOf(), 167)
        val permBtn = binding.permissionButton
        // The same view model maximum divides progress in the listener, so the bar's full range
        // maps to a fraction between 0 and 1.
        binding.brightnessSeekBar.max = viewModel.maxBrightness.value
        val seekBar = binding.brightnessSeekBar
        val context = requireContext()
        val contentResolver = context.contentResolver
        // Falls back to 0 when the system value cannot be read
        var brightness = 0
        try {
            // getInt without a default throws when the setting is missing, and the catch then
            // keeps the 0.
            brightness = Settings.System.getInt(contentResolver,
                NativeStringDecoder.decodeString(byteArrayOf(), 173))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        seekBar.progress = brightness
        permBtn.setBackgroundResource(R.drawable.z1d)
        permBtn.setTextColor(Color.WHITE)
        binding.titleText.text = permBtn.getResources().getString(R.string.hi3)
        binding.hintText.text = permBtn.getResources().getString(R.string.kk_)
        val retryBtn = binding.retryButton
        retryBtn.setBackgroundResource(R.drawable.h2p)
        retryBtn.setTextColor(Color.parseColor(NativeStringDecoder.decodeString(byteArrayOf(), 67)))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered in onAttach because result launchers must be registered before the fragment
        // is started.
        settingsLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            resultCallback
        )
    }

    @SuppressLint("RestrictedApi")
    override fun onPause() {
        // Unbinds every use case and drops the provider while paused; onResume requests a fresh
        // one.
        cameraState.cameraProvider?.unbindAll()
        cameraState.cameraProvider = null
        super.onPause()
    }

    override fun onResume() {
        val cam = cameraState
        // The provider arrives asynchronously, and CameraBindTask runs on the main thread once the
        // future completes.
        val providerFuture = ProcessCameraProvider.getInstance(cam.context)
        providerFuture.addListener(CameraBindTask(cam, providerFuture), 
            ContextCompat.getMainExecutor(cam.context))
        super.onResume()
    }

    private inner class SettingsResultCallback : Function1<ActivityResult?, Unit> {
        override fun invoke(result: ActivityResult?) {
            if (result != null) {
                // Both result codes call refreshBrightnessUi, so only a null result leaves the UI
                // untouched.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    refreshBrightnessUi()
                } else {
                    refreshBrightnessUi()
                }
            }
        }
    }

    private inner class CameraStateFactory : Function0<CameraPreviewController> {
        override fun invoke(): CameraPreviewController {
            return CameraPreviewController(
                requireContext(),
                this@BrightnessFragment,
                binding.previewView,
                binding.brightnessSeekBar
            )
        }
    }

    companion object {
        const val DEFAULT_PROGRESS = 0

        init {
            // Decoded values are not kept
            NativeStringDecoder.decodeString(byteArrayOf(), 65)
            NativeStringDecoder.decodeString(byteArrayOf(), 225)
        }
    }
}
