/*
 * Shows a web page in a WebView screen with a title bar, a progress bar, a retry overlay and a
 * banner ad. startActivity puts the title, url and mode into intent extras and keeps an optional
 * finish callback in the companion. initData reads the extras back, stops early when the url is
 * empty, and otherwise has the view model set up and load the WebView. initObserver links the view
 * model's LiveData and font-size changes to the views. onDestroy tears down the WebView, then
 * fires the stored callback and clears it.
 */
package com.braratra

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.fontscale.FontScaleManager
import androidx.lifecycle.ViewModelProvider
import app.base.browser.web.databinding.ActivityWebViewBinding
import app.web.browser.BrowserViewModel
import app.widget.AppWidgetHelper
import app.callback.Callback2
import app.pages.navigation.DisplaySettings
import app.core2.Logger2 as LogChannel
import app.ui.binding.BindingActivity
import app.activity.tracker.util.SystemBarsHelper
import app.text.codec.impl.strings.StringDecoder
import com.talnovo.widget.StatusWidgetProvider
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class WebViewActivity : BindingActivity<ActivityWebViewBinding, BrowserViewModel>() {
    override fun getLayoutId(): Int = R.layout.cv8

    /**
     * ViewModelProvider scoped to this activity returns the same BrowserViewModel instance across
     * configuration changes.
     */
    override fun createViewModel(): BrowserViewModel =
        ViewModelProvider(this).get(BrowserViewModel::class.java)

    override fun initObserver() {
        // 字体大小变化
        DisplaySettings.getInstance().resultLiveData.observe(this) {
            val level = FontScaleManager.getInstance().getFontLevel()
            viewModel.setTextZoomLevel(binding.webView, level)
        }

        // 页面标题
        viewModel.title.observe(this) { title ->
            title?.let { binding.titleView.text = it }
        }

        // 加载状态
        viewModel.loading.observe(this) { loading ->
            binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        }

        // 加载进度
        viewModel.progress.observe(this) { progress ->
            binding.progressBar.progress = progress
        }

        // 页面加载完成，隐藏 overlay
        viewModel.loaded.observe(this) { loaded ->
            binding.overlay.overlayView.visibility = if (loaded) View.GONE else View.VISIBLE
        }
    }

    /**
     * These are filled from intent extras in initData. They fall back to "" or 0 when the intent
     * or the extra is missing.
     */
    private var title: String = ""
    private var url: String = ""
    private var mode: Int = 0

    override fun initData(savedInstanceState: Bundle?) {
        title = intent?.getStringExtra(StringDecoder.decode(byteArrayOf(), 36)) ?: ""
        url = intent?.getStringExtra(NativeStringDecoder.decode(byteArrayOf(), 245)) ?: ""
        // The default of 0 is the same as MODE_DEFAULT.
        mode = intent?.getIntExtra(StringDecoder.decode(byteArrayOf(), 248), 0) ?: 0

        // 记录 Activity 启动
        LogChannel.logInfo(
            StringDecoder.decode(byteArrayOf(), 77),
            NativeStringDecoder.decode(byteArrayOf(), 52) + title + StringDecoder.decode(byteArrayOf(), 250) + url
                    + NativeStringDecoder.decode(byteArrayOf(), 23) + mode
        )

        // With no url there is nothing to load. The activity finishes and returns before any
        // WebView setup or ad call runs.
        if (url.isEmpty()) {
            LogChannel.logError(
                NativeStringDecoder.decode(byteArrayOf(), 234),
                NativeStringDecoder.decode(byteArrayOf(), 124)
            )
            finish()
            return
        }

        binding.titleView.text = title
        // Only MODE_CLEAR_CACHE resets the widget status to an empty string and refreshes the
        // widget. The other modes skip this step.
        if (mode == MODE_CLEAR_CACHE) {
            StatusWidgetProvider.setStatus("")
            AppWidgetHelper.update()
        }
        // Settings and clients are attached before loadUrl, so the first page load already runs
        // with them.
        viewModel.configureSettings(binding.webView)
        viewModel.attachClients(binding.webView)
        viewModel.loadUrl(binding.webView, url)
        viewModel.showBannerAd(this, binding.adContainer)
    }

    override fun setupViews() {
        SystemBarsHelper.applyTransparentBars(window)
        window?.let {
            // The fullscreen layout flag lets content draw under the now transparent status bar.
            // The light status bar flag asks for dark status icons.
            it.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        }

        // The overlay starts hidden until the loaded LiveData reports false.
        binding.overlay.overlayView.visibility = View.GONE

        binding.backButton.setOnClickListener { handleBack() }
        binding.closeButton.setOnClickListener { finish() }
        binding.overlay.overlayView.setOnClickListener {
            // The retry reloads the view model's current url and falls back to the launch url when
            // that is null.
            viewModel.loadUrl(binding.webView, viewModel.currentUrl ?: url)
        }
    }

    /**
     * The back button and the system back key both go through here. They step back through WebView
     * history first and close the screen only when there is no earlier page.
     */
    private fun handleBack() {
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onDestroy() {
        (binding.webView.parent as? ViewGroup)?.removeView(binding.webView)
        binding.webView.destroy()
        super.onDestroy()
        finishCallback?.accept(true)
        finishCallback = null
    }

    override fun onPause() {
        super.onPause()
        // Forwarding pause and resume lets the WebView pause and resume its work together with the
        // activity.
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    companion object {
        /**
         * This is static, so only the callback from the latest startActivity call is kept. A
         * second launch before the first screen closes replaces it.
         */
        private var finishCallback: Callback2<Boolean?>? = null
        
        const val MODE_DEFAULT = 0
        const val MODE_BROWSE = 1
        /**
         * Of these modes, only MODE_CLEAR_CACHE is checked in this class.
         */
        const val MODE_CLEAR_CACHE = 2

        @JvmField
        val DECODED_TEXT: String = StringDecoder.decode(byteArrayOf(), 180)

        @JvmField
        val NATIVE_TEXT: String = NativeStringDecoder.decode(byteArrayOf(), 234)

        @JvmField
        val NATIVE_LABEL: String = NativeStringDecoder.decode(byteArrayOf(), 90)

        @JvmField
        val DECODED_LABEL: String = StringDecoder.decode(byteArrayOf(), 33)

        fun startActivity(
            ctx: Context, title: String, url: String, mode: Int,
            finishCallback: Callback2<Boolean?>? = null
        ) {
            val intent = Intent(ctx, WebViewActivity::class.java)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (ctx !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 129), title)
            intent.putExtra(NativeStringDecoder.decode(byteArrayOf(), 208), url)
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 208), mode)
            this.finishCallback = finishCallback
            ctx.startActivity(intent)
        }
    }
}
