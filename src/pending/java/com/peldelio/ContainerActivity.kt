package com.peldelio

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import app.device.util.FragmentNavigator
import app.device.util.LogHelper
import app.device.util.WindowUtils
import app.di.provider.TransformerProvider
import common.routing.core.api.launcher.RouterHolder
import common.text.codec.impl.strings.decode.StringDecoder

open class ContainerActivity : TransformerProvider() {

    companion object {
        @JvmField
        val tag: String = StringDecoder.decode(byteArrayOf(), 182)
    }

    override fun initView(savedInstanceState: Bundle?) {
        WindowUtils.makeWindowFullScreen(window)
        val toolbar = findViewById<View?>(R.id.a04) as Toolbar?
    }

    // Resolves the routed fragment named in the extras; closes the screen when none resolves
    override fun initData() {
        var target: Fragment? = null
        val param = intent.extras
        if (param == null) {
            LogHelper.logDebug(NativeStringDecoder.decodeString(byteArrayOf(), 104),
                StringDecoder.decode(byteArrayOf(), 97))
        } else {
            val link = param.getString(StringDecoder.decode(byteArrayOf(), 120))
            if (link == null) {
                LogHelper
                    .logDebug(StringDecoder.decode(byteArrayOf(), 44), StringDecoder.decode(byteArrayOf(), 183))
            } else {
                LogHelper.logInfo(NativeStringDecoder.decodeString(byteArrayOf(), 127),
                    StringDecoder.decode(byteArrayOf(), 157) + link)
                param.remove(StringDecoder.decode(byteArrayOf(), 88))
                target = RouterHolder.getInstance().build(link).with(param).navigation() as? Fragment
            }
        }
        LogHelper.logInfo(StringDecoder.decode(byteArrayOf(), 177),
            StringDecoder.decode(byteArrayOf(), 222) + target)
        if (target != null) {
            FragmentNavigator.showFragment(supportFragmentManager, target!!, getContainerId())
        } else {
            popBackStackOrFinish()
        }
    }

    fun popBackStackOrFinish() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    open fun getContainerId(): Int = android.R.id.content
}
