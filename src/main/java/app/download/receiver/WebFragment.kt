/*
 * Sets up a toolbar screen from a route request found through EventDispatcher: the request is
 * applied to this fragment, then the toolbar shows title and its navigation button finishes the
 * activity.
 */
package app.download.receiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.base.core.component.event.EventDispatcher
import app.di.provider.BindingFragment
import app.download.receiver.web.databinding.WebBinding
import com.vg.nativecodec.NativeStringDecoder

class WebFragment : BindingFragment<WebBinding>() {
    @JvmField
    var title: String = ""

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebBinding {
        return WebBinding.inflate(inflater, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // If no request is found under the key, setup stops and the toolbar gets neither a title
        // nor a back action.
        val request =
            EventDispatcher.getInstance().lookup(NativeStringDecoder.decode(byteArrayOf(), 83)) as RouteLauncher.RouteRequest? ?: return
        // This runs first so that any title it sets reaches the toolbar.
        request.applyQueryTo(this)
        binding.toolbar.title = title
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
    }
}
