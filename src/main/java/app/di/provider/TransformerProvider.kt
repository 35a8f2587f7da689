package app.di.provider

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/**
 * Activity base of the provider pages. Once [BaseActivity] has created the activity, the page is
 * built in a fixed order: initContentView → initView(savedInstanceState) → onCreate() →
 * setupViews → initData → release. A page whose [onPrepare] answers false is reported through
 * [isPrepared] and closed by [onPrepareFailed].
 */
abstract class TransformerProvider : BaseActivity() {

    private var savedState: Bundle? = null
    private var prepared = true

    override fun onPrepare(savedInstanceState: Bundle?) {
        savedState = savedInstanceState
        prepared = onPrepare()
    }

    open fun onPrepare(): Boolean = true

    fun isPrepared(): Boolean = prepared

    open fun onPrepareFailed() {
        finish()
    }

    open fun initContentView() {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun onCreate() {}

    open fun setupViews() {}

    open fun initData() {}

    // Runs last, once the page has been set up
    open fun release() {}

    override fun initView() {
        initContentView()
        initView(savedState)
        onCreate()
        setupViews()
        initData()
        release()
    }

    fun uiScope(): CoroutineScope = lifecycleScope

    open fun closePage() {
        finish()
    }
}
