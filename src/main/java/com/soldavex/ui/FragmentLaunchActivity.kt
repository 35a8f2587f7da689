/*
 * Hosts a NewsListFragment for a tag string carried in the launching intent. The companion
 * startActivity puts the tag into an extra and starts the activity, and initContent reads a string
 * extra back, logs it against the session and shows the fragment in the window's content view.
 */
package com.soldavex.ui

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.chat.viewmodel.NewsListFragment
import app.log2.JsonLogger
import app.session.SessionHolder
import app.activity.tracker.util.FragmentNavigator
import app.ui.common.BaseActivity
import app.util.codec.strings.decoder.StringCodec
import app.util.text.DebugLogger
import com.vg.nativecodec.NativeStringDecoder

class FragmentLaunchActivity : BaseActivity() {

    companion object {
        @JvmField
        val tagName: String = StringCodec.decode(byteArrayOf(), 72)
        fun startActivity(mContext: Context, newTag: String) {
            val intent = Intent(mContext, FragmentLaunchActivity::class.java)
            // An Application context has no activity task of its own, so starting an activity from
            // it needs FLAG_ACTIVITY_NEW_TASK.
            if (mContext is Application) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            intent.putExtra(NativeStringDecoder.decodeString(byteArrayOf(), 124), newTag)
            mContext.startActivity(intent)
        }
    }

    override fun initData() {}
    override fun initListener() {}
    override fun initObserver() {}

    override fun initContent(savedInstanceState: Bundle?) {
        val intent = getIntent()
        // A missing intent or extra yields an empty tag rather than null, so the fragment is still
        // built.
        val tag = intent?.getStringExtra(StringCodec.decode(byteArrayOf(), 175)) ?: ""
        JsonLogger.log(SessionHolder, StringCodec.decode(byteArrayOf(), 35), DebugLogger.StringAppender.appendString(byteArrayOf(), 121, StringBuilder(), tag))
        FragmentNavigator.showFragmentLogged(supportFragmentManager, NewsListFragment.newInstance(NativeStringDecoder.decodeString(byteArrayOf(), 54), tag), android.R.id.content)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Runs the same setup again, with no saved state, each time a new intent reaches the
        // running activity.
        initContent(null)
    }
}
