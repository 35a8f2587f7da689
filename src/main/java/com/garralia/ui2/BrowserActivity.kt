/*
 * Hosts a container screen. initView inflates the layout through data binding, makes the window
 * full screen and sends toolbar navigation clicks to back handling. getContainerId and both
 * setTitle overrides read the lateinit binding, so they need initView to have run first.
 */
package com.garralia.ui2

import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import app.core.ui.databinding.ContainerActivityBinding
import app.device.util.WindowUtils
import com.peldelio.ContainerActivity
import com.yzs.dorsalin.R

class BrowserActivity : ContainerActivity() {

    private lateinit var binding: ContainerActivityBinding

    @JvmField
    val viewCache2 = mutableMapOf<Int, View>()

    override fun clearViewCache() {
        viewCache2.clear()
    }

    /**
     * When no view has the id, the function returns null without storing an entry, so the next
     * call searches again. A view that is found stays cached until clearViewCache is called.
     */
    override fun findViewByIdCached(@IdRes viewId: Int): View? {
        return viewCache2.getOrPut(viewId) {
            findViewById(viewId) ?: return null
        }
    }

    override fun getContainerId(): Int {
        return binding.container.id
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.nv)
        WindowUtils.makeWindowFullScreen(window)
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { onBackPressed() }
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        binding.toolbarLayout.toolbar.setTitle(titleId)
    }

    override fun setTitle(title: CharSequence) {
        super.setTitle(title)
        binding.toolbarLayout.toolbar.title = title
    }
}
