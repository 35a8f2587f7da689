/*
 * Shows two fragments obtained through ARouter, one in the top container and one in the bottom
 * container. Before that, onCreate reads a route request from ObjectCache under one key, applies
 * it to this activity and stores it again under another key. If that entry is missing or is not a
 * RouteRequest, the activity finishes before any fragment is built. Activity results are passed on
 * to a WebPageViewModel that is created on first use.
 */
package com.zalrolor.browser

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import app.codec.StringDecoder
import app.di.provider.AdItem2 as AdEngine
import app.di.provider.TransformerProvider
import app.download.receiver.RouteLauncher
import app.download.receiver.WebPageViewModel
import app.task.ObjectCache
import com.alibaba.android.arouter.launcher.ARouter
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

class BrowserActivity : TransformerProvider() {
    private val topContainerId = R.id.evq
    private val bottomContainerId = R.id.yl7
    @JvmField
    var currentUrl = ""
    @JvmField
    var pageTitle = ""
    @JvmField
    var isLoaded = false
    @JvmField
    var searchText = ""
    @JvmField
    var homeUrl =
        NativeStringDecoder.decodeString(
            byteArrayOf(),
            177
        )
    /**
     * This is built on first access with NewInstanceFactory, so WebPageViewModel needs a
     * no-argument constructor. It is scoped to this activity.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(WebPageViewModel::class.java)
    }

    /**
     * Each call is its own transaction with a fade, and commit() runs it asynchronously.
     */
    private fun replaceFragment(fragment: AdEngine, id: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(id, fragment)
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.commit()
    }

    override fun initContentView() {
        setContentView(R.layout.n65)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ObjectCache.cache()
        val cachedBrowser = ObjectCache.cache().get(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                119
            )
        )
        // The safe cast treats a missing entry and a value of another type the same way: both end
        // the activity.
        val intent = cachedBrowser as? RouteLauncher.RouteRequest
        if (intent == null) {
            finish()
            return
        }
        // The request is applied before it is stored again and before either fragment is created.
        intent.applyToRoute(this)

        ObjectCache.cache().put(
            NativeStringDecoder.decodeString(
                byteArrayOf(),
                38
            ), intent
        )

        // The cast throws if navigation returns null or an object that is not an AdEngine.
        val topFragment =
            ARouter.getInstance().build(
                NativeStringDecoder.decodeString(
                    byteArrayOf(),
                    234
                )
            )
                .navigation() as AdEngine
        val bottomFragment =
            ARouter.getInstance().build(
                StringDecoder.decodeString(
                    byteArrayOf(),
                    175
                )
            ).navigation() as AdEngine
        replaceFragment(topFragment, topContainerId)
        replaceFragment(bottomFragment, bottomContainerId)
    }
}
