/*
 * Hosts an ad slot and shows a child fragment in container R.id.mv1, chosen by the granted flag in
 * LocationViewModel. initViews starts the ad load, posts the container id and observes the flag.
 * onResume checks a permission whose name is decoded at runtime and posts the result, which the
 * observer uses to pick the child fragment. viewModel is cast to LocationViewModel throughout, so
 * createViewModel must keep returning that type.
 */
package app.minenor

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.core2.createFragment
import ads.interstitial.lifecycle.AdManager
import ads.interstitial.lifecycle.ViewActivityProvider
import app.ui.base.BaseBindingFragment
import app.viewmodel3.BaseViewModel
import app.binding.mapper.extended.FragmentNavigator
import app.ui.screen.brightness.camera.databinding.FragmentLocationBinding
import app.screen.brightness.LocationViewModel
import app.util.text.codec.internal.StringDecoder
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class LocationPermissionFragment : BaseBindingFragment<FragmentLocationBinding, BaseViewModel>(R.layout.uel) {
    override fun createViewModel(): BaseViewModel {
        return ViewModelProvider(this).get(LocationViewModel::class.java)
    }
    override fun initViews() {
        binding.adContainer.also { container ->
            AdManager.loadAdWhenResumed(
                lifecycle,
                AdManager.adLabel,
                AdManager.primaryConfigKey,
                ViewActivityProvider(container),
                0,
                callback = AdReporter()
            )
        }
        (viewModel as LocationViewModel).containerId.postValue(R.id.mv1)
        // Shows one of two child fragments depending on whether the permission is granted
        (viewModel as LocationViewModel).permissionGranted.observe(this) { granted ->
            granted?.let {
                val context = binding.root.context
                // The observer ignores a null flag. True and false each build a fragment from a
                // name decoded at runtime.
                val targetFragment = if (it) {
                    createFragment(
                        context,
                        NativeStringDecoder.decodeString(byteArrayOf(), 184)
                    )
                } else {
                    createFragment(
                        context,
                        StringDecoder.decode(byteArrayOf(), 5)
                    )
                }
                // If createFragment returns null, showFragment is not called.
                targetFragment?.let { fragment ->
                    FragmentNavigator.showFragment(
                        fm = childFragmentManager,
                        fragment = fragment,
                        containerViewId = R.id.mv1
                    )
                }
            }
        }
    }
    override fun onResume() {
        super.onResume()
        val context = binding.root.context
        val viewModel = viewModel as LocationViewModel
        // The check is skipped once the flag is true. A null or false flag causes a fresh check on
        // every resume.
        if (viewModel.permissionGranted.value != true) {
            val granted = ContextCompat.checkSelfPermission(
                context,
                NativeStringDecoder.decodeString(byteArrayOf(), 249)
            ) == PackageManager.PERMISSION_GRANTED
            // postValue dispatches later on the main thread, so the observer runs after onResume
            // returns. A repeated false still reaches the observer and shows the fragment again.
            viewModel.permissionGranted.postValue(granted)
        }
    }
    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
