/*
 * Shows a full-screen ad for a url in its own activity and reports the ad's events back to whoever
 * launched it. Callers go through the companion's startActivity, which parks their callback in a
 * static map keyed by url and passes LaunchParams in the intent. startLoading later claims and
 * removes that callback, then hands the url to AdManager. SHOW and other events are forwarded at
 * once. FINISH or ERROR is stored in result and the activity finishes, so onDestroy delivers the
 * terminal outcome, or a fallback status, once.
 */
package com.talnovo.dorvinor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.FullNativeRender
import androidx.lifecycle.ViewModelProvider
import com.vg.nativecodec.NativeStringDecoder
import com.yzs.dorsalin.R
import android.os.Parcel
import lib.ads.core.util.AdRender
import app.activity.tracker.util.SystemBarsHelper
import lib.ads.core.ui.AdStatsReporter
import app.ui.binding.BindingActivity
import app.callback.Callback2
import lib.ads.core.databinding.SplashBinding
import app.ads.manager.AdManager
import app.book.Tagged
import app.book.model.Metadata
import app.book.model.Track
import app.target.ViewGroupTarget
import lib.ads.core.loader.logging.log
import lib.strings.builder.core.StringAppender
import lib.strings.decode.impl.core.StringDecoder

class SplashActivity : BindingActivity<SplashBinding, AdStatsReporter>() {

    companion object Starter {
        private val logTag = NativeStringDecoder.decode(byteArrayOf(), 124)
        /**
         * Holds one callback per url from startActivity until startLoading removes it; living in
         * the companion, it is shared by every instance of this activity.
         */
        private var pendingCallbacks: HashMap<String, Callback2<Tagged<Track>>?> = hashMapOf()
        @JvmField
        val extraKey: String = StringDecoder.decode(byteArrayOf(), 8)

        fun startActivity(context: Context, params: LaunchParams, callback: Callback2<Tagged<Track>>?) {
            val url = params.url
            // Only one pending request per url; a second one is answered right away.
            if (null != pendingCallbacks[url]) {
                callback?.accept(
                    Tagged(
                        Track(""),
                        Metadata.DEFAULT,
                        NativeStringDecoder.decode(byteArrayOf(), 184)
                    )
                )
                return
            }
            // A null callback is stored as null, so the check above won't block a repeat, and
            // startLoading will finish without loading.
            pendingCallbacks.put(url, callback)
            val intent = Intent(context, SplashActivity::class.java)
            // Uses the same decode call that readParams uses to read these params back.
            intent.putExtra(StringDecoder.decode(byteArrayOf(), 1), params)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    private var launchParams: LaunchParams? = null
    /**
     * Callback claimed from pendingCallbacks; onDestroy clears it so the outcome is reported only
     * once.
     */
    private var pendingCallback: Callback2<Tagged<Track>>? = null
    /**
     * Becomes true after the first onResume and is used to detect a later return to this screen.
     */
    private var resumed = false
    /**
     * Terminal FINISH or ERROR event, kept until onDestroy delivers it.
     */
    private var result: Tagged<Track>? = null

    data class LaunchParams(
        var url: String,
        var cancelable: Boolean = true,
        var shown: Boolean = false,
        var title: String? = null,
        var label: String? = null,
        var backgroundColor: Int = 0
    ) : Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Field order here must match the read order in createFromParcel; booleans travel as 1 or
         * 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(url)
            dest.writeInt(if (cancelable) 1 else 0)
            dest.writeInt(if (shown) 1 else 0)
            dest.writeString(title)
            dest.writeString(label)
            dest.writeInt(backgroundColor)
        }

        companion object CREATOR : Parcelable.Creator<LaunchParams> {
            /**
             * A null url string is read back as empty, which startLoading then rejects.
             */
            override fun createFromParcel(source: Parcel): LaunchParams = LaunchParams(
                source.readString() ?: "",
                source.readInt() == 1,
                source.readInt() == 1,
                source.readString(),
                source.readString(),
                source.readInt()
            )

            override fun newArray(size: Int): Array<LaunchParams?> = arrayOfNulls(size)
        }
    }

    override fun createViewModel(): AdStatsReporter {
        // Scoped to this activity through ViewModelProvider, so the same instance survives
        // configuration changes.
        return ViewModelProvider(this).get(AdStatsReporter::class.java)
    }

