/*
 * Hosts one fragment chosen at runtime inside containerId. resolveFragment first asks the
 * EventDispatcher for an object under a decoded key. If that object is not a Fragment, it builds
 * the class named in this activity's manifest meta-data and logs how long that fallback took.
 * onPrepare reports whether a fragment was found. onCreate routes the toolbar and system back to
 * navigateBack, then commits the fragment or calls onPrepareFailed when isPrepared() is false.
 */
package com.zenvavex

import android.content.ComponentName
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.di.provider.TransformerProvider
import app.framework.base.core.component.event.EventDispatcher
import app.log.AppLogger
import app.util.codec.strings.decoder.StringCodec
import app.util.text.DebugLogger
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R

open class FragmentHostActivity : TransformerProvider() {

    companion object {
        @JvmField
        val tagName: String = NativeStringDecoder.decodeString(byteArrayOf(), 232)
        @JvmField
        val fragmentTag: String = StringCodec.decode(byteArrayOf(), 99)
    }

    /**
     * Written only by resolveFragment, and stays null when neither source yields a Fragment.
     */
    var fragment: Fragment? = null
        private set

    /**
     * Subclasses may change this, but it must be set before onCreate commits the transaction that
     * uses it.
     */
    var containerId: Int = android.R.id.content

    private fun resolveFragment() {
        EventDispatcher.getInstance()
        val key = NativeStringDecoder.decodeString(byteArrayOf(), 176)
        val provided = EventDispatcher.getInstance().lookup(key)
        fragment = provided as? Fragment
        if (fragment == null) {
            // Fall back to the fragment class named in the activity meta-data and log how long that took
            val label = NativeStringDecoder.decodeString(byteArrayOf(), 35)
            val startTime = System.currentTimeMillis()
            // A lookup failure is swallowed and treated the same as missing meta-data.
            val info: ActivityInfo? = try {
                packageManager.getActivityInfo(ComponentName(this, javaClass), PackageManager.GET_META_DATA)
            } catch (e: Exception) { null }
            val className = info?.metaData?.getString(NativeStringDecoder.decodeString(byteArrayOf(), 37))
            if (!className.isNullOrEmpty()) {
                fragment = try {
                    // Needs a public no-argument constructor; any failure or a non-Fragment class
                    // leaves fragment null.
                    Class.forName(className).getConstructor().newInstance() as? Fragment
                } catch (e: Exception) { null }
            }
            // Logged whether or not the fallback produced a fragment.
            val elapsed = System.currentTimeMillis() - startTime
            val logger = AppLogger.getLogger(NativeStringDecoder.decodeString(byteArrayOf(), 224))
            val builder = StringBuilder()
            builder.append('[')
            builder.append(label)
            DebugLogger.StringAppender.appendLong(byteArrayOf(), 129, builder, elapsed)
            logger.log(builder.append(StringCodec.decode(byteArrayOf(), 113)).toString())
        }
    }

    /**
     * Back pops one fragment entry while any exist, and closes the activity only when the stack is
     * empty.
     */
    private fun navigateBack() {
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            finish()
        }
    }

    override fun onPrepare(): Boolean {
        resolveFragment()
        return fragment != null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<Toolbar>(R.id.a04)?.setNavigationOnClickListener { navigateBack() }

        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() { navigateBack() }
        })


        // Returns before the fragment transaction, so no fragment is added when preparation
        // failed.
        if (!isPrepared()) { onPrepareFailed(); return }
        fragment?.let {
            // The fragment's class name serves as its tag, and replace removes whatever already
            // sits in the container.
            supportFragmentManager.beginTransaction()
                .replace(containerId, it, it.javaClass.name)
                .commit()
        }

    }

    override fun setupViews() {}
}
