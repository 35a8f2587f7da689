/*
 * Shows a web page in a WebView set up from a route request held in a shared object cache. Once
 * the activity exists, the request fills this fragment's fields. An optional host then builds a
 * transformer, and an activity-scoped view model prepares the WebView before the URL loads. Back
 * presses use the page history first, then close the page.
 */
package app.download.receiver

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import app.core.text.StringDecoder
import app.di.log.AppLogger
import app.di.provider.BindingFragment
import app.di.provider.TransformerProvider
import app.download.databinding.FragmentWebPageBinding
import app.download.tracking.ScrollReporter
import app.nav.fragment.getOrPutCache
import app.routing.Router
import app.task.ObjectCache
import com.vg.nativecodec.NativeStringDecoder
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class WebPageFragment : BindingFragment<FragmentWebPageBinding>() {

    @JvmField
    var url = ""

    @JvmField
    var title = ""

    @JvmField
    var defaultUrl = StringDecoder.decode(byteArrayOf(), 5)

    @JvmField
    var forceReload = false

    /**
     * Stays null when the router result is not a WebPageHost, and then no transformer is created.
     */
    var host: WebPageHost? = null
    private val scrollTriggered = AtomicBoolean(false)

    /**
     * Activity-scoped, so fragments in the same activity share one instance.
     */
    private val viewModel: WebPageViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelProvider.NewInstanceFactory())[WebPageViewModel::class.java]
    }

    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!viewModel.goBackIfPossible(binding.webView)) {
                // Disabling itself lets the next back press fall through to other dispatcher
                // callbacks while the close runs.
                isEnabled = false
                AppLogger.log(
                    StringDecoder.decode(byteArrayOf(), 117),
                )
                (activity as? TransformerProvider)?.let { provider ->
                    provider.uiScope().launch {
                        // The page is closed only when the activity is a TransformerProvider, on
                        // that provider's UI scope.
                        provider.closePage()
                    }
                }
            }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentWebPageBinding {
        return FragmentWebPageBinding.inflate(inflater, container, false)
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        // Tied to this fragment's lifecycle, so the dispatcher drops the callback when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val channel = ObjectCache.getInstance()
        val key = NativeStringDecoder.decodeString(byteArrayOf(), 117)
        // Without a cached RouteRequest the method returns here, and the WebView is never set up
        // or loaded.
        val request = channel.getOrPutCache(key) as? RouteLauncher.RouteRequest
            ?: return

        request.applyToMeta(this)

        (Router.getInstance()
            .build(StringDecoder.decode(byteArrayOf(), 240))
            .navigation() as? WebPageHost)?.let { host = it }

        binding.setViewModel(viewModel)

        if (defaultUrl.isNullOrEmpty()) {
            defaultUrl = com.vg.nativecodec.NativeStringDecoder.decodeString(byteArrayOf(), 225)
        }

        val transformer = host?.createTransformer(defaultUrl)

        // The view model receives the transformer before the transformer attaches to the WebView,
        // and the URL is stored before loading starts.
        viewModel.setupWebView(binding.webView, title, transformer, forceReload)
        transformer?.attach(requireActivity(), requireActivity(), binding.webView)
        viewModel.setUrl(url)

        binding.reloadView.setOnClickListener { viewModel.loadPageUrl(binding.webView) }

        binding.webView.loadUrl(url)

        setupScrollListener()
    }

    // Reports the page once, after it has been scrolled past two thirds of the screen height.
    private fun setupScrollListener() {
        // For example, with a screen height of 1920 the threshold is 1280. The flag is set even
        // when no ScrollReporter is found, so the report is tried only once.
        binding.webView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            if (!scrollTriggered.get() &&
                scrollY >= me.jessyan.autosize.utils.ScreenUtils.getScreenSize(activity)[1] * 2 / 3
            ) {
                val route = app.deeplink.RouteUtils.navigate(
                    com.vg.nativecodec.NativeStringDecoder.decodeString(byteArrayOf(), 104),
                ) as? ScrollReporter
                route?.reportScrolled(url)
                scrollTriggered.set(true)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Exceptions from stopping or destroying the WebView are swallowed, so teardown continues.
        try {
            binding.webView.stopLoading()
            binding.webView.destroy()
        } catch (_: Exception) {
        }
    }
}