    override fun getLayoutId(): Int {
        return R.layout.m_c
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the field before calling keeps the outcome from being reported twice.
        val callback = pendingCallback
        pendingCallback = null
        // Report the final outcome, or a fallback one if no terminal result arrived.
        callback?.run {
            // Without a stored result, the status differs for an ad that reached SHOW and one that
            // never did.
            val status = if (launchParams?.shown == true) NativeStringDecoder.decode(byteArrayOf(), 189) else StringDecoder.decode(byteArrayOf(), 2)
            accept(result ?: Tagged(Track(launchParams?.url ?: ""), Metadata.DEFAULT, status))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Re-runs parameter reading and loading for the new launch.
        readParams(null)
    }

    override fun onReady() {
    }

    override fun onResume() {
        super.onResume()
        // A second resume before any SHOW closes the screen, for example when the user left during
        // loading and came back. Once the ad has been shown, returning keeps it open.
        if (launchParams?.shown != true && resumed) {
            finish()
        }
        resumed = true
    }

    override fun readParams(bundle: Bundle?) {
        // A missing or differently typed extra leaves launchParams null, which startLoading treats
        // as invalid.
        launchParams = intent.getParcelableExtra<Parcelable>(StringDecoder.decode(byteArrayOf(), 1)) as? LaunchParams
        startLoading()
    }

    private fun startLoading() {
        val launchParams = this.launchParams
        val url = launchParams?.url
        // Invalid params are logged and the screen closes; no callback has been claimed yet, so
        // onDestroy reports nothing.
        if (null == launchParams || url.isNullOrEmpty()) {
            val tag = NativeStringDecoder.decode(byteArrayOf(), 167)
            val builder = StringBuilder()
            builder.append(StringDecoder.decode(byteArrayOf(), 17))
            builder.append(launchParams)
            StringAppender.appendPair(byteArrayOf(), 33, builder, url)
            log(
                AdRender.DEBUG,
                tag,
                StringAppender.buildWithSuffix(byteArrayOf(), 209, builder)
            )
            finish()
            return
        }
        // Claiming the callback and removing its map entry lets a later startActivity for the same
        // url launch again.
        pendingCallback = pendingCallbacks[launchParams.url]
        // With no waiting caller for this url, there is nothing to report to, so loading is
        // skipped.
        if (null == pendingCallback) {
            log(
                AdRender.DEBUG,
                NativeStringDecoder.decode(byteArrayOf(), 4),
                NativeStringDecoder.decode(byteArrayOf(), 199)
            )
            finish()
            return
        }
        pendingCallbacks.remove(launchParams.url)

        AdManager.getInstance().dispatchConfigured(
            url,
            ViewGroupTarget(binding.adContainer),
            this,
            object : Callback2<Track> {
                override fun accept(track: Track) {
                    // Configures each track before display; the title-to-label extra is added only
                    // when both are non-empty.
                    track.origin = FullNativeRender()
                    val titleKey = launchParams.title
                    val labelKey = launchParams.label
                    val tag = NativeStringDecoder.decode(byteArrayOf(), 184)
                    val builder = StringBuilder()
                    StringAppender.appendEntry(byteArrayOf(), 75, builder, titleKey)
                    log(AdRender.DEBUG, tag, StringAppender.buildWithValue(byteArrayOf(), 189, builder, labelKey))
                    if (null == titleKey || titleKey.isEmpty() || null == labelKey || 
                        labelKey.isEmpty()) {
                        return
                    }
                    track.putExtra(titleKey, labelKey)
                }
            },
            object : Callback2<Tagged<Track>> {
                override fun accept(event: Tagged<Track>) {
                    log(AdRender.DEBUG, NativeStringDecoder.decode(byteArrayOf(), 135), NativeStringDecoder.decode(byteArrayOf(), 83) + event)
                    // Events arriving after finish are dropped, because onDestroy already owns the
                    // final report.
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    when (event.info) {
                        // Terminal events are not forwarded here; finish leads to onDestroy, which
                        // hands result to the caller.
                        Metadata.FINISH, Metadata.ERROR -> {
                            result = event
                            finish()
                            return
                        }
                        // SHOW hides the loading view and sets shown, which changes how onResume
                        // and onDestroy behave.
                        Metadata.SHOW -> {
                            binding.loadingView.visibility = View.GONE
                            launchParams.shown = true
                            pendingCallback?.accept(event)
                        }
                        else -> pendingCallback?.accept(event)
                    }
                }
            }
        )
    }

    override fun setupWindow() {
        val window = window
        SystemBarsHelper.setImmersiveSticky(window)
        actionBar?.hide()
        supportActionBar?.hide()
        val params = launchParams
        if (null != params) {
            val backgroundColor = params.backgroundColor
            // Zero means no custom color, so the window keeps its default background.
            if (0 != backgroundColor) {
                window.setBackgroundDrawable(ColorDrawable(backgroundColor))
            }
        }
        // Non-cancelable launches hide the loading view from the start.
        if (null != params && !params.cancelable) {
            binding.loadingView.visibility = View.GONE
        }
    }
}
