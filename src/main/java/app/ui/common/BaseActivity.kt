package app.ui.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Activity base with a fixed set-up order: initBinding → readParams → initData(savedInstanceState)
 * → setupWindow → initContent → initView → setupViews → initData → initListener → bindListeners
 * → initObserver → onReady. Each step does nothing unless the page overrides it.
 */
abstract class BaseActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        readParams(intent?.extras)
        initData(savedInstanceState)
        setupWindow()
        initContent(savedInstanceState)
        initView(savedInstanceState)
        setupViews()
        initData()
        initListener()
        bindListeners()
        initObserver()
        onReady()
    }

    open fun initBinding() {}

    open fun readParams(bundle: Bundle?) {}

    open fun initData(savedInstanceState: Bundle?) {}

    open fun setupWindow() {}

    open fun initContent(savedInstanceState: Bundle?) {}

    open fun initView(savedInstanceState: Bundle?) {}

    open fun setupViews() {}

    open fun initData() {}

    open fun initListener() {}

    open fun bindListeners() {}

    open fun initObserver() {}

    open fun onReady() {}
}
